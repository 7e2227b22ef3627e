/*
 * Integer codes for the result rows of a detail view. Several values repeat, such as TypeBfr and
 * TypeArm both being 3 and TypeWeight and TypeNeck both being 1. A code therefore identifies a row
 * only within its own list, and two equal codes cannot be separate case labels in one switch.
 */
package com.galvilio.onfit.app.constant;

/**
 * *****************************************************************
 * <p>
 * <p>
 * 详情结果类型
 * *****************************************************************
 */

public interface DetailPartType {
    int TypeWeight = 1;
    int TypeBmi = 2;
    int TypeArm = 3;
    int TypeBfr = 3;
    int TypeHr = 4;
    int TypeBust = 4;
    int TypeVf = 5;
    int TypeWaist = 5;
    int TypeWater = 6;
    int TypeShoulder = 2;
    int TypeHip = 6;
    int TypeMc = 7;
    int TypeThigh = 7;
    int TypeShank = 8;
    int TypeRomMass = 8;
    int TypeBm = 9;
    int TypePp = 10;
    int TypeBmr = 11;
    int TypeAge = 12;
    int TypeFatmass = 13;
    int TypeContainWater = 14;
    int TypeSf = 15;
    int TypeContainPp = 16;
    int TypeFatLv = 17;
    int TypeBodyLv = 18;
    int TypeMucleMass = 19;
    int TypeWtWithoutBfr = 20;
    int TypeHeartStatus = 21;
    int TypeHealthWight = 22;
    int TypeMucleMassWithCustomCal = 23;
    int TypeMuscleMassRate = 32;
    int TypeMcKg = 28;
    int TypeWhr = 26;
    int TypeMtKo = 27;
    int TypeMtKoEle = 25;
    int TypeNeck = 1;
    int TypeShareHead = 59;
    int TypeShareFooter = 60;


}
