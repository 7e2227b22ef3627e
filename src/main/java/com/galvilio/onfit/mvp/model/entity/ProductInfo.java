/*
 * Carries one product record (names, model strings, numeric type and division codes, unit and
 * image strings, and timestamps) and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together. The nullable
 * keyId is encoded with a leading presence byte, and every other field is written directly.
 * Instances are otherwise built with the all-fields constructor, or with the empty one followed by
 * setters.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ProductInfo implements Parcelable {
    /**
     * Boxed Long so it can be null; it is the only field that needs the presence-byte handling
     * when parcelled.
     */
    private Long keyId;

    private String id;
    private String name;
    private String model;
    private String sale_model;
    private String sale_name;
    /**
     * The int codes below are stored and parcelled as raw numbers; this class gives none of them a
     * meaning or a range check.
     */
    private int device_type;
    private int communication_type;
    private int communication_sub_type;
    private int algorithm_type;
    private int electrode;
    private int measurement_mode;
    private int kg_division;
    private int lb_division;
    /**
     * Held as an int rather than a boolean, so any value that is set or read from a parcel is kept
     * as is.
     */
    private int is_deleted;
    private String units;
    private String imgs;
    private String remark;
    private String domain;
    private String created_at;
    private String updated_at;

    /**
     * Assigns every argument to the field of the same name with no checks. Argument order matches
     * field order, so swapping two same-typed neighbours such as kg_division and lb_division
     * compiles but stores them crossed.
     */
    public ProductInfo(Long keyId, String id, String name, String model, String sale_model, String sale_name, int device_type, int communication_type, int communication_sub_type, int algorithm_type, int electrode, int measurement_mode, int kg_division, int lb_division, int is_deleted, String units, String imgs, String remark, String domain, String created_at, String updated_at) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.model = model;
        this.sale_model = sale_model;
        this.sale_name = sale_name;
        this.device_type = device_type;
        this.communication_type = communication_type;
        this.communication_sub_type = communication_sub_type;
        this.algorithm_type = algorithm_type;
        this.electrode = electrode;
        this.measurement_mode = measurement_mode;
        this.kg_division = kg_division;
        this.lb_division = lb_division;
        this.is_deleted = is_deleted;
        this.units = units;
        this.imgs = imgs;
        this.remark = remark;
        this.domain = domain;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public int getAlgorithm_type() {
        return algorithm_type;
    }

    public int getCommunication_sub_type() {
        return communication_sub_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getDomain() {
        return domain;
    }

    public int getElectrode() {
        return electrode;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public Long getKeyId() {
        return keyId;
    }

    public int getKg_division() {
        return kg_division;
    }

    public int getLb_division() {
        return lb_division;
    }

    public int getMeasurement_mode() {
        return measurement_mode;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSale_model() {
        return sale_model;
    }

    public String getSale_name() {
        return sale_name;
    }

    public String getUnits() {
        return units;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAlgorithm_type(int algorithm_type) {
        this.algorithm_type = algorithm_type;
    }

    public void setCommunication_sub_type(int communication_sub_type) {
        this.communication_sub_type = communication_sub_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setKg_division(int kg_division) {
        this.kg_division = kg_division;
    }

    public void setLb_division(int lb_division) {
        this.lb_division = lb_division;
    }

    public void setMeasurement_mode(int measurement_mode) {
        this.measurement_mode = measurement_mode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSale_model(String sale_model) {
        this.sale_model = sale_model;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches the fact that only
        // primitives and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeLong takes a primitive long, so a null keyId cannot be written directly and a byte
        // flag comes first: keyId 42 becomes byte 1 then long 42, while null becomes byte 0 with
        // no long after it.
        if (keyId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.keyId);
        }
        // writeString accepts null and readString gives null back, so the string fields need no
        // flag.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.model);
        parcel.writeString(this.sale_model);
        parcel.writeString(this.sale_name);
        // The nine ints go in declaration order; inserting a new field anywhere here needs the
        // same insertion in the reading constructor, or every later value shifts.
        parcel.writeInt(this.device_type);
        parcel.writeInt(this.communication_type);
        parcel.writeInt(this.communication_sub_type);
        parcel.writeInt(this.algorithm_type);
        parcel.writeInt(this.electrode);
        parcel.writeInt(this.measurement_mode);
        parcel.writeInt(this.kg_division);
        parcel.writeInt(this.lb_division);
        parcel.writeInt(this.is_deleted);
        parcel.writeString(this.units);
        parcel.writeString(this.imgs);
        parcel.writeString(this.remark);
        parcel.writeString(this.domain);
        parcel.writeString(this.created_at);
        parcel.writeString(this.updated_at);

    }

    /**
     * Leaves keyId null, all ints 0 and all strings null, for callers that fill the fields through
     * the setters.
     */
    public ProductInfo() {
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel writes them.
     */
    protected ProductInfo(Parcel in) {
        // Mirrors the presence byte: 0 means keyId was null and no long follows, and any other
        // value means a long follows.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        id = in.readString();
        name = in.readString();
        model = in.readString();
        sale_model = in.readString();
        sale_name = in.readString();
        // Ints are read back in the same nine positions they were written.
        device_type = in.readInt();
        communication_type = in.readInt();
        communication_sub_type = in.readInt();
        algorithm_type = in.readInt();
        electrode = in.readInt();
        measurement_mode = in.readInt();
        kg_division = in.readInt();
        lb_division = in.readInt();
        is_deleted = in.readInt();
        units = in.readString();
        imgs = in.readString();
        remark = in.readString();
        domain = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Android's parcel machinery looks up this static field to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
