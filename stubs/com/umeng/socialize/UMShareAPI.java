// Plain stand-in for Umeng share (com.umeng.socialize, not served here); nothing is ever shared: the share SDK's hook into activity results (no share is ever pending here).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** Umeng common (served) accepts a share SDK that declares this field; otherwise it toasts that the SDK is too old. */
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
