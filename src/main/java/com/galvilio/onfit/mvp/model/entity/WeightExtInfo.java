/*
 * Serializable bundle of minimum, maximum, standard and control values for a measurement, plus a
 * few further values such as body type, score, target weight and device name. Most range fields
 * are public and also have getters and setters, so code can write them either way and both touch
 * the same field; the private ones are reachable only through their accessors. No method relates
 * the values to one another: nothing checks that a minimum is below its maximum or that a standard
 * lies between them.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and earlier serialized copies can no longer be read.
 */
public class WeightExtInfo implements Serializable {
    /**
     * Private, unlike most fields around it, so it is read only through isOnlyMeasureWeight and
     * written only through setOnlyMeasureWeight.
     */
    private int onlyMeasureWeight;//只测体重；0:false；1:true;
    /**
     * Being public, this field and the others declared public here can be assigned without the
     * setter, which does no checking anyway.
     */
    public double weightMax;  //体重最大值（kg）
    public double weightMin;  //体重最小值（kg）
    public double weightStandard;//标准体重（kg）
    public double weightControl;  //体重控制量（kg）
    public double waterMassMax;	 //体水分最大值（千克）
    public double waterMassMin;	 //体水分最小值（千克）
    public double muscleMassMax; //肌肉量最大值（千克）
    public double muscleMassMin; //肌肉量最小值（千克）
    public double smmMax; 	//骨骼肌含量最大值（千克）
    public double smmMin; 	//骨骼肌含量最小值（千克）
    public double smmStandard;	//标准smmkg
    public double bfmMax; 	//体脂肪最大值（千克）
    public double bfmMin; 	//体脂肪最小值（千克）
    public double bfmStandard;	//体脂肪标准值（千克）
    public double bfmControl;		//体脂肪控制量（千克）
    public double ffmStandard; //去脂体重标准值(kg)
    public double boneMax; 	//骨量最大值（千克）
    public double boneMin; 	//骨量最小值（千克）

    public double ffmControl;	//去脂体重控制量(kg)
    public double smi;//骨骼肌指数
    public double bmiMax;	//BMI最大值
    public double bmiMin;	//BMI最小值
    public double bmiStandard;	 //BMI标准值
    /**
     * The bmr range and standard are ints, unlike the double ranges around them, so fractional
     * figures must be converted before they are stored.
     */
    public int bmrMax;	//基础代谢最大值
    public int bmrMin;	//基础代谢最小值
    public int bmrStandard;	//基础代谢标准值
    public double bfpMax;	//体脂率最大值
    public double bfpMin;	//体脂率最小值
    public double bfpStandard;	//体脂率标准值
    public double proteinMassMax;//蛋白质量最大值（千克）
    public double proteinMassMin;//蛋白质量最小值（千克）

    /**
     * The fields from here on are private, so their values enter and leave only through the
     * accessors below.
     */
    private double targetWeight;  //目标体重（kg）
    private int bodyType;//体型
    private int obesityDegree;//肥胖级别
    private double bodyScore;//身体得分
    private String device_name;//设备名称
    /**
     * Starts false explicitly and changes only through setRecalculate.
     */
    private boolean recalculate = false;

    public double getBfmControl() {
        return bfmControl;
    }

    public double getBfmMax() {
        return bfmMax;
    }

    public double getBfmMin() {
        return bfmMin;
    }

    public double getBfmStandard() {
        return bfmStandard;
    }

    public double getBfpMax() {
        return bfpMax;
    }

