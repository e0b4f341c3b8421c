// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: a splash ad; every load ends in onAdFailed (after the call returns, on the main thread).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.api.ADSuyiNetworkRequestInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAd {
    private final Activity activity;
    private ADSuyiSplashAdListener listener;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.activity = activity;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setImmersive(boolean immersive) {
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, ADSuyiNetworkRequestInfo networkRequestInfo) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !activity.isDestroyed()) listener.onAdFailed(ADSuyiError.NO_AD);
        });
    }
}
