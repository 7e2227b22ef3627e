/*
 * Turns a user's height, sex and weight plus five impedance readings into body-composition figures
 * using fixed linear regressions. calBfr is the root: calWithoutBfr subtracts its fat share from
 * the weight, and calWaterContain, calPpContain, calMt, calRomContain, calRosmContain, calWhr,
 * calBmr and calUvi all build on that lean mass, so each call re-runs calBfr on the same params.
 * The two per-part methods spread lean or fat mass over five parts using impedances read from
 * params.getImp(). Range, limit, status and color lookups delegate to the helper objects passed to
 * the constructor.
 */
package com.galvilio.onfit.calc.bfa.imp.cal;

import com.galvilio.onfit.app.utils.DataUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.calc.CalcUtil;
import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import java.util.Map;

public class Igrip1v2BfaCalculate extends IcBfaCalculate {

    public Igrip1v2BfaCalculate(
        IcCustomBfaRange bodyFatRang,
        IcCustomBfaDisplay currentStatusDisplay,
        IcGenderRange icGenderRange) {
        super(bodyFatRang, currentStatusDisplay, icGenderRange);
        // After the base constructor receives the three helpers, the range object is initialised
        // from the gender range for both ranges and limits, and only then is the gender range
        // itself initialised; getRange, getLimit and the status methods read from these objects
        // later.
        bodyFatRang.initGenderRange(icGenderRange);
        bodyFatRang.initGenderLimit(icGenderRange);
        icGenderRange.init();
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weight = params.getWeight();
        ElectrodeInfo electrodeInfo = params.getElectrodeInfo();
        double height = user.getHeight();
        double weightValue = weight.getWeight_kg();
        int sex = user.getSex();
        List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
        double r0 =0 , r1 =0, r2=0, r3=0, r4= 0;
        // Impedances come from the electrode info when present, otherwise from the weight's
        // adc_list string; a non-empty list must hold at least five values because indexes 0 to 4
        // are read, while an empty list leaves all five at zero.
        if (electrodeInfo != null) {
            r0 = electrodeInfo.getImp();
            r1 = electrodeInfo.getImp2();
            r2 = electrodeInfo.getImp3();
            r3 = electrodeInfo.getImp4();
            r4 = electrodeInfo.getImp5();
        } else {
            if (adcList.size() > 0) {
                r0 = adcList.get(0);
                r1 = adcList.get(1);
                r2 = adcList.get(2);
                r3 = adcList.get(3);
                r4 = adcList.get(4);
            }
        }
        // Any missing or non-positive impedance makes the result 0, which calWithoutBfr then
        // treats as no fat, returning the full weight as lean mass.
        if (r0 <= 0 || r1 <= 0 || r2 <= 0 || r3 <=0 || r4 <= 0) {
            return 0;
        }

        double bfr2 = 0;

        // Sex 0 selects the first coefficient set and any other value the second; the regression
        // yields a fraction, so 0.2 becomes 20 after scaling by 100.
        if (sex == 0) {
            bfr2 = -0.007365 * height + 0.006561 * weightValue - 0.000298 * r1 - 0.000127 * r2 - 0.001857 * r3 + 0.00095 * r4 + 0.001369 * r0 + 0.570272;

        } else {
            bfr2 = -0.008346 * height + 0.009448 * weightValue - 1.4e-05 * r1 + 1.4e-05 * r2 - 0.000943 * r3 + 0.00051 * r4 + 0.000778 * r0 + 0.664709;
        }
        bfr2 = 100 * bfr2;
        LogUtil.logV("getIgrip1V2Bfr 体脂率:",bfr2 + " ");
        // The percentage is passed with the weight through the inherited getBfrInRange, and that
        // value, not the raw regression, is what every dependent method sees.
        double result = getBfrInRange(bfr2, weightValue);
        LogUtil.logV("getIgrip1V2Bfr getBfrInRange 体脂率:",result + " ");

        return result;
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        // Because calMt is lean mass minus water minus calPpContain, this difference reduces to
        // water plus calPpContain; with 56 kg lean mass that is 41.063 + 11.116 = 52.179.
        double w =  calWithoutBfr(params) ;
        double icb =   w  - calMt(params);
        return icb;
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        User user = params.getUser();

        // Sex enters as its raw integer, so 0 adds nothing and 1 subtracts 0.163382; the same
        // expression is recomputed inline as a in getIgirl1V2PartSkm.
        double ecw = -0.163382 * user.getSex() - 0.015717 * user.getHeight()    +  calRomContain(params) * 0.660723 - 0.201168;
        return ecw;
    }


