// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: an interstitial ad (never filled).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd {
    public ADSuyiInterstitialAd(Activity activity) {
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setListener(ADSuyiInterstitialAdListener listener) {
    }
}
