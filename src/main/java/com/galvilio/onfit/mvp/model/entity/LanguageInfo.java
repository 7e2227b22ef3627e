package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

/**
 * A choice in a language list (app languages from the server's translation pack, a scale's sound
 * languages, the weight standards): its shown name, its code, the language key it stands for and
 * whether it is the chosen one.
 */
public class LanguageInfo implements Serializable {
    private String name;
    private String code;
    private String languageKey;
    private boolean choose;

    public LanguageInfo() {
    }

    public LanguageInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
