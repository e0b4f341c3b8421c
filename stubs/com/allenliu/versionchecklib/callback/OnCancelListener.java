// Stand-in for CheckVersionLib (io.github.alexliusheng:checkversionlib, not served here): told when the user cancels the version dialog.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
