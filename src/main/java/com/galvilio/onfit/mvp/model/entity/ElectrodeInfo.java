/*
 * Holds one record of body-composition readings as nullable Long keys, a data_id string and many
 * double values, and lets Android move it between components as a Parcelable. The Parcel
 * constructor and writeToParcel form a pair that must read and write the same fields in the same
 * order and with the same types. Each nullable Long is sent as a flag byte followed by the long
 * only when it is present. CREATOR rebuilds instances from a Parcel by calling the protected
 * constructor. Apart from the parceling, the class is plain field storage: its getters, setters
 * and full constructor store values without checking them.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectrodeInfo implements Parcelable {
    /**
     * id, uid and suid are boxed so they can be null; the flag byte in the parcel format carries
     * that null across.
     */
    private Long id;
    private Long uid;
    private Long suid;
    /**
     * The imp and the bfr and rom readings are primitive doubles, so they are never null and
     * default to 0.0 when the no-arg constructor is used.
     */
    private double imp;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;
    private double imp_property;
    private double lh_bfr;
    private double rh_bfr;
    private double lf_bfr;
    private double rf_bfr;
    private double torso_bfr;
    private double lh_rom;
    private double rh_rom;
    private double lf_rom;
    private double rf_rom;
    private double torso_rom;
    /**
     * Written with writeString, which can carry a null value, so this field needs no flag byte.
     */
    private String data_id;
    /**
     * Boxed like the id fields and parceled with the same flag-byte scheme.
     */
    private Long is_deleted;
    private double left_arm_kg;
    private double right_arm_kg;
    private double left_leg_kg;
    private double right_leg_kg;
    private double all_body_kg;
    public double left_arm_muscle_kg;
    private double right_arm_muscle_kg;
    private double left_leg_muscle_kg;
    private double right_leg_muscle_kg;
    private double all_body_muscle_kg;


    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names. For example, a record with a null id and uid 5 is read as flag 0 (id stays null),
     * then flag 1 followed by the long 5 for uid.
     */
    protected ElectrodeInfo(Parcel in) {
        // A 0 flag means no long follows. Reading a long anyway would shift every later value by
        // one slot, so each later field would be read from the wrong place.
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
        // The sixteen doubles come next, in field order; they are read raw, with no flag bytes.
        imp = in.readDouble();
        imp2 = in.readDouble();
        imp3 = in.readDouble();
        imp4 = in.readDouble();
        imp5 = in.readDouble();
        imp_property = in.readDouble();
        lh_bfr = in.readDouble();
        rh_bfr = in.readDouble();
        lf_bfr = in.readDouble();
        rf_bfr = in.readDouble();
        torso_bfr = in.readDouble();
        lh_rom = in.readDouble();
        rh_rom = in.readDouble();
        lf_rom = in.readDouble();
        rf_rom = in.readDouble();
        torso_rom = in.readDouble();
        // data_id sits between torso_rom and the is_deleted flag, so moving it here would also
        // require moving it in writeToParcel.
        data_id = in.readString();
        // Uses the same flag-byte check as id, uid and suid above.
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        // The ten weight values close the parcel and must stay the last fields read to match the
        // writer.
        left_arm_kg = in.readDouble();
        right_arm_kg = in.readDouble();
        left_leg_kg = in.readDouble();
        right_leg_kg = in.readDouble();
        all_body_kg = in.readDouble();
        left_arm_muscle_kg = in.readDouble();
        right_arm_muscle_kg = in.readDouble();
        left_leg_muscle_kg = in.readDouble();
        right_leg_muscle_kg = in.readDouble();
        all_body_muscle_kg = in.readDouble();
    }

    /**
     * The Android framework finds this static field by name to rebuild instances. newArray
     * supplies typed arrays for lists and arrays of these records.
     */
    public static final Creator<ElectrodeInfo> CREATOR = new Creator<ElectrodeInfo>() {
        @Override
        public ElectrodeInfo createFromParcel(Parcel in) {
            return new ElectrodeInfo(in);
        }

        @Override
        public ElectrodeInfo[] newArray(int size) {
            return new ElectrodeInfo[size];
        }
    };

    /**
     * The getters return stored values only; nothing is derived or computed.
     */
    public double getAll_body_kg() {
        return all_body_kg;
    }

    public double getAll_body_muscle_kg() {
        return all_body_muscle_kg;
    }

    public String getData_id() {
        return data_id;
    }

    /**
     * May return null. Assigning the result straight to a primitive long would throw a
     * NullPointerException on unboxing.
     */
    public Long getId() {
        return this.id;
    }

    public double getImp() {
        return this.imp;
    }

    public double getImp2() {
        return this.imp2;
    }

    public double getImp3() {
        return this.imp3;
    }

    public double getImp4() {
        return this.imp4;
    }

    public double getImp5() {
        return this.imp5;
    }

    public double getImp_property() {
        return this.imp_property;
    }

    /**
     * Returns a boxed value that can be null, like getId.
     */
    public Long getIs_deleted() {
        return this.is_deleted;
    }

    public double getLeft_arm_kg() {
        return left_arm_kg;
    }

    public double getLeft_arm_muscle_kg() {
        return left_arm_muscle_kg;
    }

    public double getLeft_leg_kg() {
        return left_leg_kg;
    }

    public double getLeft_leg_muscle_kg() {
        return left_leg_muscle_kg;
    }

    public double getLf_bfr() {
        return lf_bfr;
    }

    public double getLf_rom() {
        return lf_rom;
    }

    public double getLh_bfr() {
        return lh_bfr;
    }

    public double getLh_rom() {
        return lh_rom;
    }

    public double getRf_bfr() {
        return rf_bfr;
    }

    public double getRf_rom() {
        return rf_rom;
    }

    public double getRh_bfr() {
        return rh_bfr;
    }

    public double getRh_rom() {
        return rh_rom;
    }

    public double getRight_arm_kg() {
        return right_arm_kg;
    }

    public double getRight_arm_muscle_kg() {
        return right_arm_muscle_kg;
    }

    public double getRight_leg_kg() {
        return right_leg_kg;
    }

    public double getRight_leg_muscle_kg() {
        return right_leg_muscle_kg;
    }

    public Long getSuid() {
        return suid;
    }

    public double getTorso_bfr() {
        return torso_bfr;
    }

    public double getTorso_rom() {
        return torso_rom;
    }

    public Long getUid() {
        return uid;
    }

    /**
     * The setters store any value as given. Negative numbers and NaN are accepted unchanged.
     */
    public void setAll_body_kg(double all_body_kg) {
        this.all_body_kg = all_body_kg;
    }

    public void setAll_body_muscle_kg(double all_body_muscle_kg) {
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    /**
     * Passing null is allowed; writeToParcel then writes only the 0 flag for this field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }

    public void setImp_property(double imp_property) {
        this.imp_property = imp_property;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLeft_arm_kg(double left_arm_kg) {
        this.left_arm_kg = left_arm_kg;
    }

    public void setLeft_arm_muscle_kg(double left_arm_muscle_kg) {
        this.left_arm_muscle_kg = left_arm_muscle_kg;
    }

    public void setLeft_leg_kg(double left_leg_kg) {
        this.left_leg_kg = left_leg_kg;
    }

    public void setLeft_leg_muscle_kg(double left_leg_muscle_kg) {
        this.left_leg_muscle_kg = left_leg_muscle_kg;
    }

    public void setLf_bfr(double lf_bfr) {
        this.lf_bfr = lf_bfr;
    }

    public void setLf_rom(double lf_rom) {
        this.lf_rom = lf_rom;
    }

    public void setLh_bfr(double lh_bfr) {
        this.lh_bfr = lh_bfr;
    }

    public void setLh_rom(double lh_rom) {
        this.lh_rom = lh_rom;
    }

    public void setRf_bfr(double rf_bfr) {
        this.rf_bfr = rf_bfr;
    }

    public void setRf_rom(double rf_rom) {
        this.rf_rom = rf_rom;
    }

    public void setRh_bfr(double rh_bfr) {
        this.rh_bfr = rh_bfr;
    }

    public void setRh_rom(double rh_rom) {
        this.rh_rom = rh_rom;
    }

    public void setRight_arm_kg(double right_arm_kg) {
        this.right_arm_kg = right_arm_kg;
    }

    public void setRight_arm_muscle_kg(double right_arm_muscle_kg) {
        this.right_arm_muscle_kg = right_arm_muscle_kg;
    }

    public void setRight_leg_kg(double right_leg_kg) {
        this.right_leg_kg = right_leg_kg;
    }

    public void setRight_leg_muscle_kg(double right_leg_muscle_kg) {
        this.right_leg_muscle_kg = right_leg_muscle_kg;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public void setTorso_bfr(double torso_bfr) {
        this.torso_bfr = torso_bfr;
    }

    public void setTorso_rom(double torso_rom) {
        this.torso_rom = torso_rom;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Concatenates every field into one string. A null Long prints as "null", and data_id is
     * wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "ElectrodeInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", imp=" + imp +
                ", imp2=" + imp2 +
                ", imp3=" + imp3 +
                ", imp4=" + imp4 +
                ", imp5=" + imp5 +
                ", imp_property=" + imp_property +
                ", lh_bfr=" + lh_bfr +
                ", rh_bfr=" + rh_bfr +
                ", lf_bfr=" + lf_bfr +
                ", rf_bfr=" + rf_bfr +
                ", torso_bfr=" + torso_bfr +
                ", lh_rom=" + lh_rom +
                ", rh_rom=" + rh_rom +
                ", lf_rom=" + lf_rom +
                ", rf_rom=" + rf_rom +
                ", torso_rom=" + torso_rom +
                ", data_id='" + data_id + '\'' +
                ", is_deleted=" + is_deleted +
                ", left_arm_kg=" + left_arm_kg +
                ", right_arm_kg=" + right_arm_kg +
                ", left_leg_kg=" + left_leg_kg +
                ", right_leg_kg=" + right_leg_kg +
                ", all_body_kg=" + all_body_kg +
                ", left_arm_muscle_kg=" + left_arm_muscle_kg +
                ", right_arm_muscle_kg=" + right_arm_muscle_kg +
                ", left_leg_muscle_kg=" + left_leg_muscle_kg +
                ", right_leg_muscle_kg=" + right_leg_muscle_kg +
                ", all_body_muscle_kg=" + all_body_muscle_kg +
                '}';
    }

    /**
     * Returns 0 because only primitives and strings are written, and no file descriptors are sent.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Any field added, removed or reordered here must be changed
     * the same way in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the 0 flag, so the reader skips the long for this field.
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
        // The doubles are written in the same fixed order that the constructor reads them.
        dest.writeDouble(imp);
        dest.writeDouble(imp2);
        dest.writeDouble(imp3);
        dest.writeDouble(imp4);
        dest.writeDouble(imp5);
        dest.writeDouble(imp_property);
        dest.writeDouble(lh_bfr);
        dest.writeDouble(rh_bfr);
        dest.writeDouble(lf_bfr);
        dest.writeDouble(rf_bfr);
        dest.writeDouble(torso_bfr);
        dest.writeDouble(lh_rom);
        dest.writeDouble(rh_rom);
        dest.writeDouble(lf_rom);
        dest.writeDouble(rf_rom);
        dest.writeDouble(torso_rom);
        // Placed between the doubles and the is_deleted flag to match the read order.
        dest.writeString(data_id);
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        // The weight values are written last to match the constructor's final reads.
        dest.writeDouble(left_arm_kg);
        dest.writeDouble(right_arm_kg);
        dest.writeDouble(left_leg_kg);
        dest.writeDouble(right_leg_kg);
        dest.writeDouble(all_body_kg);
        dest.writeDouble(left_arm_muscle_kg);
        dest.writeDouble(right_arm_muscle_kg);
        dest.writeDouble(left_leg_muscle_kg);
        dest.writeDouble(right_leg_muscle_kg);
        dest.writeDouble(all_body_muscle_kg);
    }

    /**
     * Assigns each argument unchanged, so null Longs and a null data_id are stored as null.
     */
    public ElectrodeInfo(Long id, Long uid, Long suid, double imp, double imp2, double imp3, double imp4, double imp5, double imp_property, double lh_bfr, double rh_bfr, double lf_bfr, double rf_bfr, double torso_bfr, double lh_rom, double rh_rom, double lf_rom, double rf_rom, double torso_rom, String data_id, Long is_deleted, double left_arm_kg, double right_arm_kg, double left_leg_kg, double right_leg_kg, double all_body_kg, double left_arm_muscle_kg, double right_arm_muscle_kg, double left_leg_muscle_kg, double right_leg_muscle_kg, double all_body_muscle_kg) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.imp = imp;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp_property = imp_property;
        this.lh_bfr = lh_bfr;
        this.rh_bfr = rh_bfr;
        this.lf_bfr = lf_bfr;
        this.rf_bfr = rf_bfr;
        this.torso_bfr = torso_bfr;
        this.lh_rom = lh_rom;
        this.rh_rom = rh_rom;
        this.lf_rom = lf_rom;
        this.rf_rom = rf_rom;
        this.torso_rom = torso_rom;
        this.data_id = data_id;
        this.is_deleted = is_deleted;
        this.left_arm_kg = left_arm_kg;
        this.right_arm_kg = right_arm_kg;
        this.left_leg_kg = left_leg_kg;
        this.right_leg_kg = right_leg_kg;
        this.all_body_kg = all_body_kg;
        this.left_arm_muscle_kg = left_arm_muscle_kg;
        this.right_arm_muscle_kg = right_arm_muscle_kg;
        this.left_leg_muscle_kg = left_leg_muscle_kg;
        this.right_leg_muscle_kg = right_leg_muscle_kg;
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    /**
     * Leaves the Longs and data_id null and every double at 0.0. This object can still be
     * parceled, because of the null flags.
     */
    public ElectrodeInfo() {
    }
}
