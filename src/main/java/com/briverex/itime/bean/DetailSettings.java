/*
 * ObjectBox entity with public fields that DetailSettingsCursor reads and writes directly; id
 * stays null until the first put assigns it.
 */
package com.briverex.itime.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Display settings of the moment detail screen; DetailSettingsRepository keeps a single row.
 */
@Entity
public class DetailSettings {
    @Id
    public Long id;

    /**
     * Every flag defaults to false, and a new row stores that value.
     */
    public boolean animateBackground;

    public boolean autoRotatePicture;

    public boolean transparentOverlap;

    public boolean blurBackgroundPicture;

    public boolean oledMode;

    public boolean isAnimateBackground() {
        return animateBackground;
    }

    public boolean isBlurBackgroundPicture() {
        return blurBackgroundPicture;
    }

    public boolean isOledMode() {
        return oledMode;
    }
}
