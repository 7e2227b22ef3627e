/*
 * Serializable holder for one record with numeric ids, a class-name string, a string data id,
 * content and extra-data strings, a deletion marker and a source code. It only stores what its
 * setters are given and checks nothing, so unset fields stay 0 or null.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class SyncDataRecord implements Serializable {
    private long id;

    private String cls_name;

    private long uid;

    private String data_id;

    private String content;

    private String ext_data;

    /**
     * is_deleted and source are ints rather than booleans or enums, so any value passed in is
     * kept, and callers must agree on the codes.
     */
    private int is_deleted;

    private int source;

    public String getCls_name() {
        return cls_name;
    }

    public String getContent() {
        return content;
    }

    public String getData_id() {
        return data_id;
    }

    public String getExt_data() {
        return ext_data;
    }

    public long getId() {
        return id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getSource() {
        return source;
    }

    public long getUid() {
        return uid;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
