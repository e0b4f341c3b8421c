// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: the ids of a third-party ad network for a splash request.
package cn.admobiletop.adsuyi.ad.api;

public class ADSuyiNetworkRequestInfo {
    private final String appId;
    private final String posId;

    public ADSuyiNetworkRequestInfo(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
