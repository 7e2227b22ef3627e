/*
 * Holds one record made of four nullable Long fields and two gravity values kept as strings, and
 * lets Android parcel it between components. The Parcel constructor reads what writeToParcel
 * writes, in the same order: four flag-prefixed Longs, then three strings. CREATOR rebuilds
 * instances through the protected constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GravityIno implements Parcelable {
    private Long id;
    private Long uid;
    private Long suid;
    private Long is_deleted;
    /**
     * gravity_x and gravity_y are kept as strings and are never parsed here, so no numeric checks
     * are applied.
     */
    private String gravity_x;
    private String gravity_y;
    private String data_id;

    /**
     * Reads a flag byte for each of the four Longs, where 0 leaves the field null, and then reads
     * the three strings.
     */
    protected GravityIno(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        // The strings follow all four Longs, so their order must match writeToParcel exactly.
        gravity_x = in.readString();
        gravity_y = in.readString();
        data_id = in.readString();
    }

    /**
     * Used by the framework to recreate instances and typed arrays from a Parcel.
     */
    public static final Creator<GravityIno> CREATOR = new Creator<GravityIno>() {
        @Override
        public GravityIno createFromParcel(Parcel in) {
            return new GravityIno(in);
        }

        @Override
        public GravityIno[] newArray(int size) {
            return new GravityIno[size];
        }
    };

    public String getData_id() {
        return data_id;
    }

    public String getGravity_x() {
        return gravity_x;
    }

    public String getGravity_y() {
        return gravity_y;
    }

    /**
     * Returns a boxed value that can be null; unboxing a null throws a NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public Long getIs_deleted() {
        return this.is_deleted;
    }

    public Long getSuid() {
        return suid;
    }

    public Long getUid() {
        return uid;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public void setGravity_x(String gravity_x) {
        this.gravity_x = gravity_x;
    }

    public void setGravity_y(String gravity_y) {
        this.gravity_y = gravity_y;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor expects; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        // is_deleted is written before the strings, which differs from its position in
        // ElectrodeInfo, so each class needs its own reader.
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        // writeString carries null strings, so no flag byte is written for these three fields.
        dest.writeString(gravity_x);
        dest.writeString(gravity_y);
        dest.writeString(data_id);
    }

    /**
     * Stores every argument as given, including nulls.
     */
    public GravityIno(Long id, Long uid, Long suid, Long is_deleted, String gravity_x, String gravity_y, String data_id) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.gravity_x = gravity_x;
        this.gravity_y = gravity_y;
        this.data_id = data_id;
    }

    /**
     * Leaves every field null.
     */
    public GravityIno() {
    }
}
