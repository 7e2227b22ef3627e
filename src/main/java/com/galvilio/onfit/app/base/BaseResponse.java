package com.galvilio.onfit.app.base;

import java.io.Serializable;

/**
 * The envelope of every reply of the app's server: a result code ("0" when the call succeeded,
 * otherwise the server's error code), a message, and the reply's payload.
 */
public class BaseResponse<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
