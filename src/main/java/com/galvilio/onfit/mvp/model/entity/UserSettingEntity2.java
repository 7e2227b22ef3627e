/*
 * Serializable record of one stored setting: long id and uid, an int is_deleted, a cls_name
 * string, a content string, creation and update stamps and a source, all held as given through
 * getters and setters. toString renders every field on one line.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class UserSettingEntity2 implements Serializable{
    private long id;
    private long uid;
    private int is_deleted;
    private String cls_name;
    private String content;
    /**
     * Timestamps are kept as plain Strings; no parsing or ordering check ties updated_at to
     * created_at.
     */
    private String created_at;
    private String updated_at;
    private String source;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Concatenates all eight fields in declaration order; string fields are wrapped in single
     * quotes, and a null one prints as 'null' because string concatenation turns null into the
     * text null.
     */
    @Override
    public String toString() {
        return "UsetSetting{" +
                "id=" + id +
                ", uid=" + uid +
                ", is_deleted=" + is_deleted +
                ", cls_name='" + cls_name + '\'' +
                ", content='" + content + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
