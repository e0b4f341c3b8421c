// Stand-in for CheckVersionLib (io.github.alexliusheng:checkversionlib, not served here): turns the version request's answer into the dialog data (null: no dialog), or hears its failure.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
