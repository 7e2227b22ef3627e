/*
 * Carries a token and a refresh token as strings, with a getter and setter for each; either one
 * stays null until its setter runs.
 */
package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class TokenResponse implements Serializable{


    private String refresh_token;
    private String token;

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken() {
        return token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
