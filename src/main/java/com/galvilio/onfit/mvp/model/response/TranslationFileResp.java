package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The translation pack offered by device/getConfigs: its version, the address of its zip, and the
 * languages it holds.
 */
public class TranslationFileResp implements Serializable {
    private int lang_ver;
    private String url;
    private List<TranslationFile> lang_list;

    public int getLang_ver() {
        return lang_ver;
    }

    public String getUrl() {
        return url;
    }

    public List<TranslationFile> getLang_list() {
        return lang_list;
    }

    /**
     * One language of the pack: its code (the name of its file without ".lang") and its name.
     */
    public static class TranslationFile implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
