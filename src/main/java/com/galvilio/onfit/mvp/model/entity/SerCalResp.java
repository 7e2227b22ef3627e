/*
 * Carries a set of numeric results, whole-body and per-limb values plus age, as one Parcelable so
 * it can be passed between Android components. writeToParcel writes the 21 fields in a fixed order
 * (19 doubles, the float bmr and the int age). The Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order and with the same types. Apart from that constructor, the
 * object changes only through its setters.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SerCalResp implements Parcelable {
    private double bfp;
    private double sfp;
    private double vfp;
    private double mp;
    /**
     * bmr is the only float and age the only int; every other field is a double, and the parcel
     * code depends on those exact types.
     */
    private float bmr;
    private double bmi;
    private double bm;
    private int age;
    private double protein;
    private double smp;
    private double left_arm;
    private double right_arm;
    private double left_leg;
    private double right_leg;
    private double all_body;
    private double left_arm_muscle;
    private double right_arm_muscle;
    private double left_leg_muscle;
    private double right_leg_muscle;
    private double all_body_muscle;
    /**
     * Fields default to 0 until set, so an unset value cannot be told apart from a real zero.
     */
    private double mop;


    public int getAge() {
        return age;
    }

    public double getAll_body() {
        return all_body;
    }

    public double getAll_body_muscle() {
        return all_body_muscle;
    }

    public double getBfp() {
        return bfp;
    }

    public double getBm() {
        return bm;
    }

    public double getBmi() {
        return bmi;
    }

    public float getBmr() {
        return bmr;
    }

    public double getLeft_arm() {
        return left_arm;
    }

    public double getLeft_arm_muscle() {
        return left_arm_muscle;
    }

    public double getLeft_leg() {
        return left_leg;
    }

    public double getLeft_leg_muscle() {
        return left_leg_muscle;
    }

    public double getMop() {
        return mop;
    }

    public double getMp() {
        return mp;
    }

    public double getProtein() {
        return protein;
    }

    public double getRight_arm() {
        return right_arm;
    }

    public double getRight_arm_muscle() {
        return right_arm_muscle;
    }

    public double getRight_leg() {
        return right_leg;
    }

    public double getRight_leg_muscle() {
        return right_leg_muscle;
    }

    public double getSfp() {
        return sfp;
    }

    public double getSmp() {
        return smp;
    }

    public double getVfp() {
        return vfp;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAll_body(double all_body) {
        this.all_body = all_body;
    }

    public void setAll_body_muscle(double all_body_muscle) {
        this.all_body_muscle = all_body_muscle;
    }

    public void setBfp(double bfp) {
        this.bfp = bfp;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public void setLeft_arm(double left_arm) {
        this.left_arm = left_arm;
    }

    public void setLeft_arm_muscle(double left_arm_muscle) {
        this.left_arm_muscle = left_arm_muscle;
    }

    public void setLeft_leg(double left_leg) {
        this.left_leg = left_leg;
    }

    public void setLeft_leg_muscle(double left_leg_muscle) {
        this.left_leg_muscle = left_leg_muscle;
    }

    public void setMop(double mop) {
        this.mop = mop;
    }

    public void setMp(double mp) {
        this.mp = mp;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public void setRight_arm(double right_arm) {
        this.right_arm = right_arm;
    }

    public void setRight_arm_muscle(double right_arm_muscle) {
        this.right_arm_muscle = right_arm_muscle;
    }

    public void setRight_leg(double right_leg) {
        this.right_leg = right_leg;
    }

    public void setRight_leg_muscle(double right_leg_muscle) {
        this.right_leg_muscle = right_leg_muscle;
    }

    public void setSfp(double sfp) {
        this.sfp = sfp;
    }

    public void setSmp(double smp) {
        this.smp = smp;
    }

    public void setVfp(double vfp) {
        this.vfp = vfp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: the constructor reads position by position, so adding,
        // removing or reordering a line requires the same change there.
        dest.writeDouble(bfp);
        dest.writeDouble(sfp);
        dest.writeDouble(vfp);
        dest.writeDouble(mp);
        // Written as a float, taking 4 bytes instead of the 8 of a double; reading it back with
        // readDouble would also swallow the start of bmi and misalign every later field.
        dest.writeFloat(bmr);
        dest.writeDouble(bmi);
        dest.writeDouble(bm);
        // age goes in as an int between bm and protein, and the reader must call readInt at this
        // same position.
        dest.writeInt(age);
        dest.writeDouble(protein);
        dest.writeDouble(smp);
        dest.writeDouble(left_arm);
        dest.writeDouble(right_arm);
        dest.writeDouble(left_leg);
        dest.writeDouble(right_leg);
        dest.writeDouble(all_body);
        dest.writeDouble(left_arm_muscle);
        dest.writeDouble(right_arm_muscle);
        dest.writeDouble(left_leg_muscle);
        dest.writeDouble(right_leg_muscle);
        dest.writeDouble(all_body_muscle);
        dest.writeDouble(mop);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    /**
     * This is the only declared constructor, so Java adds no no-argument one, and code outside the
     * package or a subclass obtains instances through CREATOR. Values are read in the order
     * writeToParcel wrote them.
     */
    protected SerCalResp(Parcel in) {
        bfp = in.readDouble();
        sfp = in.readDouble();
        vfp = in.readDouble();
        mp = in.readDouble();
        // readFloat matches the writeFloat used for bmr; the field type and both calls must change
        // together.
        bmr = in.readFloat();
        bmi = in.readDouble();
        bm = in.readDouble();
        age = in.readInt();
        protein = in.readDouble();
        smp = in.readDouble();
        left_arm = in.readDouble();
        right_arm = in.readDouble();
        left_leg = in.readDouble();
        right_leg = in.readDouble();
        all_body = in.readDouble();
        left_arm_muscle = in.readDouble();
        right_arm_muscle = in.readDouble();
        left_leg_muscle = in.readDouble();
        right_leg_muscle = in.readDouble();
        all_body_muscle = in.readDouble();
        mop = in.readDouble();
    }

    /**
     * Static creator that the Parcelable mechanism requires to rebuild objects; newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<SerCalResp> CREATOR = new Creator<SerCalResp>() {
        @Override
        public SerCalResp createFromParcel(Parcel in) {
            return new SerCalResp(in);
        }

        @Override
        public SerCalResp[] newArray(int size) {
            return new SerCalResp[size];
        }
    };
}
