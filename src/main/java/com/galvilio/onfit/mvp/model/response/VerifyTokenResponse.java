/*
 * Wraps one AuthInfo under the verify_token property, read and written through a plain getter and
 * setter pair.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.AuthInfo;

import java.io.Serializable;

public class VerifyTokenResponse implements Serializable{

    private AuthInfo verify_token;

    public AuthInfo getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(AuthInfo verify_token) {
        this.verify_token = verify_token;
    }
}
