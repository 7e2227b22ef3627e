/*
 * Turns one weighing into body-composition figures: each formula method combines four impedance
 * values with the user's sex and height and the weight's kilograms and BMI in a fixed linear
 * equation. Impedances come from the request's ElectrodeInfo, or are rebuilt from the weight's ADC
 * list when that is absent. Derived figures chain: calWithoutBfr uses calBfr, calRomContain
 * subtracts calMt from it, and calPpContain also subtracts calWaterContain. Range, limit, status
 * and colour lookups go to the genderRange and display objects held by the base class. No state
 * changes after construction, so every call recomputes from its request.
 */
package com.galvilio.onfit.calc.bfa.imp.cal;

import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.calc.DataUtil;
import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * Eight-value body-fat calculator whose public methods each take the same request object and
 * return one figure or lookup result.
 */
public class Igrip1v1BfaCalculate extends IcBfaCalculate {


    /**
     * Passes the three collaborators to the base class, then initialises them in order: gender
     * ranges and gender limits through customBfaRange, then genderRange.init(); getRange, getLimit
     * and the status methods later read genderRange.
     */
    public Igrip1v1BfaCalculate(IcCustomBfaRange customBfaRange, IcCustomBfaDisplay customBfaDisplay, IcGenderRange genderRange) {
        super(customBfaRange, customBfaDisplay,genderRange);

        customBfaRange.initGenderRange(genderRange);
        customBfaRange.initGenderLimit(genderRange);
        genderRange.init();
    }

    @Override
    public double calBfr(IcCustomBfaReqParams reqParams) {
        // The user, the weight and, unless the fallback below is taken, the electrode info must be
        // non-null, because their getters are called without checks.
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        // With no electrode info, a fresh ElectrodeInfo is filled from the ADC list, but only when
        // the list has at least five entries; its first five values go to imp through imp5 in
        // order. A shorter list leaves the impedances at whatever ElectrodeInfo starts with.
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }

