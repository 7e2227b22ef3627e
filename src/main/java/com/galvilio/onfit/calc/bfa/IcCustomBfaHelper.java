/*
 * Builds body-composition results for one weight record. setBfaImp picks a display, a range set, a
 * calculator and a gender range from the request; calResult, calCompareResult and their helpers
 * then read from those four objects. setCurrentValue first recalculates derived fields on the
 * WeightInfo and then copies them into the request's curValueMap, keyed by numeric body-index
 * codes. The result and compare paths turn that map into adapter rows of values, statuses, colors
 * and units. The helper is a process-wide singleton, so the implementation objects and stored
 * results are shared by every caller until setBfaImp runs again.
 */
package com.galvilio.onfit.calc.bfa;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.KoScaleType;
import com.galvilio.onfit.app.utils.DataUtil;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.CalcBfrGrade;
import com.galvilio.onfit.calc.CalcUtil;
import com.galvilio.onfit.calc.ReportRangeUtil;
import com.galvilio.onfit.calc.UnitUtil;
import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.base.IcManRang;
import com.galvilio.onfit.calc.bfa.base.IcWomanRang;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaResult;
import com.galvilio.onfit.calc.bfa.imp.cal.Igrip1v1BfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.Igrip1v2BfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.Igrip2v1BfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.T8v2BfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.T9BfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.TxBfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.cal.WellandBfaCalculate;
import com.galvilio.onfit.calc.bfa.imp.display.Igrip1v1BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.Igrip1v2BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.Igrip2v1BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.ReportBfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.T8v2BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.T9BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.TxBfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.Welland03BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.Welland04BfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.WellandBfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.display.WellandWaterContainBfaDisplay;
import com.galvilio.onfit.calc.bfa.imp.range.Igrip1v1BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.Igrip1v2BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.Igrip2v1BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.ReportBfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.T8v2BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.T9BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.TxBfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.Welland03BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.Welland04BfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.WellandBfaRange;
import com.galvilio.onfit.calc.bfa.imp.range.WellandWaterContainBfaRange;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.CompareHeaderInfo;
import com.galvilio.onfit.mvp.model.entity.CompareInfo;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.model.entity.MeasureSebitem;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class IcCustomBfaHelper {

    /**
     * Single shared instance, created lazily by getInstance with double-checked locking; volatile
     * makes the constructed object visible to other threads once it is published.
     */
    private static volatile IcCustomBfaHelper bfaHelper;


    /**
     * Last full result built by getAllResult, stored as a clone of the one returned to the caller.
     */
    private IcCustomBfaResult result;
    /**
     * Last comparison built by calCompareResult(reqParams1, reqParams2), returned again by both
     * getCompareResult and the no-argument calCompareResult.
     */
    private IcCustomBfaResult compareResult;

    /**
     * Supplies names, icons, units, decimal places, status texts and color arrays per body index;
     * it is replaced on every setBfaImp call.
     */
    private IcCustomBfaDisplay display;
    /**
     * Range source chosen with display in setBfaImp; getCommonCurrentBodyType checks whether it is
     * a ReportBfaRange.
     */
    private IcCustomBfaRange rangeImp;
    /**
     * Sex-specific range and limit source; setBfaImp uses IcManRang when the user's sex is 0 and
     * IcWomanRang otherwise.
     */
    private IcGenderRange genderRange;
    /**
     * Calculator that reCalWtAndSaveToDb and getSingleCalResult call for values such as BMR,
     * muscle and water mass.
     */
    private IcBfaCalculate calculateImp;


    /**
     * Request the helper currently works on; getAllResult reads its weight and account info
     * through this field rather than through its own argument.
     */
    private IcCustomBfaReqParams reqParams;


    private String TAG = getClass().getSimpleName();

    /**
     * Private so instances come only from getInstance.
     */
    private IcCustomBfaHelper(IcCustomBfaReqParams params) {
        reqParams = params;
    }

    /**
     * Only the first call's params are stored; later calls return the existing instance and ignore
     * their argument, so callers replace the request through setReqParams or setBfaImp.
     */
    public static IcCustomBfaHelper getInstance(IcCustomBfaReqParams params) {

        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (bfaHelper == null) {
            synchronized (IcCustomBfaHelper.class) {
                if (bfaHelper == null) {
                    bfaHelper = new IcCustomBfaHelper(params);
                }
            }
        }

        return bfaHelper;
    }

    public IcCustomBfaResult getResult() {
        return result;
    }

    public IcCustomBfaResult getCompareResult() {
        return compareResult;
    }

    /**
     * Returns the stored comparison without computing anything; the two-argument overload is the
     * one that builds it.
     */
    public IcCustomBfaResult calCompareResult() {
        return compareResult;
    }

    public IcCustomBfaReqParams getReqParams() {
        return reqParams;
    }

    public void setReqParams(IcCustomBfaReqParams params) {
        this.reqParams = params;
    }

    /**
     * Must run before calResult or getAllResult, because those dereference display, genderRange
     * and calculateImp. It also replaces reqParams and ends by setting the weight decimal places
     * and unit label on the new display.
     */
    public void setBfaImp(Context context, IcCustomBfaReqParams params) {
        this.reqParams = params;

        // The type code decides which display, range and calculator trio is built below.
        int type = getCustomBfaType(params);


        User user = params.getUser();

        // Sex code 0 selects the men's ranges; any other value, including unexpected codes,
        // selects the women's ranges.
        if (user.getSex() == 0) {
            genderRange = new IcManRang();
        } else {
            genderRange = new IcWomanRang();
        }

        // getCustomBfaType returns only 11 or 0, so this switch reaches either case 11 or the
        // default. The default takes the common Welland display, range and calculator, so
        // initWeightUnit below always finds a display.
        switch (type) {
            // Each case builds a display first and then a range from params, and hands both with
            // genderRange to a calculator; the cast matches the range class the calculator's
            // constructor takes.
            case 1:
                display = new T9BfaDisplay(context);
                rangeImp = new T9BfaRange(params);
                calculateImp = new T9BfaCalculate((T9BfaRange) rangeImp, display, genderRange);
                break;
            case 2:
                display = new Igrip2v1BfaDisplay(context);
                rangeImp = new Igrip2v1BfaRange(params);
                calculateImp = new Igrip2v1BfaCalculate((Igrip2v1BfaRange) rangeImp,display, genderRange);

                break;
            case 3:
                display = new Igrip1v2BfaDisplay(context);
                rangeImp = new Igrip1v2BfaRange(params);

                calculateImp = new Igrip1v2BfaCalculate((Igrip1v2BfaRange) rangeImp,display, genderRange);

                break;
            case 4:
                display = new Igrip1v1BfaDisplay(context);
                rangeImp = new Igrip1v1BfaRange(params);
                calculateImp = new Igrip1v1BfaCalculate((Igrip1v1BfaRange) rangeImp,display, genderRange);
                break;
            case 5:

                display = new T8v2BfaDisplay(context);
                rangeImp = new T8v2BfaRange(params);

                calculateImp = new T8v2BfaCalculate((T8v2BfaRange) rangeImp, display, genderRange);

                break;
            case 6:
                display = new TxBfaDisplay(context);
                rangeImp = new TxBfaRange(params);

                calculateImp = new TxBfaCalculate((TxBfaRange) rangeImp,display, genderRange);
                break;
            case 7:
                display = new WellandBfaDisplay(context);
                rangeImp = new WellandBfaRange(params);
                calculateImp = new WellandBfaCalculate((WellandBfaRange) rangeImp,display, genderRange);
                break;
            case 8:

                display = new WellandWaterContainBfaDisplay(context);
                rangeImp = new WellandWaterContainBfaRange(params);
                calculateImp = new WellandBfaCalculate((WellandWaterContainBfaRange) rangeImp,display,genderRange);

                break;
            case 9:
                display = new Welland03BfaDisplay(context);
                rangeImp = new Welland03BfaRange(params);
                calculateImp = new WellandBfaCalculate((Welland03BfaRange) rangeImp,display, genderRange);
                break;
            case 10:
                display = new Welland04BfaDisplay(context);
                rangeImp = new Welland04BfaRange(params);
                calculateImp = new WellandBfaCalculate((Welland04BfaRange) rangeImp,display,genderRange);
                break;
            case 11:
                // Report data: the weight's ext_data is rebuilt first, and if it is still blank
                // the record is recalculated from rebuilt data and written to the database before
                // the report display and range are built.
                WeightInfo weightInfo = params.getWeight();
                ReportRangeUtil.rebuildReportWeightExtData(weightInfo, params.getUser());
                // isTrimEmpty treats null, empty and whitespace-only ext_data the same way, so
                // every one of these cases takes the recalculate-and-save path.
                if (StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                    ReportRangeUtil.reCalData(weightInfo,
                            ReportRangeUtil.getICWeightDataByRebuild25(weightInfo, params.getUser()),
                            params.getUser());
                    GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
                }

                display = new ReportBfaDisplay(context);
                rangeImp = new ReportBfaRange(params);
                calculateImp = new WellandBfaCalculate((ReportBfaRange) rangeImp,display,genderRange);
                break;
            default:
                display = new WellandBfaDisplay(context);
                rangeImp = new WellandBfaRange(params);
                calculateImp = new WellandBfaCalculate((WellandBfaRange) rangeImp,display, genderRange);
                break;
        }

        // Runs after the switch so that it configures the display just created for this request.
        initWeightUnit(params);
    }

    /**
     * Returns false, so getAllResult always marks rows with color display off and never copies
     * limit values into sub-items.
     */
    private boolean supportDisplayStatusColor(IcCustomBfaReqParams params) {
        return false;
    }

    /**
     * Returns false, so every row built by getAllResult has value coloring turned off.
     */
    private boolean supportValueColor(IcCustomBfaReqParams params) {
        return false;
    }

    /**
     * Sets the decimal places for body index 1 (weight) from UnitUtil.getPoint and switches the
     * weight unit label to lb for unit code 2 or st:lb for code 3; other codes leave the display's
     * default label.
     */
    private void initWeightUnit(IcCustomBfaReqParams reqParams) {

        WeightInfo weightInfo = reqParams.getWeight();
        int weightUnitType = reqParams.getAccountInfo().getWeight_unit();
        // The map is written in place, so later display.getDecimalMap calls already see the weight
        // precision set here.
        HashMap<Integer, Integer> decimalMap = display.getDecimalMap();
        int point = UnitUtil.getPoint(weightInfo, weightUnitType);
        decimalMap.put(1, point);
        if (weightUnitType == 2) {
            display.setCommonWeightKgUnitDisplay("lb");
            display.setCommonWeightKgUnitType(2);
        } else if (weightUnitType == 3) {
            display.setCommonWeightKgUnitDisplay("st:lb");
            display.setCommonWeightKgUnitType(3);
        }
    }


    /**
     * Dispatches on reqType: 1 builds the full result, 2 a status color, 3 a status text, 4 a
     * range, 5 a limit range, 6 a color array and 7 calculated values. Types 2 to 6 fill a single
     * entry keyed by the current body part. Any other reqType returns an empty result.
     */
    public IcCustomBfaResult calResult(IcCustomBfaReqParams reqParams) {
        IcCustomBfaResult result = new IcCustomBfaResult();
        int reqType = reqParams.getReqType();

        switch (reqType) {
            case 1:
                result = getAllResult(reqParams);
                return result;
            case 2:
                // Needs curValueMap to already hold a value for the current part, for example from
                // an earlier full-result call; unboxing a missing value throws.
                int color = getSingleCurrentColor(reqParams);
                result.getCurrentDisplayColor().put(reqParams.getCurrentBodyPart(), color);
                return result;
            case 3:
                String currentDisplay = getSingleCurrentDisplay(reqParams);
                result.getCurrentDisplayResult().put(reqParams.getCurrentBodyPart(), currentDisplay);
                return result;
            case 4:
                // Returns the gender range as is; no current value is needed for this type.
                double[] range = genderRange.getRange(reqParams.getCurrentBodyPart());
                result.getBodyIndexSupportRange().put(reqParams.getCurrentBodyPart(), range);
                return result;
            case 5:
                double[] limitRange = genderRange.getLimit(reqParams.getCurrentBodyPart());
                result.getBodyIndexSupportLimitRange().put(reqParams.getCurrentBodyPart(), limitRange);
                return result;
            case 6:
                int[] intArray = display.getColorArray(reqParams);
                result.getBodyIndexSupportColor().put(reqParams.getCurrentBodyPart(), intArray);
                return result;
            case 7:

                // The result's own map is filled in place and then set back, so the returned
                // result holds one entry per requested part.
                HashMap<Integer, Double> calResult = result.getCalResult();
                getSingleCalResult(reqParams, calResult);
                result.setCalResult(calResult);

                return result;
        }
        return result;
    }

    /**
     * Computes each part listed in needCalResultIndexPart with the calculator and writes it into
     * calResult. Parts without a case here store 0, and a part listed twice is computed twice,
     * with the last value kept.
     */
    private void getSingleCalResult(IcCustomBfaReqParams reqParams, HashMap<Integer, Double> calResult) {

        for (Integer currentBodyPart : reqParams.needCalResultIndexPart) {
            double singleResult = 0;
            switch (currentBodyPart) {
                case 3:
                    singleResult = calculateImp.calBfr(reqParams);
                    break;
                case 6:
                    singleResult = calculateImp.calUvi(reqParams);
                    break;
                case 10:
                    singleResult = calculateImp.calRomContain(reqParams);
                    break;
                case 21:
                    singleResult = calculateImp.calWithoutBfr(reqParams);
                    break;
                case 16:
                    singleResult = calculateImp.calWaterContain(reqParams);
                    break;
                case 17:
                    singleResult = calculateImp.calPpContain(reqParams);
                    break;
                case 24:
                    singleResult = calculateImp.calMt(reqParams);
                    break;
                case 25:
                    singleResult = calculateImp.calWhr(reqParams);
                    break;
                case 12:
                    singleResult = calculateImp.calRosmContain(reqParams);
                    break;
                case 13:
                    singleResult = calculateImp.calBm(reqParams);
                    break;
                case 14:
                    singleResult = calculateImp.calBmr(reqParams);
                    break;
                default:
                    break;
            }


            // Runs for every listed part, so parts without a calculator case still appear in the
            // map, with 0.
            calResult.put(currentBodyPart, singleResult);
        }

    }


    /**
     * The value's position within the gender range picks an entry from the part's color array; the
     * caller must make sure that position is inside the array.
     */
    private int getSingleCurrentColor(IcCustomBfaReqParams reqParams) {
        Integer currentBodyPart = reqParams.getCurrentBodyPart();
        double[] range = genderRange.getRange(currentBodyPart);
        int statusPosition = display.getCurrentStatusPosition(reqParams.getCurValueMap().get(currentBodyPart), range);


        int[] ints = display.getBodyIndexSupportColor().get(currentBodyPart);
        return ints[statusPosition];
    }

    /**
     * Same position lookup as getSingleCurrentColor, but it indexes the part's status text array
     * instead of the color array.
     */
    private String getSingleCurrentDisplay(IcCustomBfaReqParams reqParams) {
        Integer currentBodyPart = reqParams.getCurrentBodyPart();
        double[] range = genderRange.getRange(currentBodyPart);
        int statusPosition = display.getCurrentStatusPosition(reqParams.getCurValueMap().get(currentBodyPart), range);
        String[] displayMap = display.getBodyIndexSupportDisplay().get(currentBodyPart);

        return displayMap[statusPosition];
    }


    /**
     * Builds a side-by-side comparison of two records: reqParams1 is the left side and reqParams2
     * the right. Each compared value is right minus left, while the displayed difference is the
     * absolute value. The header row goes at position 0 and one row follows per compared index, in
     * the order canCompares is built.
     */
    public IcCustomBfaResult calCompareResult(IcCustomBfaReqParams reqParams1, IcCustomBfaReqParams reqParams2) {

        String lang = reqParams1.getLang();

        WeightInfo weightInfo_left = reqParams1.getWeight();
        WeightInfo weightInfo_right = reqParams2.getWeight();

        int leftBfaType = getCustomBfaType(reqParams1);
        int rightBfaType = getCustomBfaType(reqParams2);


        // Each side gets its own setBfaImp and setCurrentValue, so each record is recalculated
        // under its own configuration before its curValueMap is filled.
        setBfaImp(reqParams1.context, reqParams1);
        setCurrentValue(reqParams1);


        // After this call display and genderRange belong to reqParams2, so names, units and
        // decimals for both columns come from the right side's configuration.
        setBfaImp(reqParams1.context, reqParams2);
        setCurrentValue(reqParams2);

        ArrayList<MultiItemEntity> list = new ArrayList<>();

        // Both results are needed below: the three mass rows 22, 16 and 17 are allowed without a
        // ko or zh_hans language only when both records pass is10ImpDev.
        boolean aTrue1 = DataUtil.is10ImpDev(reqParams1.getWeight());
        boolean aTrue2 = DataUtil.is10ImpDev(reqParams2.getWeight());

        ArrayList<Integer> canCompares = new ArrayList<>();
        canCompares.add(1);
        canCompares.add(2);
        canCompares.add(3);

        // Weight, BMI and body fat (1, 2, 3) are always compared; every other index needs a
        // positive bfr on both records.
        if (reqParams1.getWeight().getBfr() > 0 && reqParams2.getWeight().getBfr() > 0) {

            // This check uses an exact match on "ko", while later checks use contains, so a
            // language such as "ko_kr" still adds index 9 here.
            if (!lang.equals("ko")) {
                canCompares.add(9);
            }

            canCompares.add(21);

            // Indexes 4 and 5 are added only when both records have a positive hr value.
            if (reqParams1.getWeight().getHr() > 0 && reqParams2.getWeight().getHr() > 0) {
                canCompares.add(4);
                canCompares.add(5);
            }

            // Both sides must be one of types 1, 2, 3, 5 or 6 to get this fixed set; if either
            // side is not, the else branch's language- and data-dependent set applies.
            if (isKoSpecialBfa(leftBfaType) && isKoSpecialBfa(rightBfaType)) {
                canCompares.add(6);
                canCompares.add(10);
                canCompares.add(12);
                canCompares.add(13);
                canCompares.add(24);
                canCompares.add(25);
                canCompares.add(22);
                canCompares.add(16);
                canCompares.add(17);
                canCompares.add(19);

            } else {

                canCompares.add(20);
                canCompares.add(6);


                // Index 7 is left out only when the language contains "ko" and both records have
                // electrode 8.
                if (!lang.contains("ko") || reqParams1.getWeight().getElectrode() != 8 || reqParams2.getWeight().getElectrode() != 8) {
                    canCompares.add(7);
                }

                canCompares.add(10);

                // Index 11 is added only when, on both records, rosm is below rom.
                if (reqParams1.getWeight().getRosm() < reqParams1.getWeight().getRom() && reqParams2.getWeight().getRosm() < reqParams2.getWeight().getRom()) {
                    canCompares.add(11);
                }

                canCompares.add(13);
                canCompares.add(8);
                canCompares.add(14);
                canCompares.add(15);

                // && binds tighter than ||, so this reads: Korean, or Simplified Chinese, or both
                // records pass is10ImpDev.
                if (lang.contains("ko") || lang.contains("zh_hans") || aTrue1 && aTrue2) {
                    canCompares.add(22);
                    canCompares.add(16);
                    canCompares.add(17);
                }

            }

        }


        // These maps come from the display configured for reqParams2, as set by the last setBfaImp
        // call.
        HashMap<Integer, Integer> nameStringResourceMap = display.getBodyIndexNameStringResource();
        HashMap<Integer, Integer> decimalMap = display.getDecimalMap();
        CompareHeaderInfo compareHeaderInfo = new CompareHeaderInfo();

        for (
                Integer canCompare : canCompares) {

            HashMap<Integer, Double> curValueMap_left = reqParams1.getCurValueMap();
            HashMap<Integer, Double> curValueMap_right = reqParams2.getCurValueMap();

            // An index missing from either map compares as 0, so a missing left value of 0 against
            // a right value of 5 gives a result of 5.
            Double left = curValueMap_left.get(canCompare);
            Double right = curValueMap_right.get(canCompare);
            // Reassigning the unboxed 0 to left and right keeps them non-null for the arithmetic
            // and formatting below.
            left = left != null ? left : 0;
            right = right != null ? right : 0;


            CompareInfo compareInfo = new CompareInfo();

            compareHeaderInfo.setLeftMeasureTime(reqParams1.getWeight().getMeasured_time());
            compareHeaderInfo.setRightMeasureTime(reqParams2.getWeight().getMeasured_time());
            compareInfo.setViewType(110);

            Integer nameResourceId = nameStringResourceMap.get(canCompare);
            // Signed difference, right minus left: left 72.5 and right 70.0 give -2.5. Only the
            // displayed difference drops the sign.
            double result = right - left;


            compareInfo.setCompareResult(result);

            if (nameResourceId != null) {
                compareInfo.setPartNameResourceId(nameResourceId);
            }
            // Indexes without a unit entry get type -1, which sends them to the default formatting
            // branch.
            Integer unitType = display.getBodyIndexUnit().get(canCompare);

            unitType = unitType == null ? -1 : unitType;
            String unitResult = display.getBodyIndexUnitDisplay().get(canCompare);
            unitResult = unitResult == null ? "" : unitResult;


            // Indexes without a decimal entry default to one decimal place.
            Integer decimal = decimalMap.get(canCompare);

            decimal = decimal != null ? decimal : 1;

            // Weight formats differently for each unit, and its result is also copied into the
            // header row.
            if (canCompare == 1) {
                compareInfo.setCompareResult(result);
                // For pounds the stored lb weights are compared; a side without one converts its
                // kg value. Stone applies kgToSt to both sides and to the absolute difference.
                if (unitType == 2) {
                    double weight_leftLb = weightInfo_left.getWeight_lb();
                    double weight_rightLb = weightInfo_right.getWeight_lb();
                    // A stored lb value of 0 or less counts as missing and is replaced by kg times
                    // 2.2046226, so 70 kg becomes about 154.32 lb.
                    if (weight_leftLb <= 0) {
                        weight_leftLb = left * 2.2046226;
                    }
                    if (weight_rightLb <= 0) {
                        weight_rightLb = right * 2.2046226;
                    }

                    setKgLbCompareResult(weight_leftLb, weight_rightLb, decimal, unitResult, compareInfo);

                } else if (unitType == 3) {
                    // Stone display is converted from the kg values, and the difference shown is
                    // kgToSt of the absolute kg difference.
                    compareInfo.setLeftDisplay(CalcUtil.kgToSt(left, decimal));
                    compareInfo.setRightDisplay(CalcUtil.kgToSt(right, decimal));

                    String resultDisplay = CalcUtil.kgToSt(Math.abs(result), decimal);
                    compareInfo.setCompareDisplayResult(resultDisplay);
                } else {
                    setKgLbCompareResult(left, right, decimal, unitResult, compareInfo);
                }

                // The header copies whatever signed result and display text the weight row ended
                // up with.
                compareHeaderInfo.setWtCompareResult(compareInfo.getCompareResult());
                compareHeaderInfo.setWtCompareDisplayResult(compareInfo.getCompareDisplayResult());

            } else {
                // Every index except weight goes through formatCompareResultDisplay, which also
                // sets the row's left and right display strings.
                String compareDisplayResult = formatCompareResultDisplay(unitType, unitResult, decimal, left, right, compareInfo);
                compareInfo.setCompareDisplayResult(compareDisplayResult);
            }

            // Body fat also feeds the header, together with the raw left and right values.
            if (canCompare == 3) {
                compareHeaderInfo.setBfrCompareDisplayResult(compareInfo.getCompareDisplayResult());
                compareHeaderInfo.setBfrCompareResult(compareInfo.getCompareResult());
                compareHeaderInfo.setLeftBfr(left);
                compareHeaderInfo.setRightBfr(right);
            }

            list.add(compareInfo);
        }

        // The header goes in front only after all rows are built, so it is always the first entry
        // of the list.
        list.add(0, compareHeaderInfo);

        IcCustomBfaResult compareResult = new IcCustomBfaResult();
        compareResult.setCompareAdapterList(list);
        // The stored request is set back to reqParams1 at the end, but display and the other
        // implementation objects still belong to reqParams2.
        this.compareResult = compareResult;
        this.reqParams = reqParams1;
        return compareResult;
    }

    /**
     * Shows both sides with the given decimal places and unit. The difference comes from the two
     * display strings parsed back to numbers, so it agrees with what is shown: when shown to one
     * place, 70.04 and 70.16 appear as 70.0 and 70.2, and the difference shown is 0.2 rather than
     * 0.1.
     */
    private void setKgLbCompareResult(double left, double right, Integer decimal, String unitResult, CompareInfo compareInfo) {
        String leftDisplay = UnitUtil.getDislapyVaule(left, decimal);
        String rightDisplay = UnitUtil.getDislapyVaule(right, decimal);
        compareInfo.setLeftDisplay(leftDisplay + unitResult);
        compareInfo.setRightDisplay(rightDisplay + unitResult);

        // Parsing needs getDislapyVaule to return a plain number string; a string
        // Double.parseDouble cannot read throws NumberFormatException.
        double leftDouble = Double.parseDouble(leftDisplay);
        double rightDouble = Double.parseDouble(rightDisplay);

        String resultDisplay = UnitUtil.getDislapyVaule(Math.abs(rightDouble - leftDouble), decimal);
        compareInfo.setCompareDisplayResult(resultDisplay);
    }


    /**
     * Builds one adapter row per body index that the display supports, after refreshing
     * curValueMap. Indexes 26, 27 and 28 produce special views instead of rows. Each row gets a
     * status and color from the gender range, a value formatted for its unit, and a name, icon and
     * explanation resource with fallbacks.
     */
    private IcCustomBfaResult getAllResult(IcCustomBfaReqParams reqParams) {


        String lang = reqParams.getLang();

        // This is false in practice, so the limit block further down is skipped.
        boolean aTrueFalse = supportDisplayStatusColor(reqParams);


        IcCustomBfaResult result = new IcCustomBfaResult();

        // The order of this list sets the order of adapterList rows.
        ArrayList<Integer> bodyIndexs = display.getSupportBodyIndex(reqParams);
        HashMap<Integer, Integer> currentDisplayColor = new HashMap<>();
        HashMap<Integer, String> currentDisplayResult = new HashMap<>();
        ArrayList<MultiItemEntity> adapterList = new ArrayList<>();


        // Has to run before the loop, which reads every value from the curValueMap filled here.
        setCurrentValue(reqParams);

        HashMap<Integer, Integer> nameStringResourceMap = display.getBodyIndexNameStringResource();
        HashMap<Integer, Integer> explainResource = display.getBodyIndexExplainResource();
        HashMap<Integer, Integer> iconResource = display.getBodyIndexIconResource();

        HashMap<Integer, Integer> bodyIndexUnit = display.getBodyIndexUnit();

        // The unit, unit-type and decimal maps are passed by reference; putIntDecimal later writes
        // into the result's decimal map, which is the display's own map.
        result.setUnitDisplay(display.getBodyIndexUnitDisplay());
        result.setUnitType(display.getBodyIndexUnit());

        result.setDecimalMap(display.getDecimalMap());

        for (Integer bodyIndex : bodyIndexs) {

            Integer unitType = display.getBodyIndexUnit().get(bodyIndex);

            unitType = unitType == null ? -1 : unitType;
            String unitResult = display.getBodyIndexUnitDisplay().get(bodyIndex);

            unitResult = unitResult == null ? "" : unitResult;


            // Indexes without a decimal entry default to one decimal place, both for rounding the
            // status value and for formatting.
            Integer decimal = display.getDecimalMap().get(bodyIndex);
            decimal = decimal != null ? decimal : 1;

            // Balance (26) adds no row; its view is attached only on pages 1 and 2, but the
            // balance record is loaded by data id in every case.
            if (bodyIndex == 26) {
                MeasureInfo balanceMeasureInfo = new MeasureInfo();
                balanceMeasureInfo.setViewType(106);

                // The balance view is attached only on pages 1 and 2.
                if (reqParams.currentPage == 2 || reqParams.currentPage == 1) {

                    result.setBalanceView(balanceMeasureInfo);
                }

                // Looks up the balance record by the weight's balance data id whatever the page.
                result.setBalance(GreenDaoManager.getBalanceByDataId(reqParams.getWeight().getBalance_data_id()));
                putIntDecimal(result.getDecimalMap(), bodyIndex, this.reqParams.getWeight(), this.reqParams.getAccountInfo());
                continue;
            }



            // Indexes 27 and 28 both set the electrode view with different view types; if both are
            // listed, the later one replaces the earlier.
            if (bodyIndex == 27) {
                MeasureInfo electrodeRingMeasureInfo = new MeasureInfo();
                electrodeRingMeasureInfo.setViewType(104);
                result.setElectrodeView(electrodeRingMeasureInfo);
                putIntDecimal(result.getDecimalMap(), bodyIndex, this.reqParams.getWeight(), this.reqParams.getAccountInfo());
                continue;
            }

            // Same as 27 but with view type 127.
            if (bodyIndex == 28) {
                MeasureInfo electrodeRingMeasureInfo = new MeasureInfo();
                electrodeRingMeasureInfo.setViewType(127);
                result.setElectrodeView(electrodeRingMeasureInfo);
                putIntDecimal(result.getDecimalMap(), bodyIndex, this.reqParams.getWeight(), this.reqParams.getAccountInfo());
                continue;
            }

            String[] displayMap = null;
            int[] intValue = null;

            // May be null or empty for indexes that have no range; the status lookup and the
            // hide-range checks below depend on this.
            double[] range = genderRange.getRange(bodyIndex);

            // Null when setCurrentValue did not fill this index; such rows skip the status and
            // color steps and show an original value of 0.
            Double originValue = reqParams.getCurValueMap().get(bodyIndex);
            LogUtil.logV(TAG, "partIndex " + bodyIndex);
            int color = -1;
            MeasureInfo measureInfo = new MeasureInfo();


            measureInfo.setSupportValueColor(supportValueColor(reqParams));
            if (originValue != null) {
                if (bodyIndex == 1) {
                    measureInfo.setOrgValueLb(reqParams.getWeight().getWeight_lb());
                }
                // The status is looked up with the value rounded as it is displayed
                double statusValue = originValue;
                // If any parse or format below throws, the exception is swallowed and the
                // unrounded value is used for the status lookup.
                try {
                    if (decimal == 1) {
                        statusValue = Double.parseDouble(UnitUtil.format1DecimalDisplay(originValue, "", -1));
                    } else if (decimal == 0) {
                        // With zero decimals the integer from ICAlgCommon_fixToInt is divided by
                        // 10 using integer division, so any remainder is dropped.
                        int i = UnitUtil.ICAlgCommon_fixToInt((float) statusValue) / 10;
                        statusValue = i;
                    } else {
                        // Any decimal setting other than 0 or 1 rounds through getDislapyVaule
                        // with two places.
                        String earlyVaule = UnitUtil.getDislapyVaule(statusValue, 2);
                        statusValue = Double.parseDouble(earlyVaule);
                    }
                } catch (Exception e) {

                }


                // The position selects the entry used from both the color array and the status
                // text array.
                int statusPosition = display.getCurrentStatusPosition(statusValue, range);
                LogUtil.logV(TAG, "position " + statusPosition);

                intValue = display.getBodyIndexSupportColor().get(bodyIndex);
                displayMap = display.getBodyIndexSupportDisplay().get(bodyIndex);

                // A color is taken only when both arrays exist and there are more colors than
                // range entries; otherwise the row keeps color -1 and gets no map entry.
                if (intValue != null && range != null && range.length < intValue.length) {

                    LogUtil.logV(TAG, "range size " + range.length);
                    LogUtil.logV(TAG, "colorArrays size : " + intValue.length);
                    color = intValue[statusPosition];
                    currentDisplayColor.put(bodyIndex, color);
                    measureInfo.setColor(color);

                }

                // Status text is stored whenever the position fits the array, but a row whose
                // value is 0 or below shows an empty status.
                if (displayMap != null && displayMap.length > 0 && displayMap.length > statusPosition) {
                    currentDisplayResult.put(bodyIndex, displayMap[statusPosition]);

                    // A value of 0 or below keeps the status text in currentDisplayResult but
                    // leaves the row's own status empty.
                    if (originValue <= 0) {
                        measureInfo.setStatus("");
                    } else {
                        measureInfo.setStatus(displayMap[statusPosition]);
                    }

                }
            }

            measureInfo.setViewType(100);
            // A missing value is stored as 0, and rows with 0 or less cannot be expanded and later
            // format as "- -".
            measureInfo.setOrgValue(originValue == null ? 0 : originValue);
            if (measureInfo.getOrgValue() <= 0) {
                measureInfo.setExpandable(false);
            }


            // Rows without a range hide their top section.
            if (range == null || range.length <= 0) {
                measureInfo.setHideTopRoot(true);
            }
            measureInfo.setSupportBarColor(false);
            measureInfo.setSupportColorDisplay(aTrueFalse);

            // The row's unit type defaults to 0 here, while formatting below uses the -1 default
            // held in unitType.
            Integer bodyIndexUnitType = bodyIndexUnit.get(bodyIndex);
            bodyIndexUnitType = bodyIndexUnitType == null ? 0 : bodyIndexUnitType;
            measureInfo.setDisplayUnitType(bodyIndexUnitType);
            // The stored lb value matters only for index 1, the one index that receives it above.
            String value = formatDisplay(bodyIndex, unitType, unitResult, decimal, measureInfo.getOrgValue(), measureInfo.getOrgValueLb());
            measureInfo.setValue(value);



            // Missing name, explanation and icon entries fall back to the empty string resource
            // and the kg icon, so the row still renders.
            Integer nameResourceId = nameStringResourceMap.get(bodyIndex);
            nameResourceId = nameResourceId == null ? R.string.key_string_empty : nameResourceId;
            measureInfo.setNameId(nameResourceId);
            Integer iconResourceId = iconResource.get(bodyIndex);
            iconResourceId = iconResourceId == null ? R.drawable.icon_kg : iconResourceId;
            measureInfo.setIconId(iconResourceId);
            measureInfo.setBodyIndex(bodyIndex);


            // Each row carries exactly one sub-item keyed by the same body index and holding the
            // same original value.
            MeasureSebitem subItem = new MeasureSebitem();
            subItem.setSubItemType(bodyIndex);
            subItem.setSupportBarColor(measureInfo.isSupportBarColor());
            subItem.setSuValue(measureInfo.getOrgValue());


            // Index 18 shows its status text instead of a number. Outside "ko" its color is
            // cleared; in "ko" a nonzero color blanks the text.
            if (bodyIndex == 18) {
                measureInfo.setExpandable(false);

                measureInfo.setValue(currentDisplayResult.get(bodyIndex));

                int color1 = measureInfo.getColor();
                if (!lang.equals("ko")) {
                    measureInfo.setColor(0);
                }
                if (lang.equals("ko") && color1 != 0) {
                    measureInfo.setValue("");
                }
            }
            // Index 23 is expandable only for types 1, 2, 3, 5 and 6; the type is read from the
            // stored request, not from the argument.
            if (bodyIndex == 23) {
                int reportBfaType = getCustomBfaType(this.reqParams);

                // Types 1, 2, 3, 5 and 6 are the same ones isKoSpecialBfa accepts.
                if (reportBfaType != 1 && reportBfaType != 2 && reportBfaType != 3 && reportBfaType != 5 && reportBfaType != 6) {
                    measureInfo.setExpandable(false);
                } else {
                    measureInfo.setExpandable(true);
                }

            }


            // Asks genderRange again instead of reusing range, with the same effect: a null or
            // empty range hides the sub-item's range.
            if (genderRange.getRange(bodyIndex) == null || genderRange.getRange(bodyIndex).length <= 0) {
                subItem.setHideRange(true);
            }


            // Index 19 replaces the formatted number with a body-type text.
            if (bodyIndex == 19) {
                measureInfo.setValue(getCommonCurrentBodyType(reqParams));
            }

            // When enabled, limit[0] and limit[1] are read as the minimum and maximum, so any
            // limit array used here needs at least two entries.
            if (aTrueFalse) {
                double[] limit = genderRange.getLimit(bodyIndex);
                if (limit != null && limit.length > 0) {
                    subItem.setMin(limit[0]);
                    subItem.setMax(limit[1]);
                    subItem.setMinDisplay(UnitUtil.getICAlgCommonPoint(limit[0]));
                    subItem.setMaxDisplay(UnitUtil.getICAlgCommonPoint(limit[1]));

                }
            }

            // A missing explanation falls back to the empty string resource.
            Integer explain = explainResource.get(bodyIndex);
            subItem.setExplainResourceId(explain == null ? R.string.key_string_empty : explain);

            measureInfo.addSubItem(subItem);
            adapterList.add(measureInfo);


            // This is the display's decimal map by way of the result, so the overrides below also
            // change what later lookups see.
            HashMap<Integer, Integer> decimaMap = result.getDecimalMap();

            putIntDecimal(decimaMap, bodyIndex, this.reqParams.getWeight(), this.reqParams.getAccountInfo());
        }


        // The returned result carries the per-index status colors and texts gathered in the loop
        // along with the display's full lookup tables.
        result.setCurrentDisplayColor(currentDisplayColor);
        result.setCurrentDisplayResult(currentDisplayResult);
        result.setBodyIndexSupportColor(display.getBodyIndexSupportColor());
        result.setBodyIndexSupportLimitRange(genderRange.getBodyIndexSupportDisplayLimit());
        result.setBodyIndexSupportRange(genderRange.getBodyIndexSupportDisplayRange());
        result.setBodyIndexSupportDisplay(display.getBodyIndexSupportDisplay());
        result.setAdapterSupportDisplay(display.getSupportBodyIndex(reqParams));
        result.setAdapterList(adapterList);
        // The caller gets the built object while the helper keeps a clone in this.result.
        this.result = result.clone();
        return result;
    }


    /**
     * Overrides decimal places per index: 0 for 4, 14 and 15, 2 for 25 and 1 for every other index
     * except 1. For weight (1) the map is left unchanged here.
     */
    private void putIntDecimal(HashMap<Integer, Integer> decimaMap, int bodyIndex, WeightInfo weightInfo, AccountInfo accountInfo) {
        switch (bodyIndex) {
            case 14:
            case 15:
            case 4:
                decimaMap.put(bodyIndex, 0);
                break;
            // The getPoint result is not stored, so weight keeps the precision initWeightUnit put
            // in the map.
            case 1:
                int weight_unit = accountInfo.getWeight_unit();
                UnitUtil.getPoint(weightInfo, weight_unit);
                break;
            // Index 25 gets two decimal places, matching formatDisplay's special case for it.
            case 25:
                decimaMap.put(25, 2);
                break;
            default:
                decimaMap.put(bodyIndex, 1);
                break;
        }
    }

    /**
     * For report data the text comes from ReportRangeUtil; otherwise it combines a body-fat grade
     * from account type, sex, age and bfr with a grade from sex and rom.
     */
    private String getCommonCurrentBodyType(IcCustomBfaReqParams reqParams) {

        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();

        int age = CalcAge.getAge(user.getBirthday());
        // The age passed to the grade lookup is derived from the user's birthday.
        int bodtype = CalcBfrGrade.getBfrGrade(reqParams.accountInfo.getBfa_type(), user.getSex(), age, weightInfo.getBfr(), KoScaleType.UNKNOW);
        int romType = CalcBfrGrade.getRomGrade(user.getSex(), weightInfo.getRom());

        // Both grades are computed first but are not used when the range is a report range.
        if (this.rangeImp instanceof ReportBfaRange) {
            return ReportRangeUtil.getBodyLvType(weightInfo, reqParams.context);
        }

        return CalcBfrGrade.getBodyTypeString(bodtype, romType, reqParams.context);
    }


    /**
     * Sets the left and right display strings and returns the absolute difference. Zero decimals
     * use whole numbers from ICAlgCommon_fixToInt divided by 10; any other setting takes the
     * difference from values rounded to one decimal.
     */
    private String formatCompareResultDisplay(int type, String unit, int decimal, double left, double right, CompareInfo compareInfo) {


        // Integer division drops each side's remainder before subtracting, so the whole numbers
        // shown and the difference agree.
        if (decimal == 0) {
            int tmpLeft = UnitUtil.ICAlgCommon_fixToInt((float) left) / 10;
            int tmpRight = UnitUtil.ICAlgCommon_fixToInt((float) right) / 10;

            compareInfo.setLeftDisplay(tmpLeft + unit);
            compareInfo.setRightDisplay(tmpRight + unit);

            // Unit text is appended to the absolute difference as well as to both sides.
            String leftRight = String.valueOf(Math.abs(tmpLeft - tmpRight));
            return leftRight + unit;
        } else {

            // These one-decimal strings without a unit are parsed for the difference, while the
            // shown strings use the unit and the index's decimal setting.
            String left1Decimal = UnitUtil.format1DecimalDisplay(left, "", -1);
            String right1Decimal = UnitUtil.format1DecimalDisplay(right, "", -1);


            String leftDisplay = UnitUtil.format1DecimalDisplay(left, unit, decimal);
            String rightDisplay = UnitUtil.format1DecimalDisplay(right, unit, decimal);




            // The difference is built from the one-decimal values, so it follows their rounding
            // rather than the raw inputs.
            double leftDouble = Double.parseDouble(left1Decimal);
            double rightDouble = Double.parseDouble(right1Decimal);

            double abs = Math.abs(leftDouble - rightDouble);

            compareInfo.setLeftDisplay(leftDisplay);
            compareInfo.setRightDisplay(rightDisplay);

            // The difference gets the same unit and decimal formatting as the two sides.
            return UnitUtil.format1DecimalDisplay(abs, unit, decimal);

        }

    }

    /**
     * Scales hr by 70 divided by a linear term in weight and height, then divides by 1000. For 70
     * kg and 170 cm the term is 0.896 + 1.037 - 0.1529 = 1.7801, so s is about 39.32, and an hr of
     * 500 gives about 19.66 before formatDouble1.
     */
    private double getHrIndex(IcCustomBfaReqParams reqParams) {
        WeightInfo weightInfo = reqParams.getWeight();
        double weight = weightInfo.getWeight_kg();
        int height = reqParams.getUser().getHeight();
        // Height is an int but is multiplied by a double here, so this step uses double
        // arithmetic.
        double s = 70 / ((weight * 0.0128) + (0.0061 * height) - 0.1529);
        double hrIndex = s * weightInfo.getHr() / 1000;

        return CalcUtil.formatDouble1(hrIndex);
    }

    /**
     * Recalculates derived fields first and then copies the record's fields into curValueMap under
     * body-index codes; existing entries with the same codes are overwritten.
     */
    private void setCurrentValue(IcCustomBfaReqParams reqParams) {

        WeightInfo weightInfo = reqParams.getWeight();
        // Must come before the puts, which read fields such as noBfr, bfrKg, healthWeight and the
        // kg masses that this call sets.
        reCalWtAndSaveToDb(reqParams);

        HashMap<Integer, Double> curValueMap = reqParams.getCurValueMap();

        // Each body-index code maps to one WeightInfo field; float and int fields are widened to
        // double.
        curValueMap.put(1, weightInfo.getWeight_kg());
        curValueMap.put(2, weightInfo.getBmi());
        curValueMap.put(3, weightInfo.getBfr());
        curValueMap.put(9, weightInfo.getRom());
        curValueMap.put(11, weightInfo.getRosm());
        curValueMap.put(20, weightInfo.getSfr());
        curValueMap.put(6, (double) weightInfo.getUvi());
        curValueMap.put(7, weightInfo.getVwc());
        curValueMap.put(8, weightInfo.getPp());

        curValueMap.put(10, weightInfo.getRomkg());
        curValueMap.put(12, weightInfo.getRosmKg());
        curValueMap.put(16, weightInfo.getVwcKg());
        curValueMap.put(17, weightInfo.getPpKg());

        curValueMap.put(15, (double) weightInfo.getBodyage());
        curValueMap.put(14, (double) weightInfo.getBmr());

        curValueMap.put(4, (double) weightInfo.getHr());
        curValueMap.put(5, weightInfo.getHrIndex());

        curValueMap.put(25, weightInfo.getWhr());

        curValueMap.put(22, weightInfo.getBfrKg());

        curValueMap.put(13, weightInfo.getBm());

        curValueMap.put(24, weightInfo.getMt());
        curValueMap.put(21, weightInfo.getNoBfr());

        curValueMap.put(23, weightInfo.getHealthWeight());
        // Codes 18 and 2 both hold BMI; 18 is the index that getAllResult shows as status text.
        curValueMap.put(18, weightInfo.getBmi());
        curValueMap.put(19, weightInfo.getBodyTypeValue());


    }

    /**
     * Fills derived fields on the WeightInfo in place and marks it recalculated. Types 1 to 6 take
     * kg masses from the calculator and derive percentages from them; all other types derive kg
     * masses from the stored percentages.
     */
    private void reCalWtAndSaveToDb(IcCustomBfaReqParams reqParams) {
        WeightInfo weightInfo = reqParams.getWeight();
        int type = getCustomBfaType(reqParams);

        // Of the type codes getCustomBfaType returns, 0 and 11 both make this false, so those
        // requests take the percentage branch.
        boolean hasDirectRomAndRosmSupport = type == 6 || type == 1 || type == 2 || type == 3 || type == 5 || type == 4;

        // Percentage branch: the healthy weight comes from height and sex, and each kg mass is its
        // percentage times weight over 100.
        if (!hasDirectRomAndRosmSupport) {
            weightInfo.setHealthWeight(getCommonHealthWeight(reqParams));

            // For example, pp 18 on a 70 kg weight gives a ppKg of 18 × 70 / 100 = 12.6.
            double ppKg = weightInfo.getPp() * weightInfo.getWeight_kg() / 100;
            double vwcKg = weightInfo.getVwc() * weightInfo.getWeight_kg() / 100;
            double romkg = weightInfo.getRom() * weightInfo.getWeight_kg() / 100;
            double rosmKg = weightInfo.getRosm() * weightInfo.getWeight_kg() / 100;
            weightInfo.setPpKg(ppKg);
            weightInfo.setVwcKg(vwcKg);
            weightInfo.setRomkg(romkg);

            weightInfo.setRosmKg(rosmKg);

        } else {

            // Calculator branch: the kg values come first, because the percentages below are
            // derived from them.
            weightInfo.setBmr((float) calculateImp.calBmr(reqParams));
            weightInfo.setBm(calculateImp.calBm(reqParams));
            weightInfo.setPpKg(calculateImp.calPpContain(reqParams));
            weightInfo.setVwcKg(calculateImp.calWaterContain(reqParams));
            weightInfo.setMt(calculateImp.calMt(reqParams));
            weightInfo.setWhr(calculateImp.calWhr(reqParams));
            weightInfo.setRosmKg(calculateImp.calRosmContain(reqParams));
            weightInfo.setRomkg(calculateImp.calRomContain(reqParams));
            weightInfo.setUvi((float) calculateImp.calUvi(reqParams));

            // Each percentage is its mass over weight times 100; a zero weight gives NaN or
            // infinity under double arithmetic.
            double vwc = weightInfo.getVwcKg() / weightInfo.getWeight_kg() * 100;
            double pp = weightInfo.getPpKg() / weightInfo.getWeight_kg() * 100;
            double rosm = weightInfo.getRosmKg() / weightInfo.getWeight_kg() * 100;
            double rom = weightInfo.getRomkg() / weightInfo.getWeight_kg() * 100;

            weightInfo.setVwc(vwc);
            weightInfo.setPp(pp);
            weightInfo.setRosm(rosm);
            weightInfo.setRom(rom);

            // The healthy weight in this branch comes from the calculator instead of the height
            // formula.
            weightInfo.setHealthWeight(calculateImp.getStandardWeight(reqParams));

        }

        // Fat-free mass is weight minus the fat share: 80 kg at 25 percent gives 80 - 20 = 60.
        double nbfr = weightInfo.getWeight_kg() - (weightInfo.getBfr() * weightInfo.getWeight_kg() / 100);
        weightInfo.setNoBfr(nbfr);

        // Fat mass on the same numbers is 25 × 80 / 100 = 20 kg.
        double bfrKg = weightInfo.getBfr() * weightInfo.getWeight_kg() / 100;
        weightInfo.setBfrKg(bfrKg);

        // hrIndex is refreshed only when hr is positive; otherwise any earlier value is left as it
        // was.
        if (weightInfo.getHr() > 0) {
            double hrIndex = getHrIndex(reqParams);
            weightInfo.setHrIndex(hrIndex);
        }
        weightInfo.setHasReCal(true);

    }

    /**
     * Divides weight by a reference weight from height squared times a factor. The factor is 22
     * for sex 0, and for other sexes 20.6 under types 1, 2, 3, 5 and 6 or 21 otherwise; the
     * quotient is scaled by 100. At 70 kg, 170 cm and sex 0: 7000 / (1.7 × 1.7 × 22 = 63.58),
     * about 110.1.
     */
    private double getKoBodyTypeValue(IcCustomBfaReqParams reqParams) {


        double bfaType = getCustomBfaType(reqParams);

        WeightInfo weightInfo = reqParams.getWeight();
        int sex = reqParams.getUser().getSex();
        int height = reqParams.getUser().getHeight();
        double bfrIndex;
        // The int type code is held in a double, but comparing it with these int constants still
        // tests equality exactly.
        if (bfaType == 1 || bfaType == 2 || bfaType == 3 || bfaType == 5 || bfaType == 6) {
            bfrIndex = sex == 0 ? 22 : 20.6;
        } else {
            bfrIndex = sex == 0 ? 22 : 21;

        }

        double bmi = weightInfo.getWeight_kg() * 100 / (((double) height / 100) * height / 100 * bfrIndex);
        return bmi;
    }

    /**
     * Healthy weight is height in metres squared times 22 for sex 0, or times 20.6 otherwise,
     * rounded by formatDouble2. 170 cm gives 2.89 × 22 = 63.58, or 2.89 × 20.6 = 59.534 for the
     * other branch.
     */
    private double getCommonHealthWeight(IcCustomBfaReqParams reqParams) {
        User user = reqParams.getUser();
        int sex = user.getSex();
        int height = user.getHeight();

        float weight;

        // height * height is computed in int before the float division; at normal heights this
        // stays far below int overflow.
        if (sex == 0) {
            weight = height * height / 10000.0F * 22.0F;
            double weightStandard = DecimalUtil.formatDouble2(weight);
            return weightStandard;
        } else {
            weight = height * height / 10000.0F * 20.6F;
            double weightStandard = DecimalUtil.formatDouble2(weight);
            return weightStandard;
        }
    }

    /**
     * A value of 0 or less shows "- -"; index 25 uses two places; other values are formatted by
     * unit type. Weight (1) converts to lb or stone for types 2 and 3, and types without a case
     * use the decimal setting.
     */
    private String formatDisplay(int partIndex, int type, String unit, int decimal, double originValue, double originValue_lb) {
        String contentDisplay = null;

        // Both missing values and real zeros show as "- -", which is why getAllResult defaults
        // missing values to 0.
        if (originValue <= 0) {
            return "- -";
        }

        // Index 25 ignores the unit type and decimal setting and always shows two places plus the
        // unit.
        if (partIndex == 25) {
            return UnitUtil.getDislapyVaule(originValue, 2) + unit;
        }

        // Only types 0, 2 and 3 have cases; the -1 that getAllResult gives indexes without a unit
        // goes to the default.
        switch (type) {
            case 2:
                if (partIndex == 1) {
                    // A stored lb value of 0 or less is replaced by kg times 2.2046226: 70 kg
                    // gives 154.32342 before formatting.
                    if(originValue_lb<=0){
                         originValue_lb =  originValue*2.2046226;
                    }
                    String dislapyVaule = UnitUtil.getDislapyVaule(originValue_lb, decimal);
                    contentDisplay = dislapyVaule + unit;
                } else {
                    contentDisplay = UnitUtil.format1DecimalDisplay(originValue, unit, type);
                }

                break;
            case 3:
                if (partIndex == 1) {
                    if(originValue_lb<=0){
                        originValue_lb =  originValue*2.2046226;
                    }
                    // Stone display here converts from pounds, while the compare path converts
                    // weight from kilograms with kgToSt.
                    contentDisplay = CalcUtil.lbToSt(originValue_lb, decimal);
                } else {
                    contentDisplay = UnitUtil.format1DecimalDisplay(originValue, unit, type);
                }

                break;
            case 0:
                if (partIndex == 1) {
                    double weight = originValue;
                    contentDisplay = UnitUtil.getDislapyVaule(weight, decimal) + unit;
                } else {
                    contentDisplay = UnitUtil.format1DecimalDisplay(originValue, unit, type);
                }

                break;
            // Zero decimals show the integer from ICAlgCommon_fixToInt divided by 10; any other
            // setting goes through one-decimal formatting.
            default:
                // With integer division, any remainder after dividing by 10 is dropped instead of
                // rounded.
                if (decimal == 0) {
                    int i = UnitUtil.ICAlgCommon_fixToInt((float) originValue) / 10;
                    contentDisplay = i + unit;
                } else {
                    contentDisplay = UnitUtil.format1DecimalDisplay(originValue, unit, -1);
                }
                break;
        }


        return contentDisplay;
    }




    /**
     * Type codes 1, 2, 3, 5 and 6 count as special; every other code, including 4, returns false.
     */
    private boolean isKoSpecialBfa(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * Only two codes come out of this method: 11 when ReportRangeUtil recognizes the record as
     * report data for the request's language, and 0 otherwise.
     */
    private int getCustomBfaType(IcCustomBfaReqParams reqParams) {
        WeightInfo weightInfo = reqParams.getWeight();

        // The language takes part in the decision, so the same record can give a different type
        // under a different language.
        if (ReportRangeUtil.isReportData(weightInfo, reqParams.getLang())) {
            return 11;
        }


        return 0;
    }


}
