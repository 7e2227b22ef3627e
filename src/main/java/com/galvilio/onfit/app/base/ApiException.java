/*
 * Checked exception holding a message and a code parsed with Integer.parseInt.
 */
package com.galvilio.onfit.app.base;

public class ApiException extends Exception {
    public Integer code;
    public String msg;

    public ApiException(String msg, String code) {
        super(msg);
        this.msg = msg;
        this.code = Integer.parseInt(code);
    }
}
