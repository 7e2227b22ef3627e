/*
 * Holds one account setting as a plain mutable bean with no behaviour of its own: the constructor
 * copies each argument unchanged, and each accessor reads or writes one field. content is free
 * text; nothing here parses or checks it against cls_name.
 */
package com.galvilio.onfit.mvp.model.entity;

/**
 * One setting of an account kept on the server (cls_name names its kind, content holds it),
 * stored in table USER_SETTING_ENTITY; setting_id is the server's id of the setting.
 */
public class UserSettingEntity {
    /**
     * Boxed local key, null on a new instance; setting_id below is a separate string id.
     */
    private Long id;
    /**
     * Primitive, so it defaults to 0 rather than null.
     */
    private long uid;
    private String setting_id;
    private String cls_name;
    private String content;
    /**
     * Timestamps are raw strings, neither parsed nor compared here.
     */
    private String created_at;
    private String updated_at;
    /**
     * An int flag whose values this class does not interpret; source, by contrast, is a String.
     */
    private int is_deleted;
    private String source;

    /**
     * Leaves id and every string null, and uid and is_deleted 0.
     */
    public UserSettingEntity() {
    }

    /**
     * Takes every stored column, in the column order of UserSettingEntityDao.
     */
    public UserSettingEntity(Long id, long uid, String setting_id, String cls_name, String content, String created_at, String updated_at, int is_deleted, String source) {
        // No validation happens here: null strings and any int values are stored exactly as
        // passed.
        this.id = id;
        this.uid = uid;
        this.setting_id = setting_id;
        this.cls_name = cls_name;
        this.content = content;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.is_deleted = is_deleted;
        this.source = source;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSetting_id() {
        return this.setting_id;
    }

    public void setSetting_id(String setting_id) {
        this.setting_id = setting_id;
    }

    public String getCls_name() {
        return this.cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
