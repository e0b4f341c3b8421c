/*
 * Holds a code, a message and a single data value. isOK compares code with Result.OK, so both
 * wrappers mean the same thing by success.
 */
package com.briverex.itime.api.result;

/**
 * Like Result, but data is one value instead of a list.
 */
public class ResultData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isOK() {
        return code == Result.OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
