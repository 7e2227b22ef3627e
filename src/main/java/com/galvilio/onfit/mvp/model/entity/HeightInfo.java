/*
 * Holds one height measurement record with ids, the height in several fields, timestamps and date
 * strings, plus an isChoose flag, and parcels it for Android. Only id is boxed, so it is the only
 * field written with a presence flag byte; the others are written raw. The Parcel constructor must
 * mirror writeToParcel field for field. isChoose is not part of the full constructor, yet it is
 * parceled, so a selection made with setChoose survives the trip.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightInfo implements Parcelable{
    /**
     * The only boxed key, so it is the only field that can be null.
     */
    private Long id;
    /**
     * uid and suid are primitive longs, so they default to 0 and can never be null.
     */
    private long uid;
    private long suid;
    /**
     * height, height_cm and height_inch are stored separately, and none is derived from another
     * here. Setting one does not update the others.
     */
    private long height;
    private float height_cm;
    private float height_inch;
    private String device_id;
    private String data_id;
    private long measured_time;
    private long is_deleted;
    private String created_at;
    private String updated_at;
    private String month;
    private String year;
    private int sys;
    /**
     * Not set by the full constructor, so it starts false until setChoose is called.
     */
    private boolean isChoose;


    /**
     * Assigns every field except isChoose, which stays false.
     */
    public HeightInfo(Long id, long uid, long suid, long height, float height_cm, float height_inch, String device_id, String data_id, long measured_time, long is_deleted, String created_at, String updated_at, String month, String year, int sys) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.height = height;
        this.height_cm = height_cm;
        this.height_inch = height_inch;
        this.device_id = device_id;
        this.data_id = data_id;
        this.measured_time = measured_time;
        this.is_deleted = is_deleted;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.month = month;
        this.year = year;
        this.sys = sys;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getData_id() {
        return data_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public long getHeight() {
        return height;
    }

    public float getHeight_cm() {
        return height_cm;
    }

    public float getHeight_inch() {
        return height_inch;
    }

    /**
     * Returns a boxed value that can be null.
     */
    public Long getId() {
        return id;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public String getMonth() {
        return month;
    }

    public long getSuid() {
        return suid;
    }

    public int getSys() {
        return sys;
    }

    public long getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getYear() {
        return year;
    }

    /**
     * The only boolean field; it is also parceled, so its value crosses component boundaries.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setHeight_cm(float height_cm) {
        this.height_cm = height_cm;
    }

    public void setHeight_inch(float height_inch) {
        this.height_inch = height_inch;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. Only id gets a flag byte, and every other field is written raw
     * in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the 0 byte, so the reader knows no long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(this.uid);
        dest.writeLong(this.suid);
        dest.writeLong(this.height);
        dest.writeFloat(this.height_cm);
        dest.writeFloat(this.height_inch);
        dest.writeString(this.device_id);
        dest.writeString(this.data_id);
        dest.writeLong(this.measured_time);
        dest.writeLong(this.is_deleted);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.month);
        dest.writeString(this.year);
        dest.writeInt(this.sys);
        // A boolean is stored as a byte: 1 for true and 0 for false.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
    }

    public HeightInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes. A mismatch in any position would shift
     * all later fields.
     */
    protected HeightInfo(Parcel in) {
        // Only id uses the flag check, because it is the only field that can be null.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        this.uid = in.readLong();
        this.suid = in.readLong();
        this.height = in.readLong();
        this.height_cm = in.readFloat();
        this.height_inch = in.readFloat();
        this.device_id = in.readString();
        this.data_id = in.readString();
        this.measured_time = in.readLong();
        this.is_deleted = in.readLong();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.month = in.readString();
        this.year = in.readString();
        this.sys = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.isChoose = in.readByte() != 0;
    }

    /**
     * Used by the framework to recreate instances and typed arrays of this record.
     */
    public static final Creator<HeightInfo> CREATOR = new Creator<HeightInfo>() {
        @Override
        public HeightInfo createFromParcel(Parcel source) {
            return new HeightInfo(source);
        }

        @Override
        public HeightInfo[] newArray(int size) {
            return new HeightInfo[size];
        }
    };
}
