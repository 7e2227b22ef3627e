package cn.galvilio.icdevicemanager.model.device;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息, 用于同步到秤中。
 */
public class ICUserInfo implements Cloneable {
    /**
     * userIndex starts at 1. The defaults height 172 cm, weight 60 kg and age 24 are set in the
     * declarations, not in the constructor.
     */
    public int userIndex = 1;
    public long userId;
    public String nickName;
    public int nickNameCS;
    public int lang;
    public int headTypeSequence;
    public int headType;
    public int nodeId; // meshId
    public int sclass;
    public int grade;
    public int studentNo;

    /**
     * 身高。 单位cm
     */
    public int height = 172;

    /**
     * 体重。 单位kg
     */
    public double weight = 60;
    public double targetWeight;
    public double startWeight;
    /**
     * 年龄。
     */
    public int age = 24;
    public int weightDirection;


    /**
     * {@link ICConstant.ICBFAType}
     */
    public ICConstant.ICBFAType bfaType;
    public ICConstant.ICBFAType lockBfaType;


    /**
     * {@link ICConstant.ICPeopleType}
     */
    public ICConstant.ICPeopleType peopleType;


    /**
     * {@link ICConstant.ICSexType}
     */
    public ICConstant.ICSexType sex;
    /**
     * 上一次阻抗
     */
    public double lastImpedance;
    public int targetType = 1;

    /**
     * 具体单位定义见ICWeightUnit
     */
    public ICConstant.ICWeightUnit weightUnit;
    /**
     * 具体单位定义见ICRulerUnit
     */
    public ICConstant.ICRulerUnit rulerUnit;
    public ICConstant.ICRulerMeasureMode rulerMode;

    /**
     * 具体单位定义见ICKitchenScaleUnit
     */
    public ICConstant.ICKitchenScaleUnit kitchenUnit;

    /**
     * {@link ICConstant.ICBMIStandard}bmi标准
     */
    public ICConstant.ICBMIStandard bmiStandard;

    /**
     * After construction all these switches are true except enableBabyMode, set to false, and
     * enableGirth, which keeps the default false.
     */
    public boolean enableMeasureImpendence;
    public boolean enableMeasureHr;
    public boolean enableMeasureBalance;
    public boolean enableMeasureGravity;
    public boolean enableSmallThing;
    public boolean enableBabyMode;
    public boolean enableGirth;

    /**
     * {@link ICRNIData}
     */
    public List<ICRNIData> rniList;

    /**
     * Sets defaults: male, kg, cm, grams, normal people type and length ruler mode, with start and
     * target weight both 50. rniList holds one default ICRNIData entry after construction.
     */
    public ICUserInfo() {
        rniList = new ArrayList<>();
        ICRNIData data = new ICRNIData();
        rniList.add(data);

        sex = ICConstant.ICSexType.ICSexTypeMale;
        weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
        peopleType =  ICConstant.ICPeopleType.ICPeopleTypeNormal;
        bfaType = ICCommon.defaultBfaType();
        rulerMode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength;
        enableMeasureBalance = true;
        enableMeasureGravity = true;
        enableMeasureHr = true;
        enableMeasureImpendence = true;
        enableSmallThing = true;
        enableBabyMode = false;
        targetWeight = 50;
        startWeight = 50;
        headType = 0;
        headTypeSequence = 0;
        weightDirection = 0;
        nickName = "galvilio";
        userId = 0;
        nickNameCS = 0;
        bmiStandard = ICConstant.ICBMIStandard.ICBMIStandard1;
        // lockBfaType starts as unknown, while bfaType takes the common default set above.
        lockBfaType = ICConstant.ICBFAType.ICBFATypeUnknown;
        lastImpedance = 0;
        targetType = 1;
    }

