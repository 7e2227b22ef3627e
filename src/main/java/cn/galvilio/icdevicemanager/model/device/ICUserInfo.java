/*
 * Profile of one user to be synchronised to a scale, with fields named by single letters whose
 * trailing comments give their meaning. The constructor and the field initialisers give every
 * field a starting value. equals compares most of the profile, using a small tolerance for the
 * weight values. clone makes a shallow copy whose rniList is the same list object as the
 * original's.
 */
package cn.galvilio.icdevicemanager.model.device;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用户信息, 用于同步到秤中。
 */
public class ICUserInfo implements Cloneable {
    /**
     * Starts at 1, not 0; equals compares it, so profiles for different user slots never match.
     */
    public int a = 1; // userIndex
    public long b; // userId
    public String c; // nickName
    public int d; // nickNameCS
    public int e; // lang
    public int f; // headTypeSequence
    public int g; // headType
    public int h; // nodeId (meshId)
    public int i; // sclass
    public int j; // grade
    public int k; // studentNo

    /**
     * 身高。 单位cm
     */
    public int l = 172; // height

    /**
     * 体重。 单位kg
     */
    public double m = 60; // weight
    public double n; // targetWeight
    public double o; // startWeight
    /**
     * 年龄。
     */
    public int p = 24; // age
    public int q; // weightDirection


    /**
     * {@link ICConstant.ICBFAType}
     */
    public ICConstant.ICBFAType r; // bfaType
    public ICConstant.ICBFAType s; // lockBfaType


    /**
     * {@link ICConstant.ICPeopleType}
     */
    public ICConstant.ICPeopleType t; // peopleType


    /**
     * {@link ICConstant.ICSexType}
     */
    public ICConstant.ICSexType u; // sex
    /**
     * 上一次阻抗
     */
    public double v; // lastImpedance
    public int w = 1; // targetType

    /**
     * 具体单位定义见ICWeightUnit
     */
    public ICConstant.ICWeightUnit x; // weightUnit
    /**
     * 具体单位定义见ICRulerUnit
     */
    public ICConstant.ICRulerUnit y; // rulerUnit
    public ICConstant.ICRulerMeasureMode z; // rulerMode

    /**
     * 具体单位定义见ICKitchenScaleUnit
     */
    public ICConstant.ICKitchenScaleUnit A; // kitchenUnit

    /**
     * {@link ICConstant.ICBMIStandard}bmi标准
     */
    public ICConstant.ICBMIStandard B; // bmiStandard

    public boolean C; // enableMeasureImpendence
    public boolean D; // enableMeasureHr
    public boolean E; // enableMeasureBalance
    public boolean F; // enableMeasureGravity
    public boolean G; // enableSmallThing
    public boolean H; // enableBabyMode
    public boolean I; // enableGirth

    /**
     * {@link ICRNIData}
     */
    public List<ICRNIData> J; // rniList

    public ICUserInfo() {
        // The rniList starts with one default ICRNIData entry, so it is not empty right after
        // construction.
        J = new ArrayList<>();
        ICRNIData data = new ICRNIData();
        J.add(data);

        u = ICConstant.ICSexType.ICSexTypeMale;
        x = ICConstant.ICWeightUnit.ICWeightUnitKg;
        y = ICConstant.ICRulerUnit.ICRulerUnitCM;
        A = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
        t =  ICConstant.ICPeopleType.ICPeopleTypeNormal;
        // The default body-fat algorithm comes from ICCommon rather than from a fixed constant.
        r = ICCommon.defaultBfaType();
        z = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength;
        E = true;
        F = true;
        D = true;
        C = true;
        G = true;
        H = false;
        n = 50;
        o = 50;
        g = 0;
        f = 0;
        q = 0;
        c = "galvilio";
        b = 0;
        d = 0;
        B = ICConstant.ICBMIStandard.ICBMIStandard1;
        s = ICConstant.ICBFAType.ICBFATypeUnknown;
        v = 0;
        w = 1;
    }

