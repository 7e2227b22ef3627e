package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.VerifyToken;

public class VerifyCodeResponse {
    /**
     * verify_token is a VerifyToken object here, while RegisterOrLoginResponse carries it as a
     * String.
     */
    private VerifyToken verify_token;

    public VerifyToken getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(VerifyToken verify_token) {
        this.verify_token = verify_token;
    }
}
