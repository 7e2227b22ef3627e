/*
 * Mutable Serializable holder for three strings and two ints, each read and written only through
 * its own getter and setter with no validation, so every field stays null or 0 until set.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    private String client_id;
    private String code;
    private String email;
    /**
     * A plain int with no range check; it reads 0 until setIs_right runs.
     */
    private int is_right;
    private int uid;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