        double bfr = 0;
        int isMale = 0;
        double reference = 20.6;
        // Sex code 0 selects reference 22.0 and isMale 1; any other code selects 20.6 and 0. The
        // same choice is repeated in every formula method.
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        // imp itself is never read; the formula uses imp2 to imp5. The large-coefficient term is
        // weight / height² / reference, e.g. 70 kg, height 170, reference 22.0 gives 70 / 28900 /
        // 22 ≈ 0.000110, times 476183 ≈ 52.4. A height of 0 makes Math.pow return Infinity, so the
        // result becomes infinite or NaN.
        bfr = 0.061892*electrodeInfo.getImp3()+0.003382*electrodeInfo.getImp2()
        +0.012421*electrodeInfo.getImp5()+0.018837*electrodeInfo.getImp4()+0.083946*weightInfo.getBmi()
        -0.078091*user.getHeight()-0.103328*weightInfo.getWeight_kg()+476183*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
        -1.473897*isMale-34.155804;
        LogUtil.logV("八电极客户算法体脂结果:"," bfr  "+ bfr);
        return bfr;
    }

    /**
     * Returns the BMI already stored on the weight, or 0 when there is no weight object.
     */
    @Override
    public double calBmi(IcCustomBfaReqParams reqParams) {
        WeightInfo weightInfo = reqParams.getWeight();
        if (weightInfo != null) {
            return weightInfo.getBmi();
        }
        return 0;
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams reqParams) {
        // Lean mass minus calMt; both calls rebuild the impedance values and the body-fat figure
        // independently.
        double lm = calWithoutBfr(reqParams);
        return lm-calMt(reqParams);
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        // Same inputs and same weight / height² / reference term as calBfr, with its own
        // coefficients and constant.
        double rosmContain = 0;
        rosmContain = -0.026332*electrodeInfo.getImp3()-0.004926*electrodeInfo.getImp2()+0.008932*electrodeInfo.getImp5()
        -0.017258*electrodeInfo.getImp4()+0.110522*weightInfo.getBmi()-0.04106*user.getHeight()
        +0.53345*weightInfo.getWeight_kg()+0.618873*isMale-264224*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
        +36.018273;

        return rosmContain;
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        // Built like the other formulas; calPpContain subtracts this result.
        double worerContain = 0;
        worerContain = -0.030576*electrodeInfo.getImp3()-0.005338*electrodeInfo.getImp2()+0.009334*electrodeInfo.getImp5()
        -0.022594*electrodeInfo.getImp4()+0.096648*weightInfo.getBmi()-0.034771*user.getHeight()
        +0.640594*weightInfo.getWeight_kg()+0.536007*isMale-312069*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
         +44.725803;

        return worerContain;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams reqParams) {
        // Lean mass minus calMt minus calWaterContain, so changing either of those formulas also
        // changes this result.
        double lm = calWithoutBfr(reqParams);
        return lm - calMt(reqParams)- calWaterContain(reqParams);
    }

    @Override
    public double calBm(IcCustomBfaReqParams reqParams) {
        // Returns the stored value rather than computing one, and 0 when there is no weight
        // object.
        WeightInfo weightInfo = reqParams.getWeight();
        if (weightInfo != null) {
            return weightInfo.getBm();
        }
        return 0;
    }

    @Override
    public double calMt(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        // calRomContain and calPpContain both subtract this result.
        double mtContain = 0;
        mtContain = -0.001703*electrodeInfo.getImp3()+0.000475*electrodeInfo.getImp2()+0.000044*electrodeInfo.getImp5()
        -0.001319*electrodeInfo.getImp4()-0.014783*weightInfo.getBmi()-0.002663*user.getHeight()
        +0.06698*weightInfo.getWeight_kg()-0.029044*isMale-23838*weightInfo.getWeight_kg()* Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
         +2.987424;

        return mtContain;
    }

    @Override
    public double calWhr(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        double whr = 0;
        // Unlike calBfr, this formula has no BMI term.
        whr = -0.000157*electrodeInfo.getImp3()-0.000205*electrodeInfo.getImp2()+0.000653*electrodeInfo.getImp5()
        +0.000833*electrodeInfo.getImp4()+0.005735*isMale-0.000777*user.getHeight()
        +0.002964*weightInfo.getWeight_kg()+1817*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
         +0.346616;

        return whr;
    }

    @Override
    public double calBmr(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        double bmr = 0;
        // The sum is cast to float before being stored in a double, so the result carries only
        // float precision.
        bmr =(float)( -0.879024*electrodeInfo.getImp3()-0.142563*electrodeInfo.getImp2()+0.268871*electrodeInfo.getImp5()
        -0.650085*electrodeInfo.getImp4()+16.864276*isMale-1.311262*user.getHeight()
        +19.442656*weightInfo.getWeight_kg()-8808652*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
        +1707.95816);
        Log.v("八电极getBmr结果:"," bmr  "+bmr);
        return bmr;
    }

    @Override
    public double calUvi(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (adcList.size() > 4) {
                electrodeInfo.setImp(adcList.get(0));
                electrodeInfo.setImp2(adcList.get(1));
                electrodeInfo.setImp3(adcList.get(2));
                electrodeInfo.setImp4(adcList.get(3));
                electrodeInfo.setImp5(adcList.get(4));
            }
        }


        int isMale = 0;
        double reference = 20.6;
        if(user.getSex() == 0){
            reference = 22.0;
            isMale = 1;
        } else {
            reference = 20.6;
            isMale = 0;
        }


        double uvi = 0;
        // Also has no BMI term; note the positive height coefficient and large negative constant.
        uvi = 0.020419*electrodeInfo.getImp3()+0.001253*electrodeInfo.getImp2()+0.003860*electrodeInfo.getImp5()
                +0.020190*electrodeInfo.getImp4()-0.145074*isMale+0.130475*user.getHeight()
                -0.095561*weightInfo.getWeight_kg()+306124*weightInfo.getWeight_kg()*Math.pow(user.getHeight(),(-2))*Math.pow(reference,(-1))
                -54.270638;


        return uvi;
    }

    /**
     * 去脂体重
     */
    @Override
    public double calWithoutBfr(IcCustomBfaReqParams reqParams) {
        // Assumes calBfr returns a percentage: weight 70 kg with body fat 20 gives 70 - 20 × 70 /
        // 100 = 56 kg.
        double weight_kg = reqParams.getWeight().getWeight_kg();
        double lm = weight_kg - calBfr(reqParams)*weight_kg/100;
        LogUtil.logV("Igrip1.v1新算法计算后","去脂体重 ："+lm);
        return lm;
    }

    @Override
    public double[] getRange(IcCustomBfaReqParams reqParams) {
        // Looks up the range for the current body-part index in the gender range initialised by
        // the constructor.
        return genderRange.getRange(reqParams.getCurrentBodyPart());
    }

    @Override
    public double[] getLimit(IcCustomBfaReqParams reqParams) {
        // Same lookup as getRange, but for the limit array.
        return genderRange.getLimit(reqParams.getCurrentBodyPart());
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        int gender =user.getSex();
        double height = user.getHeight();
        double standWeight =0;
        // Sex code 0 starts from 50, any other from 45.5, adding 0.9 per unit of height above 152:
        // height 170 gives 50 + 16.2 = 66.2 or 45.5 + 16.2 = 61.7. Heights below 152 lower the
        // result.
        if (gender == 0) {
            standWeight = (double) (50 + 0.9 * (height - 152));
            return standWeight;
        } else {
            standWeight = (double) (45.5 + 0.9 * (height - 152));
            return standWeight;
        }
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams reqParams) {
        // Delegates wholly to the display object.
        return display.getDisplayArray(reqParams);
    }


    @Override
    public String getCurrentStatus(IcCustomBfaReqParams reqParams) {
        int position = reqParams.getCurrentBodyPart();
        // The map value is unboxed to double, so a missing entry for this body part throws
        // NullPointerException.
        double value = reqParams.getCurValueMap().get(position);
        double[] range = genderRange.getRange(reqParams.getCurrentBodyPart());
        String[] displayArray = display.getDisplayArray(reqParams);
        // The index from getCurrentStatusPosition is used directly on the display array, so the
        // display labels must have an entry for every position the range can produce.
        int index =display.getCurrentStatusPosition(value,range);
        return displayArray[index];
    }

    @Override
    public int getCurrentColor(IcCustomBfaReqParams reqParams) {
        Integer position = reqParams.getCurrentBodyPart();
        // Same lookup as getCurrentStatus, with the same unboxing requirement on the current value
        // map.
        double value = reqParams.getCurValueMap().get(position);
        double[] range = genderRange.getRange(reqParams.getCurrentBodyPart());
        int[] colorArray = display.getColorArray(reqParams);
        // Uses the same position calculation as getCurrentStatus, so the colour array must line up
        // one-to-one with the display labels.
        int index =display.getCurrentStatusPosition(value,range);
        return colorArray[index];
    }
}
