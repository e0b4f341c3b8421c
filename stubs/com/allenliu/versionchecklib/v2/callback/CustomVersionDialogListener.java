// Stand-in for CheckVersionLib (io.github.alexliusheng:checkversionlib, not served here): builds the app's own version dialog in place of the library's.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
