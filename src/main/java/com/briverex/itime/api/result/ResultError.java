/*
 * Carries the outcome of a failed call: a code, a message, a raw data list, and the exception or
 * throwable behind it. The static codes fall into two groups, positive values in the 1000s and
 * negative values from -1 to -6.
 */
package com.briverex.itime.api.result;

import java.util.ArrayList;
import java.util.List;

public class ResultError {
    /**
     * The positive codes are 1001 for failure, 1002 for permission denied and 1010 for an unknown
     * host.
     */
    public static int FAIL = 1001; // 操作失败
    public static int UNKNOWN_HOST = 1010;

    public static int CODE_FAIL = -1;
    public static int CODE_EMPTY_RESULT = -2; // 返回值应该是一个空值
    public static int CODE_NETWORK_ERROR = -6;

    public static int CODE_TIMEOUT = -3; // 超时错误，自定义的
    public static int CODE_FILE_NOT_EXISTS = -4; // 指定的本地文件不存在
    public static int CODE_FAIL_TO_CONNECT_HOST = -5;
    public static int CODE_PERMISSION_DENY = 1002; // 权限被拒绝，自定义的


    private int code;
    private String message;
    /**
     * Raw List that starts empty, so getData is non-null until setData passes null.
     */
    private List data = new ArrayList();
    private Exception exception;
    private Throwable throwable;

    public int getCode() {
        return code;
    }

    public List getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
