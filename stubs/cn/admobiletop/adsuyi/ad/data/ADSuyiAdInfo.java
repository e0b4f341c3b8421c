// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: a loaded ad (none exists here).
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiAdInfo {
}
