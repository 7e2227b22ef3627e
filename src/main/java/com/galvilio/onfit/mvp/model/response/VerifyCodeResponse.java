package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.AuthInfo;

public class VerifyCodeResponse {
    /**
     * verify_token is an AuthInfo object here, while RegisterOrLoginResponse carries it as a
     * String.
     */
    private AuthInfo verify_token;

    public AuthInfo getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(AuthInfo verify_token) {
        this.verify_token = verify_token;
    }
}
