// Stand-in for CheckVersionLib (io.github.alexliusheng:checkversionlib, not served here): the entry point: starts version requests and cancels the running ones.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private final List<DownloadBuilder> mMissions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /** Cancels the running requests and closes their dialogs. */
    public void cancelAllMission() {
        synchronized (mMissions) {
            for (DownloadBuilder builder : mMissions) builder.cancel();
            mMissions.clear();
        }
    }

    void add(DownloadBuilder builder) {
        synchronized (mMissions) {
            mMissions.add(builder);
        }
    }

    void remove(DownloadBuilder builder) {
        synchronized (mMissions) {
            mMissions.remove(builder);
        }
    }

    /** For DownloadBuilder, which lives in another package. */
    public static void track(DownloadBuilder builder, boolean running) {
        if (running) INSTANCE.add(builder);
        else INSTANCE.remove(builder);
    }
}
