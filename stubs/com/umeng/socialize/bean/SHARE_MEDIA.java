// Plain stand-in for Umeng share (com.umeng.socialize, not served here); nothing is ever shared: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, EMAIL, SMS, MORE
}
