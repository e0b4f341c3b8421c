// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: init always reports failure (after the call returns, on the main thread).
package cn.admobiletop.adsuyi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config, ADSuyiInitListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(ADSuyiError.NO_AD.getError()));
    }
}
