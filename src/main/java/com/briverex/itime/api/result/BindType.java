package com.briverex.itime.api.result;

/**
 * One sign-in bound to the account: type "PHONE" or "WECHAT", and the phone number or WeChat name.
 */
public class BindType {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
