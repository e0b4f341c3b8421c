// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: the Ks network's ids for a splash request.
package cn.admobiletop.adsuyi.ad.api;

public class KsSplashAdRequestInfo extends ADSuyiNetworkRequestInfo {
    public KsSplashAdRequestInfo(String appId, String posId, String secondPosId, int type) {
        super(appId, posId);
    }
}