    /**
     * Shallow copy: the clone shares rniList with the original, so adding an entry through one is
     * seen by the other.
     */
    @Override
    public ICUserInfo clone() {
        try {
            return (ICUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Not reached, since the class implements Cloneable.
        return null ;
    }

    /**
     * userId, lang, lastImpedance, lockBfaType, weightDirection and bmiStandard are not compared,
     * so changing only those keeps two users equal.
     */
    @Override
    public boolean equals(Object obj) {
        ICUserInfo userInfo = (ICUserInfo)obj;
        if (userInfo.height != this.height)
            return false;
        // Weights match within 0.001 kg either way: 60.0 and 60.0005 count as equal, 60.0 and
        // 60.002 do not. The same tolerance applies to startWeight and targetWeight below.
        if (userInfo.weight - this.weight > 0.001 || userInfo.weight - this.weight < -0.001)
            return false;
        if (userInfo.startWeight - this.startWeight > 0.001 || userInfo.startWeight - this.startWeight < -0.001)
            return false;
        if (userInfo.targetWeight - this.targetWeight > 0.001 || userInfo.targetWeight - this.targetWeight < -0.001)
            return false;
        if (userInfo.age != this.age)
            return false;
        if (userInfo.sex != this.sex)
            return false;
        if (userInfo.weightUnit != this.weightUnit)
            return false;
        if (userInfo.rulerUnit != this.rulerUnit)
            return false;
        if (userInfo.kitchenUnit != this.kitchenUnit)
            return false;
        if (userInfo.peopleType != this.peopleType)
            return false;
        if (userInfo.bfaType != this.bfaType)
            return false;
        if (userInfo.userIndex != this.userIndex)
            return false;
        if (userInfo.rulerMode != this.rulerMode)
            return false;
        if (userInfo.enableMeasureHr != this.enableMeasureHr)
            return false;
        if (userInfo.enableMeasureBalance != this.enableMeasureBalance)
            return false;
        if (userInfo.enableMeasureGravity != this.enableMeasureGravity)
            return false;
        if (userInfo.enableMeasureImpendence != this.enableMeasureImpendence)
            return false;
        if (userInfo.enableSmallThing != this.enableSmallThing)
            return false;
        if (userInfo.enableBabyMode != this.enableBabyMode)
            return false;
        if (userInfo.enableGirth != this.enableGirth)
            return false;
        if (userInfo.sclass != this.sclass)
            return false;
        if (userInfo.grade != this.grade)
            return false;
        if (userInfo.studentNo != this.studentNo)
            return false;
        if (userInfo.nodeId != this.nodeId)
            return false;
        if (userInfo.headType != this.headType)
            return false;
        if (userInfo.nickNameCS != this.nickNameCS)
            return false;
        if (userInfo.headTypeSequence != this.headTypeSequence)
            return false;
        if (userInfo.targetType != this.targetType)
            return false;
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            if (!userInfo.nickName.equals(this.nickName))
                return false;
        }
        if (userInfo.rniList != this.rniList)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "ICUserInfo{" +
                "userIndex=" + userIndex +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", nickNameCS=" + nickNameCS +
                ", lang=" + lang +
                ", headTypeSequence=" + headTypeSequence +
                ", headType=" + headType +
                ", nodeId=" + nodeId +
                ", sclass=" + sclass +
                ", grade=" + grade +
                ", studentNo=" + studentNo +
                ", height=" + height +
                ", weight=" + weight +
                ", targetWeight=" + targetWeight +
                ", startWeight=" + startWeight +
                ", age=" + age +
                ", weightDirection=" + weightDirection +
                ", bfaType=" + bfaType +
                ", lockBfaType=" + lockBfaType +
                ", peopleType=" + peopleType +
                ", sex=" + sex +
                ", lastImpedance=" + lastImpedance +
                ", targetType=" + targetType +
                ", weightUnit=" + weightUnit +
                ", rulerUnit=" + rulerUnit +
                ", rulerMode=" + rulerMode +
                ", kitchenUnit=" + kitchenUnit +
                ", stanard=" + bmiStandard +
                ", enableMeasureImpendence=" + enableMeasureImpendence +
                ", enableMeasureHr=" + enableMeasureHr +
                ", enableMeasureBalance=" + enableMeasureBalance +
                ", enableMeasureGravity=" + enableMeasureGravity +
                ", enableSmallThing=" + enableSmallThing +
                ", enableBabyMode=" + enableBabyMode +
                ", enableGirth=" + enableGirth +
                ", rniList=" + rniList +
                '}';
    }
}
