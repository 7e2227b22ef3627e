/*
 * Holds one account's settings as a mutable bean and carries them between Android components
 * through the Parcelable contract. writeToParcel and the Parcel constructor must agree field by
 * field. Each of the three Long ids travels as a presence byte, followed by a long only when the
 * id is present. The four unit and algorithm codes travel as ints and the boolean as a single
 * byte. CREATOR is the entry point Android uses to rebuild an instance, and it delegates to the
 * Parcel constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account: one row per uid (the key) in table ACCOUNT_INFO, with the active and the
 * main member, the units shown and the body-fat algorithm chosen.
 */
public class AccountInfo implements Parcelable {
    /**
     * Boxed so it can be null before a key exists; writeToParcel encodes that null as a lone 0
     * byte instead of a long.
     */
    private Long uid;
    private String email;
    /**
     * msuid and active_suid are both nullable, and each is parcelled behind its own presence byte.
     */
    private Long msuid;
    private Long active_suid;
    /**
     * The three unit fields and bfa_type are plain int codes; nothing here checks their range, and
     * a new instance holds 0 in each.
     */
    private int weight_unit;
    private int ruler_unit;
    private int kitchen_unit;
    private int bfa_type;
    private boolean fitbitBound;

    /**
     * Leaves every Long and the email null, the ints 0 and fitbitBound false.
     */
    public AccountInfo() {
    }

    /**
     * Takes every stored column, in the column order of AccountInfoDao.
     */
    public AccountInfo(Long uid, String email, Long msuid, Long active_suid, int weight_unit, int ruler_unit, int kitchen_unit, int bfa_type, boolean fitbitBound) {
        this.uid = uid;
        this.email = email;
        this.msuid = msuid;
        this.active_suid = active_suid;
        this.weight_unit = weight_unit;
        this.ruler_unit = ruler_unit;
        this.kitchen_unit = kitchen_unit;
        this.bfa_type = bfa_type;
        this.fitbitBound = fitbitBound;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getMsuid() {
        return this.msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public Long getActive_suid() {
        return this.active_suid;
    }

    public void setActive_suid(Long active_suid) {
        this.active_suid = active_suid;
    }

    public int getWeight_unit() {
        return this.weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getRuler_unit() {
        return this.ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getKitchen_unit() {
        return this.kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public int getBfa_type() {
        return this.bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public boolean isFitbitBound() {
        return this.fitbitBound;
    }

    public void setFitbitBound(boolean fitbitBound) {
        this.fitbitBound = fitbitBound;
    }

    @Override
    public String toString() {
        // Lists only the ids, two of the units and bfa_type; email, kitchen_unit and fitbitBound
        // are left out, and editing this text has no effect on the parcel format.
        return "AccountInfo{uid=" + uid + ", msuid=" + msuid + ", active_suid=" + active_suid
                + ", weight_unit=" + weight_unit + ", ruler_unit=" + ruler_unit + ", bfa_type=" + bfa_type + "}";
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which matches the numbers,
        // string and bytes written below.
        return 0;
    }

    /**
     * Writes every field in declaration order; a nullable number is preceded by a presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: uid 42 writes byte 1 then long 42, while a null uid writes only byte 0. The
        // reader must check that byte before calling readLong, or every later field shifts.
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
        // writeString accepts null, so email needs no presence byte of its own.
        dest.writeString(this.email);
        if (this.msuid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.msuid);
        }
        if (this.active_suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.active_suid);
        }
        dest.writeInt(this.weight_unit);
        dest.writeInt(this.ruler_unit);
        dest.writeInt(this.kitchen_unit);
        dest.writeInt(this.bfa_type);
        // The boolean is stored in a byte, 1 for true and 0 for false.
        dest.writeByte(this.fitbitBound ? (byte) 1 : (byte) 0);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected AccountInfo(Parcel in) {
        // Reads the presence byte first; a 0 yields null without consuming a long.
        this.uid = in.readByte() == 0 ? null : in.readLong();
        this.email = in.readString();
        this.msuid = in.readByte() == 0 ? null : in.readLong();
        this.active_suid = in.readByte() == 0 ? null : in.readLong();
        this.weight_unit = in.readInt();
        this.ruler_unit = in.readInt();
        this.kitchen_unit = in.readInt();
        this.bfa_type = in.readInt();
        // Any non-zero byte counts as true, which covers the 1 written for true.
        this.fitbitBound = in.readByte() != 0;
    }

    /**
     * Android finds this field by name through reflection when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, for Parcel's array reading.
            return new AccountInfo[size];
        }
    };
}
