package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor scale SDK's ICWeightData: one weight reading and the body composition
 * computed from it. Field and method names are the SDK's own (its shipped, shortened names).
 */
public class ICWeightData implements Cloneable {
    /** Whether the weight has settled. */
    public boolean b;
    /** Weight in grams. */
    public int c;
    /** Weight in kg. */
    public double d;
    /** Weight in lb. */
    public double e;
    /** Decimals shown for kg and for lb. */
    public int k = 1;
    public int l = 1;
    /** Whether the scale measures heart rate, and the heart rate in bpm. */
    public boolean n;
    public int o;
    /** Measure time, seconds since 1970. */
    public long p;
    /** BMI. */
    public double q;
    /** Body fat percent. */
    public double r;
    /** Subcutaneous fat percent. */
    public double s;
    /** Visceral fat level. */
    public double t;
    /** Muscle percent. */
    public double u;
    /** Basal metabolic rate in kcal. */
    public int v;
    /** Bone mass in kg. */
    public double w;
    /** Water percent. */
    public double x;
    /** Body age in years. */
    public double y;
    /** Protein percent. */
    public double z;
    /** Skeletal muscle percent. */
    public double A;
    /** Number of electrodes: 4 or 8. */
    public int B = 4;
    /** Waist-hip ratio. */
    public double D;
    /** Impedances in ohm: whole body, then the four further ones of an 8-electrode scale. */
    public double z0;
    public double A0;
    public double B0;
    public double C0;
    public double D0;
    /** Segment values of an 8-electrode reading, or null. */
    public ICWeightExtData E0;
    /** How the values were computed: 0 on the scale or by the SDK, 2 by the server. */
    public int F0;
    /** Body-fat algorithm used. */
    public ICConstant.ICBFAType G0 = ICConstant.ICBFAType.ICBFATypeUnknown;
    /** The impedance list as the scale sends it. */
    public List<Double> J0 = new ArrayList<>();

    /**
     * Values of the body report (standards, targets and ranges), 0 where not computed. Names
     * are the SDK's own.
     */
    public int bodyType;
    public int obesityDegree;
    public int bmrStandard;
    public int bmrMax;
    public int bmrMin;
    public double bodyScore;
    public double targetWeight;
    public double weightStandard;
    public double weightControl;
    public double bfmControl;
    public double ffmControl;
    public double bfmStandard;
    public double bmiStandard;
    public double smmStandard;
    public double ffmStandard;
    public double smi;
    public double bfpStandard;
    public double bmiMax;
    public double bmiMin;
    public double bfmMax;
    public double bfmMin;
    public double bfpMax;
    public double bfpMin;
    public double weightMax;
    public double weightMin;
    public double smmMax;
    public double smmMin;
    public double boneMax;
    public double boneMin;
    public double waterMassMax;
    public double waterMassMin;
    public double proteinMassMax;
    public double proteinMassMin;
    public double muscleMassMax;
    public double muscleMassMin;

    /** Body-fat algorithm used. */
    public ICConstant.ICBFAType b() {
        return G0;
    }

    /** BMI. */
    public double j() {
        return q;
    }

    /** Body fat percent. */
    public double q() {
        return r;
    }

    /** Bone mass in kg. */
    public double t() {
        return w;
    }

    /** Number of electrodes. */
    public int w() {
        return B;
    }

    /** Heart rate in bpm. */
    public int z() {
        return o;
    }

    /** Impedances 1 to 5. */
    public double A() {
        return z0;
    }

    public double B() {
        return A0;
    }

    public double C() {
        return B0;
    }

    public double D() {
        return C0;
    }

    public double E() {
        return D0;
    }

    /** Waist-hip ratio. */
    public double V() {
        return D;
    }

    /** Sets impedances 2 to 5. */
    public void X(Double imp) {
        A0 = imp;
    }

    public void Y(Double imp) {
        B0 = imp;
    }

    public void Z(Double imp) {
        C0 = imp;
    }

    public void a0(Double imp) {
        D0 = imp;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getBodyType() {
        return bodyType;
    }

    public int getObesityDegree() {
        return obesityDegree;
    }

    public int getBmrStandard() {
        return bmrStandard;
    }

    public int getBmrMax() {
        return bmrMax;
    }

    public int getBmrMin() {
        return bmrMin;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public double getWeightStandard() {
        return weightStandard;
    }

    public double getWeightControl() {
        return weightControl;
    }

    public double getBfmControl() {
        return bfmControl;
    }

    public double getFfmControl() {
        return ffmControl;
    }

    public double getBfmStandard() {
        return bfmStandard;
    }

    public double getBmiStandard() {
        return bmiStandard;
    }

    public double getSmmStandard() {
        return smmStandard;
    }

    public double getFfmStandard() {
        return ffmStandard;
    }

    public double getSmi() {
        return smi;
    }

    public double getBfpStandard() {
        return bfpStandard;
    }

    public double getBmiMax() {
        return bmiMax;
    }

    public double getBmiMin() {
        return bmiMin;
    }

    public double getBfmMax() {
        return bfmMax;
    }

    public double getBfmMin() {
        return bfmMin;
    }

    public double getBfpMax() {
        return bfpMax;
    }

    public double getBfpMin() {
        return bfpMin;
    }

    public double getWeightMax() {
        return weightMax;
    }

    public double getWeightMin() {
        return weightMin;
    }

    public double getSmmMax() {
        return smmMax;
    }

    public double getSmmMin() {
        return smmMin;
    }

    public double getBoneMax() {
        return boneMax;
    }

    public double getBoneMin() {
        return boneMin;
    }

    public double getWaterMassMax() {
        return waterMassMax;
    }

    public double getWaterMassMin() {
        return waterMassMin;
    }

    public double getProteinMassMax() {
        return proteinMassMax;
    }

    public double getProteinMassMin() {
        return proteinMassMin;
    }

    public double getMuscleMassMax() {
        return muscleMassMax;
    }

    public double getMuscleMassMin() {
        return muscleMassMin;
    }

    /** A copy whose impedance list and segment values are its own. */
    @Override
    public ICWeightData clone() {
        try {
            ICWeightData copy = (ICWeightData) super.clone();
            copy.J0 = J0 == null ? null : new ArrayList<>(J0);
            copy.E0 = E0 == null ? null : E0.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "ICWeightData{stable=" + b + ", kg=" + d + ", lb=" + e + ", time=" + p + ", electrode=" + B + ", imp=" + z0
                + ", imps=" + J0 + ", hr=" + o + ", bfa=" + G0 + ", bmi=" + q + ", bfr=" + r + ", sfr=" + s + ", uvi=" + t
                + ", rom=" + u + ", bmr=" + v + ", bm=" + w + ", vwc=" + x + ", bodyAge=" + y + ", pp=" + z + ", rosm=" + A
                + ", whr=" + D + ", ext=" + E0 + "}";
    }
}
