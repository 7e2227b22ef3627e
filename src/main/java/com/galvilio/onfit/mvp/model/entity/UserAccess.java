package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

/**
 * The Fitbit authorisation of the account: its tokens, the Fitbit user id and when the access
 * token expires. Kept as JSON in the account's FitbitSetting on the server.
 */
public class UserAccess implements Serializable {
    private String accessToken;
    private String refreshToken;
    private String userId;
    private Long expirationDate;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }
}
