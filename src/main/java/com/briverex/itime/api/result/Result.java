/*
 * Generic response wrapper holding a numeric code, a message and a list of data items; isOK is
 * true when code is 0, the value of OK.
 */
package com.briverex.itime.api.result;

import java.util.ArrayList;
import java.util.List;

public class Result<T> {
    private int code;
    private String message;
    /**
     * Starts as an empty list, so getData returns non-null until setData passes null.
     */
    private List<T> data = new ArrayList<>();

    public final static int OK = 0;//操作成功

    public List<T> getData() {
        return data;
    }

    public List<T> getData(Class<T> elementClass) {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOK() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
