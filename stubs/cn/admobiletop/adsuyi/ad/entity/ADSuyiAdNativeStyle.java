// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: the style of template native ads (no ad is drawn here, so it is not kept).
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdNativeStyle {
    public ADSuyiAdNativeStyle(int left, int top, int right, int bottom) {
    }

    public void setTitleSize(int size) {
    }

    public void setDescSize(int size) {
    }
}