    public double getBfpMin() {
        return bfpMin;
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

    public double getBmiStandard() {
        return bmiStandard;
    }

    public int getBmrMax() {
        return bmrMax;
    }

    public int getBmrMin() {
        return bmrMin;
    }

    public int getBmrStandard() {
        return bmrStandard;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public int getBodyType() {
        return bodyType;
    }

    public double getBoneMax() {
        return boneMax;
    }

    public double getBoneMin() {
        return boneMin;
    }

    public String getDevice_name() {
        return device_name;
    }

    public double getFfmControl() {
        return ffmControl;
    }

    public double getFfmStandard() {
        return ffmStandard;
    }

    public double getMuscleMassMax() {
        return muscleMassMax;
    }

    public double getMuscleMassMin() {
        return muscleMassMin;
    }

    public int getObesityDegree() {
        return obesityDegree;
    }

    public double getProteinMassMax() {
        return proteinMassMax;
    }

    public double getProteinMassMin() {
        return proteinMassMin;
    }

    public double getSmi() {
        return smi;
    }

    public double getSmmMax() {
        return smmMax;
    }

    public double getSmmMin() {
        return smmMin;
    }

    public double getSmmStandard() {
        return smmStandard;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public double getWaterMassMax() {
        return waterMassMax;
    }

    public double getWaterMassMin() {
        return waterMassMin;
    }

    public double getWeightControl() {
        return weightControl;
    }

    public double getWeightMax() {
        return weightMax;
    }

    public double getWeightMin() {
        return weightMin;
    }

    public double getWeightStandard() {
        return weightStandard;
    }

    /**
     * Returns the raw int code, not a boolean, so any stored value, including ones outside 0 and
     * 1, comes back unchanged and callers must compare it with 1 themselves.
     */
    public int isOnlyMeasureWeight() {
        return onlyMeasureWeight;
    }

    /**
     * Reports whatever was last passed to setRecalculate, or false if it never was called.
     */
    public boolean isRecalculate() {
        return recalculate;
    }

    public void setBfmControl(double bfmControl) {
        this.bfmControl = bfmControl;
    }

    /**
     * Stores the value as given and does not compare it with bfmMin; the same holds for every
     * other min and max pair.
     */
    public void setBfmMax(double bfmMax) {
        this.bfmMax = bfmMax;
    }

    public void setBfmMin(double bfmMin) {
        this.bfmMin = bfmMin;
    }

    public void setBfmStandard(double bfmStandard) {
        this.bfmStandard = bfmStandard;
    }

    public void setBfpMax(double bfpMax) {
        this.bfpMax = bfpMax;
    }

    public void setBfpMin(double bfpMin) {
        this.bfpMin = bfpMin;
    }

    public void setBfpStandard(double bfpStandard) {
        this.bfpStandard = bfpStandard;
    }

    public void setBmiMax(double bmiMax) {
        this.bmiMax = bmiMax;
    }

    public void setBmiMin(double bmiMin) {
        this.bmiMin = bmiMin;
    }

    public void setBmiStandard(double bmiStandard) {
        this.bmiStandard = bmiStandard;
    }

    /**
     * Takes an int, so a double bmr figure must be rounded or truncated by the caller first; Java
     * will not narrow it implicitly.
     */
    public void setBmrMax(int bmrMax) {
        this.bmrMax = bmrMax;
    }

    public void setBmrMin(int bmrMin) {
        this.bmrMin = bmrMin;
    }

    public void setBmrStandard(int bmrStandard) {
        this.bmrStandard = bmrStandard;
    }

    public void setBodyScore(double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setBoneMax(double boneMax) {
        this.boneMax = boneMax;
    }

    public void setBoneMin(double boneMin) {
        this.boneMin = boneMin;
    }

    /**
     * Null is accepted and returned as is by getDevice_name.
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setFfmControl(double ffmControl) {
        this.ffmControl = ffmControl;
    }

    public void setFfmStandard(double ffmStandard) {
        this.ffmStandard = ffmStandard;
    }

    public void setMuscleMassMax(double muscleMassMax) {
        this.muscleMassMax = muscleMassMax;
    }

    public void setMuscleMassMin(double muscleMassMin) {
        this.muscleMassMin = muscleMassMin;
    }

    /**
     * obesityDegree and bodyType are plain int codes with no range check here.
     */
    public void setObesityDegree(int obesityDegree) {
        this.obesityDegree = obesityDegree;
    }

    public void setOnlyMeasureWeight(int onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }

    public void setProteinMassMax(double proteinMassMax) {
        this.proteinMassMax = proteinMassMax;
    }

    public void setProteinMassMin(double proteinMassMin) {
        this.proteinMassMin = proteinMassMin;
    }

    public void setRecalculate(boolean recalculate) {
        this.recalculate = recalculate;
    }

    public void setSmi(double smi) {
        this.smi = smi;
    }

    public void setSmmMax(double smmMax) {
        this.smmMax = smmMax;
    }

    public void setSmmMin(double smmMin) {
        this.smmMin = smmMin;
    }

    public void setSmmStandard(double smmStandard) {
        this.smmStandard = smmStandard;
    }

    /**
     * Target weight is set independently of weightStandard and weightControl; nothing here derives
     * one from the others.
     */
    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setWaterMassMax(double waterMassMax) {
        this.waterMassMax = waterMassMax;
    }

    public void setWaterMassMin(double waterMassMin) {
        this.waterMassMin = waterMassMin;
    }

    public void setWeightControl(double weightControl) {
        this.weightControl = weightControl;
    }

    public void setWeightMax(double weightMax) {
        this.weightMax = weightMax;
    }

    public void setWeightMin(double weightMin) {
        this.weightMin = weightMin;
    }

    /**
     * Overwrites the public field directly, with the same effect as assigning weightStandard from
     * outside.
     */
    public void setWeightStandard(double weightStandard) {
        this.weightStandard = weightStandard;
    }
}
