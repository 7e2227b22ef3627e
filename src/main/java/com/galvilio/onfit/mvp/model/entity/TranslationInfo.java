package com.galvilio.onfit.mvp.model.entity;

/**
 * One translated text: the value of a key in a language, stored in table TRANSLATION_INFO.
 */
public class TranslationInfo {
    private Long id;
    private String language;
    private String key;
    private String value;

    public TranslationInfo() {
    }

    /**
     * Takes every stored column, in the column order of TranslationInfoDao.
     */
    public TranslationInfo(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
