/*
 * Pairs a Joda Duration with content text and a moment uuid, in a Serializable bean with no logic.
 */
package com.briverex.itime.api.result;

import java.io.Serializable;

import org.joda.time.Duration;

public class WebMomentAlert implements Serializable {

    private static final long serialVersionUID = 7805311085531841782L;
    private Duration duration;
    /**
     * content and momentUuid start as empty strings, so their getters return "" until set.
     * duration stays null until setDuration runs.
     */
    private String content = "";
    private String momentUuid = "";

    public String getContent() {
        return content;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getMomentUuid() {
        return momentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setMomentUuid(String momentUuid) {
        this.momentUuid = momentUuid;
    }
}
