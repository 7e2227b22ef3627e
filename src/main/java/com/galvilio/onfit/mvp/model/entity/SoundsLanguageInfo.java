/*
 * Serializable pair of an int code and a language string, built either empty (code 0, language
 * null) or with both values through the two-argument constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class SoundsLanguageInfo implements Serializable {
    private int code;
    private String language;

    public int getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public SoundsLanguageInfo() {
    }

    public SoundsLanguageInfo(int code, String language) {
        this.code = code;
        this.language = language;
    }
}