    @Override
    public double calWaterContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        // Example: 56 kg lean mass gives 0.036342 + 56 × 0.732621 = 41.063.
        return 0.036342 + calWithoutBfr(icCustomBfaReqParams) * 0.732621;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        // Example: 56 kg lean mass gives 56 × 0.203185 − 0.26218 = 11.116.
        return calWithoutBfr(icCustomBfaReqParams) * 0.203185 - 0.26218;
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weight = params.getWeight();
        // The local named mass holds the user's height, not a weight; impedances are read with the
        // same source order and zero check as in calBfr.
        double mass = user.getHeight();
        double weightValue = weight.getWeight_kg();
        double sex = user.getSex();
        List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
        ElectrodeInfo electrodeInfo = params.getElectrodeInfo();
        double r0 = 0,r1 = 0,r2 = 0,r3 = 0,r4 = 0;
        if (electrodeInfo != null) {
            r0 = electrodeInfo.getImp();
            r1 = electrodeInfo.getImp2();
            r2 = electrodeInfo.getImp3();
            r3 = electrodeInfo.getImp4();
            r4 = electrodeInfo.getImp5();
        } else {
            if (adcList.size() > 0) {
                r0 = adcList.get(0);
                r1 = adcList.get(1);
                r2 = adcList.get(2);
                r3 = adcList.get(3);
                r4 = adcList.get(4);
            }
        }
        if (r0 <= 0 || r1 <= 0 || r2 <= 0 || r3 <=0 || r4 <= 0) {
            return 0;
        }

        // The regression sum is divided by 1000, and unlike the other metrics this one does not go
        // through calBfr.
        double icbw = (26.212577 * sex + 20.394436 * mass + 6.097545 * weightValue + 0.752383 * r1 - 0.445842 * r2 + 1.3415 * r3 - 0.58427 * r4 - 1.954048 * r0 - 631.822522) / 1000;