    @Override
    public ICUserInfo clone() {
        try {
            // Shallow: the copy's J is the same list, so adding or removing RNI entries through
            // either object changes both.
            return (ICUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null ;
    }

    @Override
    public boolean equals(Object obj) {
        // Expects a non-null ICUserInfo argument; the cast and the field reads below rely on it.
        ICUserInfo userInfo = (ICUserInfo)obj;
        if (userInfo.l != this.l)
            return false;
        // Doubles count as equal within ±0.001. With this.m at 60.0, a value of 60.0005 passes,
        // while 60.002 gives a difference of 0.002 > 0.001 and returns false.
        if (userInfo.m - this.m > 0.001 || userInfo.m - this.m < -0.001)
            return false;
        if (userInfo.o - this.o > 0.001 || userInfo.o - this.o < -0.001)
            return false;
        if (userInfo.n - this.n > 0.001 || userInfo.n - this.n < -0.001)
            return false;
        if (userInfo.p != this.p)
            return false;
        if (userInfo.u != this.u)
            return false;
        if (userInfo.x != this.x)
            return false;
        if (userInfo.y != this.y)
            return false;
        if (userInfo.A != this.A)
            return false;
        if (userInfo.t != this.t)
            return false;
        if (userInfo.r != this.r)
            return false;
        // userId b, lang e, weightDirection q, lastImpedance v, lockBfaType s and bmiStandard B
        // are never checked, so profiles that differ only in those still compare equal.
        if (userInfo.a != this.a)
            return false;
        if (userInfo.z != this.z)
            return false;
        if (userInfo.D != this.D)
            return false;
        if (userInfo.E != this.E)
            return false;
        if (userInfo.F != this.F)
            return false;
        if (userInfo.C != this.C)
            return false;
        if (userInfo.G != this.G)
            return false;
        if (userInfo.H != this.H)
            return false;
        if (userInfo.I != this.I)
            return false;
        if (userInfo.i != this.i)
            return false;
        if (userInfo.j != this.j)
            return false;
        if (userInfo.k != this.k)
            return false;
        if (userInfo.h != this.h)
            return false;
        if (userInfo.g != this.g)
            return false;
        if (userInfo.d != this.d)
            return false;
        if (userInfo.f != this.f)
            return false;
        if (userInfo.w != this.w)
            return false;
        // Names are compared only if at least one is non-empty, so null and an empty string match
        // each other. "galvilio" against null does not match, because TextUtils.equals then sees
        // different values.
        if (!TextUtils.isEmpty(userInfo.c) || !TextUtils.isEmpty(this.c)) {
            if (!TextUtils.equals(userInfo.c, this.c))
                return false;
        }
        // List equality checks size and order, then compares each ICRNIData pair through its
        // equals.
        if (!Objects.equals(userInfo.J, this.J))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Labels use the readable names from the field comments instead of the single letters.
        return "ICUserInfo{" +
                "userIndex=" + a +
                ", userId=" + b +
                ", nickName='" + c + '\'' +
                ", nickNameCS=" + d +
                ", lang=" + e +
                ", headTypeSequence=" + f +
                ", headType=" + g +
                ", nodeId=" + h +
                ", sclass=" + i +
                ", grade=" + j +
                ", studentNo=" + k +
                ", height=" + l +
                ", weight=" + m +
                ", targetWeight=" + n +
                ", startWeight=" + o +
                ", age=" + p +
                ", weightDirection=" + q +
                ", bfaType=" + r +
                ", lockBfaType=" + s +
                ", peopleType=" + t +
                ", sex=" + u +
                ", lastImpedance=" + v +
                ", targetType=" + w +
                ", weightUnit=" + x +
                ", rulerUnit=" + y +
                ", rulerMode=" + z +
                ", kitchenUnit=" + A +
                ", stanard=" + B +
                ", enableMeasureImpendence=" + C +
                ", enableMeasureHr=" + D +
                ", enableMeasureBalance=" + E +
                ", enableMeasureGravity=" + F +
                ", enableSmallThing=" + G +
                ", enableBabyMode=" + H +
                ", enableGirth=" + I +
                ", rniList=" + J +
                '}';
    }
}
