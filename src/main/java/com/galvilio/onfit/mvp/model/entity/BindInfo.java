/*
 * Holds one bound device as a mutable bean and moves it between Android components through
 * Parcelable. keyId is a nullable Long, parcelled behind a presence byte. id and uid are primitive
 * longs written as plain longs, so they default to 0 rather than null. Strings go through
 * writeString, which keeps null, and the int codes (is_deleted, type, communicationType, source)
 * travel as ints. writeToParcel and the Parcel constructor must list the fields in the same order
 * with the same types, and CREATOR delegates to that constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device bound to an account (scale, height ruler or girth tape), stored in table BIND_INFO;
 * keyId is the local key, id the server's. Received from the server and passed between screens
 * as a Parcelable.
 */
public class BindInfo implements Parcelable {
    /**
     * Boxed so it can be null; writeToParcel spends one extra byte to carry that.
     */
    private Long keyId;
    private String device_id;
    /**
     * Primitive, so an instance that never had uid set reports 0, not null.
     */
    private long uid;
    private String remark_name;
    private long id;
    /**
     * Timestamps are kept as raw strings; nothing here parses or compares them.
     */
    private String created_at;
    private String updated_at;
    private String name;
    /**
     * An int flag whose values this class does not interpret.
     */
    private int is_deleted;
    private int type;
    /**
     * type, communicationType and source are bare int codes with no range check.
     */
    private int communicationType;
    private String mac;
    private int source;
    private String data_id;

    /**
     * Leaves keyId and every string null and every number 0.
     */
    public BindInfo() {
    }

    /**
     * Takes every stored column, in the column order of BindInfoDao.
     */
    public BindInfo(Long keyId, String device_id, long uid, String remark_name, long id, String created_at, String updated_at, String name, int is_deleted, int type, int communicationType, String mac, int source, String data_id) {
        this.keyId = keyId;
        this.device_id = device_id;
        this.uid = uid;
        this.remark_name = remark_name;
        this.id = id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.name = name;
        this.is_deleted = is_deleted;
        this.type = type;
        this.communicationType = communicationType;
        this.mac = mac;
        this.source = source;
        this.data_id = data_id;
    }

    public Long getKeyId() {
        return this.keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRemark_name() {
        return this.remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommunicationType() {
        return this.communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getData_id() {
        return this.data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    @Override
    public String toString() {
        // Leaves out remark_name, the timestamps, is_deleted, communicationType, source and
        // data_id; editing it does not affect parcelling.
        return "BindInfo{keyId=" + keyId + ", id=" + id + ", uid=" + uid + ", device_id=" + device_id
                + ", mac=" + mac + ", type=" + type + ", name=" + name + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; a nullable number is preceded by a presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: keyId 7 writes byte 1 then long 7, while a null keyId writes byte 0 alone.
        if (this.keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.keyId);
        }
        dest.writeString(this.device_id);
        // uid and id need no presence byte because a primitive long is never null.
        dest.writeLong(this.uid);
        dest.writeString(this.remark_name);
        dest.writeLong(this.id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.name);
        dest.writeInt(this.is_deleted);
        dest.writeInt(this.type);
        dest.writeInt(this.communicationType);
        dest.writeString(this.mac);
        dest.writeInt(this.source);
        dest.writeString(this.data_id);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected BindInfo(Parcel in) {
        // A 0 byte yields null without touching the next long, so device_id is read from the right
        // position.
        this.keyId = in.readByte() == 0 ? null : in.readLong();
        this.device_id = in.readString();
        this.uid = in.readLong();
        this.remark_name = in.readString();
        this.id = in.readLong();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.name = in.readString();
        // The four int codes are read in the same order they were written: is_deleted, type,
        // communicationType, then source after mac.
        this.is_deleted = in.readInt();
        this.type = in.readInt();
        this.communicationType = in.readInt();
        this.mac = in.readString();
        this.source = in.readInt();
        this.data_id = in.readString();
    }

    /**
     * Android looks this field up by this exact name, so it must remain public static final.
     */
    public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
        @Override
        public BindInfo createFromParcel(Parcel source) {
            return new BindInfo(source);
        }

        @Override
        public BindInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new BindInfo[size];
        }
    };
}