        return icbw;
    }


    @Override
    public double calMt(IcCustomBfaReqParams params) {
        double bfw = calWithoutBfr(params);
        // Each of the three calls re-runs calBfr; with 56 kg lean mass the result is 56 − 41.063 −
        // 11.116 = 3.821.
        double icbw = bfw - calWaterContain(params) - calPpContain(params);
        return icbw;
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weight = params.getWeight();
        double sex = user.getSex();
        double h  =  user.getHeight();
        double k = weight.getWeight_kg();
        // 去脂体重
        double r =calWithoutBfr(params);

        // Mixes weight, calRosmContain and lean mass with sex and height; calUvi reuses this
        // value, so the lean-mass chain runs several times per call.
        double whr =  0.007588 * k + 0.04475 * calRosmContain(params) - 0.03668 * r - 0.0299 * sex + 0.002569 * h + 0.510985;
        return whr;
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        // 去脂体重
        double r =calWithoutBfr(params)     ;
        // Example: 56 kg lean mass gives 370 + 21.6 × 56 = 1579.6.
        return 370.0    + 21.6 * r;
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double rosm = calRosmContain(params);
        // 腰臀比
        double whr = calWhr(params);

        double k = weightInfo.getWeight_kg();

        // calRosmContain and calWhr each re-run the lean-mass chain, so the body-fat regression is
        // evaluated several times for one result.
        double uvi = -6.496948 + (k * 0.452039 - rosm * 0.774808 + whr * 5.423244);
        return uvi;
    }

    /**
     * 获取去脂体重
     *
     * @param params
     * @return
     */
    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        double w = params.getWeight().getWeight_kg();
        // Example: 70 kg at 20 percent body fat gives 70 − 14 = 56 kg; a body fat of 0 from calBfr
        // returns the full weight.
        double bfw = w - (calBfr(params) * w / 100);
        LogUtil.logV("双频四电极去脂体重", bfw + "  kg");
        return bfw;
    }


    @Override
    public double calBmi(IcCustomBfaReqParams data) {
        return 0;
    }



    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        User user = params.getUser();
        // Example: height 170 with sex 0 gives (170 − 152) × 0.9 + 50 = 66.2, and with any other
        // sex value 61.7; heights under 152 lower the base figure.
        double standardWeight = (user.getHeight() - 152) * 0.9 + ((user.getSex() == 0) ? 50 : 45.5);
        return standardWeight;
    }


    @Override
    public double[] getRange(IcCustomBfaReqParams params) {
        // The range is chosen by the current body part carried in params; getLimit below selects
        // its limits the same way.
        return genderRange.getRange(params.getCurrentBodyPart());
    }

    @Override
    public double[] getLimit(IcCustomBfaReqParams params) {
        return genderRange.getLimit(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return display.getDisplayArray(params);
    }



    public double[] getIgirl1V2PartSkm(IcCustomBfaReqParams params) {
        User user = params.getUser();
        List<Double> imp = params.getImp();
        WeightInfo weight = params.getWeight();
        double height = user.getHeight();
        double weightValue = weight.getWeight_kg();
        double[] result = new double[5];
        // Stores the recomputed body fat on the weight before deriving lean mass; calBfr reads the
        // electrode info or adc_list, while the per-part terms below read params.getImp(), which
        // needs at least five values.
        double bfr = calBfr(params);
        weight.setBfr(bfr);

        double r = calWithoutBfr(params);
        int sex = user.getSex();

        double r0 = imp.get(0);
        double r1 = imp.get(1);
        double r2 = imp.get(2);
        double r3 = imp.get(3);
        double r4 = imp.get(4);
        //计算每个肢体的SMM参考值
        double zb = calRomContain(params);

        LogUtil.logV("IGirp1_v2", "ZB " + zb);
        LogUtil.logV("IGirp1_v2", "R " + r);
        LogUtil.logV("IGirp1_v2", "H " + weightValue);
        // Same expression as calRosmContain, applied to zb from calRomContain.
        double a = -0.015717 * height - 0.163382 * sex + zb * 0.660723 - 0.201168;
        double fZljx = r * 0.935806 - 0.225838;
        // Multiplying by fZljx and dividing by it again cancels, so each part is its regression
        // share times a, for example a share of 0.5 with a = 20 gives 10; a fZljx of exactly 0
        // gives NaN instead.
        double lhSmmRef = (-0.00377 * sex + 0.000109 * height - 0.000112 * weightValue - 9e-06 * r1 + 2.5e-05 * r2 + 0.000214 * r3 - 1.8e-05 * r4 - 0.000118 * r0 + 0.061733) * fZljx * a / fZljx;
        double rhSmmRef = (-0.002463 * sex + 4.2e-05 * height - 8.3e-05 * weightValue + 9.5e-05 * r1 - 0.000115 * r2 + 0.000173 * r3 - 1.6e-05 * r4 - 8.5e-05 * r0 + 0.073857) * fZljx * a / fZljx;
        double trunkSmmRef = (-0.002026 * sex - 0.000523 * height - 7.8e-05 * weightValue + 0.000107 * r1 - 0.000209 * r2 - 0.000218 * r3 + 0.000252 * r4 + 0.00014 * r0 + 0.563068) * fZljx * a / fZljx;
        double lfSmmRef = (0.002695 * sex + 0.000179 * height + 0.000151 * weightValue - r1 * 0.000123 + 0.000177 * r2 - 0.000286 * r3 + 8.6e-05 * r4 + 3.2e-05 * r0 + 0.149791) * fZljx * a / fZljx;
        double rfSmmRef = (sex * 0.005565 + 0.000193 * height + weightValue * 0.000123 - r1 * 7e-05 + r2 * 0.000122 + r3 * 0.000116 - r4 * 0.000304 + r0 * 3.1e-05 + 0.151551) * fZljx * a / fZljx;


        // Slots are filled in the order lh, lf, rh, rf, trunk, each rounded by formatDouble2.
        result[0] = CalcUtil.formatDouble2(lhSmmRef);
        result[1] = CalcUtil.formatDouble2(lfSmmRef);
        result[2] = CalcUtil.formatDouble2(rhSmmRef);
        result[3] = CalcUtil.formatDouble2(rfSmmRef);
        result[4] = CalcUtil.formatDouble2(trunkSmmRef);

        LogUtil.logV("IGirp1_v2", "lhSkmKg " + lhSmmRef + " result " + result[0]);
        LogUtil.logV("IGirp1_v2", "rhSkmKg " + rhSmmRef + " result " + result[1]);
        LogUtil.logV("IGirp1_v2", "trunkSkmKg " + trunkSmmRef + " result " + result[2]);
        LogUtil.logV("IGirp1_v2", "lfSkmKg " + lfSmmRef + " result " + result[3]);
        LogUtil.logV("IGirp1_v2", "rfSkmKg " + rfSmmRef + " result " + result[4]);

        return result;
    }

    /**
     * Requires at least five entries in params.getImp(). Side effects: puts the electrode info
     * built from them on params, and stores the recomputed body fat on the WeightInfo, which is
     * read back below.
     */
    public double[] getIgirl1V2PartBfr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        List<Double> imp = params.getImp();
        WeightInfo weight = params.getWeight();
        double height = user.getHeight();
        double weightValue = weight.getWeight_kg();

        ElectrodeInfo electrodeInfo = new ElectrodeInfo();
        electrodeInfo.setImp(imp.get(0));
        electrodeInfo.setImp2(imp.get(1));
        electrodeInfo.setImp3(imp.get(2));
        electrodeInfo.setImp4(imp.get(3));
        electrodeInfo.setImp5(imp.get(4));
        params.electrodeInfo = electrodeInfo;

        double bfr = calBfr(params);
        weight.setBfr(bfr);
        // Reads the body fat back as a fraction, so 20 percent becomes 0.2, and with 70 kg the fat
        // weight below is 14 kg.
        double bfrDouble = weight.getBfr() / 100;

        double r = calWithoutBfr(params);

        int sex = user.getSex();
        double[] result = new double[10];

        double r0 = imp.get(0);
        double r1 = imp.get(1);
        double r2 = imp.get(2);
        double r3 = imp.get(3);
        double r4 = imp.get(4);
        double fZljx = r * 0.935806 - 0.225838;
        // 脂肪重量
        double fatWeight = bfrDouble * weightValue;
        // 各肢体的脂肪重量
        double lhYzzfRef = (0.004912 * sex - 2e-05 * height - weightValue * 4.2e-05 + 3.4e-05 * r1 - 2e-06 * r2 + 0.000108 * r3 - 1.7e-05 * r4 - 7.3e-05 * r0 + 0.074093) * fatWeight;
        double rhYzzfRef = (0.003779 * sex - 8.4e-05 * height + 3.9e-05 * weightValue + 2.7e-05 * r1 - r2 * 3.2e-05 + 2.8e-05 * r3 + 2.6e-05 * r4 - 3e-05 * r0 + 0.071435) * fatWeight;
        double trunkYzzfRef = (-0.057009 * sex - 0.002117 * height + 0.001441 * weightValue - 0.00021 * r1 - 7.4e-05 * r2 - 0.000952 * r3 + 0.001137 * r4 + r0 * 0.000115 + 0.773493) * fatWeight;
        double lfYzzfRef = (0.023429 * sex + 0.001174 * height - 0.000728 * weightValue + 6.3e-05 * r1 + 2.2e-05 * r2 + 0.000309 * r3 - 0.000502 * r4 + r0 * 2.5e-05 + 0.030966) * fatWeight;
        double rfYzzfRef = (0.024888 * sex + 0.001048 * height - 0.000709 * weightValue + r1 * 8.6e-05 + 8.7e-05 * r2 + 0.000506 * r3 - 0.000645 * r4 - 3.7e-05 * r0 + 0.050013) * fatWeight;
        // leanRatio times fZljx cancels back to weight minus fat weight, so with 70 kg and 14 kg
        // of fat each part's lean share is taken from 56 kg; a zero fZljx gives NaN.
        double leanRatio = (weightValue - fatWeight) / fZljx;
        // 肢体脂肪重量占该肢体总重量（脂肪 + 肌肉）的比例
        double lhBfr = lhYzzfRef / (lhYzzfRef + (-0.00377 * sex + 0.000109 * height - 0.000112 * weightValue - 9e-06 * r1 + 2.5e-05 * r2 + 0.000214 * r3 - 1.8e-05 * r4 - 0.000118 * r0 + 0.061733) * leanRatio * fZljx);
        double rhBfr = rhYzzfRef / (rhYzzfRef + (-0.002463 * sex + 4.2e-05 * height - 8.3e-05 * weightValue + 9.5e-05 * r1 - 0.000115 * r2 + 0.000173 * r3 - 1.6e-05 * r4 - 8.5e-05 * r0 + 0.073857) * leanRatio * fZljx);
        double trunkBfr = trunkYzzfRef / (trunkYzzfRef + (-0.002026 * sex - 0.000523 * height - 7.8e-05 * weightValue + 0.000107 * r1 - 0.000209 * r2 - 0.000218 * r3 + 0.000252 * r4 + 0.00014 * r0 + 0.563068) * leanRatio * fZljx);
        double lfBfr = lfYzzfRef / (lfYzzfRef + (0.002695 * sex + 0.000179 * height + 0.000151 * weightValue - r1 * 0.000123 + 0.000177 * r2 - 0.000286 * r3 + 8.6e-05 * r4 + 3.2e-05 * r0 + 0.149791) * leanRatio * fZljx);
        double rfBfr = rfYzzfRef / (rfYzzfRef + leanRatio * (sex * 0.005565 + height * 0.000193 + weightValue * 0.000123 - r1 * 7e-05 + r2 * 0.000122 + r3 * 0.000116 - r4 * 0.000304 + r0 * 3.1e-05 + 0.151551) * fZljx);
        // Percentages are rounded to one decimal with formatDouble1 and stored in the order lh,
        // lf, rh, rf, trunk; for example 1.12 kg of fat against 3.36 kg of lean share gives 25.0.
        result[0] = CalcUtil.formatDouble1(lhBfr * 100);
        result[1] = CalcUtil.formatDouble1(lfBfr * 100);
        result[2] = CalcUtil.formatDouble1(rhBfr * 100);
        result[3] = CalcUtil.formatDouble1(rfBfr * 100);
        result[4] = CalcUtil.formatDouble1(trunkBfr * 100);

        LogUtil.logV("IGirp1_v2", "lhBfr " + lhBfr + " result " + result[0]);
        LogUtil.logV("IGirp1_v2", "rhBfr " + rhBfr + " result " + result[1]);
        LogUtil.logV("IGirp1_v2", "trunkBfr " + trunkBfr + " result " + result[2]);
        LogUtil.logV("IGirp1_v2", "lfBfr " + lfBfr + " result " + result[3]);
        LogUtil.logV("IGirp1_v2", "rfBfr " + rfBfr + " result " + result[4]);
        return result;

    }



    @Override
    public String getCurrentStatus(IcCustomBfaReqParams paramsRequestModel) {
        int currentItem = paramsRequestModel.getCurrentBodyPart();
        Map<Integer, Double> currentBodyMap = paramsRequestModel.getCurValueMap();
        // The value map must hold an entry for the current body part, since unboxing a missing
        // Double throws a NullPointerException.
        double currentValue = currentBodyMap.get(currentItem);
        double[] range = genderRange.getRange(paramsRequestModel.getCurrentBodyPart());
        String[] displayArray = display.getDisplayArray(paramsRequestModel);
        // The display picks the position the value falls into within the gender range, and that
        // position indexes the label array, so it must lie within its bounds.
        int currentStatusPosition = display.getCurrentStatusPosition(currentValue, range);
        return displayArray[ currentStatusPosition];
    }

    @Override
    public int getCurrentColor(IcCustomBfaReqParams params) {
        Integer currentItem = params.getCurrentBodyPart();
        Map<Integer, Double> map = params.getCurValueMap();
        // Same lookup as getCurrentStatus, but the position indexes the color array instead of the
        // labels; the same missing-entry rule applies.
        double currentValue = map.get(currentItem);

        double[] range = genderRange.getRange(params.getCurrentBodyPart());
        int[] displayColorArray = display.getColorArray(params);
        int currentStatusPosition = display.getCurrentStatusPosition(currentValue, range);

        return displayColorArray[currentStatusPosition];
    }
}
