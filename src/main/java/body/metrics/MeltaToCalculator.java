/*
 * Turns one weighing record and its user into a body-composition report, or two records into a
 * side-by-side comparison, with every value keyed by an integer part id. One shared instance holds
 * the current context and four providers. init picks a range table by sex and a metrics provider,
 * standard and algorithm by measure type, then applies the account's weight unit. calculate
 * dispatches on the context's operation code; its report path runs fillResultMap to derive values
 * into the context's value map, then buildReport turns each id into a display item. compare runs
 * init and fillResultMap for each side itself, and init must precede calculate.
 */
package body.metrics;

import app.elletix.algorithm.DualFrequencyAlgorithm;
import app.elletix.algorithm.EightElectrodeAlgorithm;
import app.elletix.algorithm.FourElectrodeAlgorithm;
import app.elletix.algorithm.Igrip2Algorithm;
import app.elletix.algorithm.NullAlgorithm;
import app.elletix.algorithm.T8Algorithm;
import app.elletix.algorithm.TxAlgorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.FemaleRangeTable;
import app.bodyindex.MaleRangeTable;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;

import app.compare.ScaleModel;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;

import app.metrics.AnalysisTextUtils;
import app.metrics.BodyComposition;
import app.metrics.MeltaToUtil;
import app.metrics.BodyTypeHelper;
import app.metrics.DateUtils;
import app.metrics.WeightFormatter;

import app.scale.ScaleManager;

import meltato.AdultScaleMetrics;
import meltato.AgeMetrics;
import meltato.BasicMetrics;
import meltato.BmiMetrics;
import meltato.BodyFatMetrics;
import meltato.ElderlyMetrics;
import meltato.ExtendedMetrics;
import meltato.KoreanMetrics;
import meltato.MuscleMetrics;
import meltato.SportsScaleMetrics;
import meltato.WeightOnlyMetrics;

import body.metrics2.AgeRangeStandard;
import body.metrics2.BmiStandardRanges;
import body.metrics2.ElleTixStandardA;
import body.metrics2.ElleTixStandardB;
import body.metrics2.ElleTixStandardC;
import body.metrics2.BodyIndexFormulaA;
import body.metrics2.BodyIndexFormulaC;
import body.metrics2.ExtDataBodyStandard;
import body.metrics2.SexHeightRangeStandard;
import body.metrics2.WeightRangeStandard;
import body.metrics2.WeightRangeStandardAlt;

import android.content.Context;
import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import app.metrics.WeightDataUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.CompareMeasureItem;
import com.galvilio.onfit.mvp.model.entity.CompareResultItem;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.galvilio.onfit.R;

/**
 * Only getInstance creates an instance, since the constructor is private; the context passed there
 * stays current only until the next init or compare replaces it.
 */
public class MeltaToCalculator {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed instance
     * once another thread has assigned it.
     */
    private static volatile MeltaToCalculator sInstance;
    /**
     * Context read by getMeasureType, calcBodyIndex, putPartState and the range formatting in
     * buildReport; set by the constructor and by init, and set back to the left context at the end
     * of compare.
     */
    private MeasureContext currentData;
    /**
     * Clone of the report from the latest buildReport call, returned by getLastResult; null until
     * a report has been built.
     */
    private ChartDataSource lastResult;
    /**
     * Result of the latest compare call; each call replaces it, and it is null before the first.
     */
    private ChartDataSource compareResult;
    private String tag = getClass().getSimpleName();
    /**
     * These four fields are assigned only in init: calcHelper, dataProvider and deviceProcessor by
     * measure type, rangeProvider by sex. They stay null until init runs.
     */
    private MeltaTo calcHelper;
    private BodyReportBase dataProvider;
    /**
     * getBodyTypeText checks whether this is an ExtDataBodyStandard to choose where its body-type
     * text comes from.
     */
    private ReferenceRanges deviceProcessor;
    private RangeTable rangeProvider;

    /**
     * True when the standard-measure flag is on or the stored user id is not above zero;
     * getMeasureType then picks type 11 for a record without a valid adc.
     */
    private static boolean isUnlogged() {
        return MKHelper.isStandardMeasure() || MKHelper.getUid() <= 0L;
    }

    // Stores the display precision state of a part; the weight part only refreshes its division.
    private void putPartState(HashMap map, int pixelNumber, WeightInfo weightInfo, AccountInfo accountInfo) {
        // Id 1 returns before the map is written, so the part state map gets no entry for it and
        // the getDivision result is not kept. Ids 4, 14 and 15 map to 0, id 25 maps to 2, and
        // every other id, including the special rows 26 to 28, maps to 1.
        int state;
        switch (pixelNumber) {
            case 1:
                WeightFormatter.getDivision(weightInfo, accountInfo.getWeight_unit());
                return;
            case 15:
            case 14:
            case 4:
                state = 0;
                break;
            case 25:
                state = 2;
                break;
            default:
                state = 1;
                break;
        }
        map.put(pixelNumber, state);
    }

    /**
     * Fills the record's derived fields in place, choosing the branch by getMeasureType.
     * totalWeight is read once before the branch, so the body-fat kilograms at the end use that
     * same weight.
     */
    private void computeDerivedValues(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        measureContext.getLanguage();
        int wtMeasureType = this.getMeasureType(measureContext);
        double totalWeight = weightInfo.getWeight_kg();
        // Fat-free weight is the weight minus its fat share: 70 kg with bfr 20 gives 70 - 14 = 56.
        // The second branch below overwrites this with a calcHelper value.
        weightInfo.setNoBfr(totalWeight - totalWeight * weightInfo.getBfr() / 100.0D);
        // Any type outside 1 to 6 converts the scale's own percentages to kilograms and asks the
        // SDK for whr; types 1 to 6 take every value from calcHelper instead.
        if (wtMeasureType != 6 && wtMeasureType != 1 && wtMeasureType != 2 && wtMeasureType != 3 && wtMeasureType != 5 && wtMeasureType != 4) {
            weightInfo.setHealthWeight(this.getHealthWeightKg(measureContext));
            // Each percentage becomes kilograms of the total weight: pp 55 on 70 kg gives 38.5 kg.
            weightInfo.setPpKg(weightInfo.getPp() * totalWeight / 100.0D);
            weightInfo.setVwcKg(weightInfo.getVwc() * totalWeight / 100.0D);
            weightInfo.setRomkg(weightInfo.getRom() * totalWeight / 100.0D);
            weightInfo.setRosmKg(weightInfo.getRosm() * totalWeight / 100.0D);
            // The SDK call needs its own data and user objects. They are filled from the record's
            // weight, adc, electrode, bfa type, hr and adc list, and from the user's target
            // weight, height, age, people type and sex. Only the D field of the result is kept,
            // and it is stored as whr.
            ICWeightData weightData = new ICWeightData();
            weightData.d = weightInfo.getWeight_kg();
            weightData.z0 = weightInfo.getAdc();
            weightData.B = weightInfo.getElectrode();
            weightData.G0 = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
            weightData.o = weightInfo.getHr();
            weightData.J0 = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
            ICUserInfo userInfo = new ICUserInfo();
            User user = measureContext.getUser();
            userInfo.r = ICConstant.ICBFAType.valueOf((weightInfo.getBfa_type()));
            userInfo.m = user.getTarget_weight();
            userInfo.l = user.getHeight();
            userInfo.p = DateUtils.calculateAge(user.getBirthday());
            // People type 1 maps to the sportsman type and any other value to normal; sex 0 maps
            // to male and any other value to female.
            userInfo.t = user.getPeople_type() == 1 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
            userInfo.u = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
            weightInfo.setWhr(ScaleManager.getInstance().getSdkManager().y().a(weightData, userInfo).D);
            // In this branch mt copies bm, so ids 13 and 24 in the value map carry the same
            // number.
            weightInfo.setMt(weightInfo.getBm());
        } else {
            // Every field is replaced by a calcHelper result. The kilogram setters must run before
            // the percentage lines below, because those percentages are derived from the kilogram
            // values.
            weightInfo.setNoBfr(this.calcHelper.calcSkeletonMass(measureContext));
            weightInfo.setBmr((float) this.calcHelper.calcMuscleMass(measureContext));
            weightInfo.setBm(this.calcHelper.calcBodyFat(measureContext));
            weightInfo.setPpKg(this.calcHelper.calcWaterRate(measureContext));
            weightInfo.setVwcKg(this.calcHelper.calcMuscleRate(measureContext));
            weightInfo.setMt(this.calcHelper.calcBoneMass(measureContext));
            weightInfo.setWhr(this.calcHelper.calcBodyAge(measureContext));
            weightInfo.setRosmKg(this.calcHelper.calcProtein(measureContext));
            weightInfo.setRomkg(this.calcHelper.calcVisceralFat(measureContext));
            weightInfo.setUvi((float) this.calcHelper.calcBmr(measureContext));
            // Each percentage is a share of total weight: vwcKg 28 on 70 kg gives 40. With a
            // weight of zero, Java double division yields NaN or infinity here.
            weightInfo.setVwc(weightInfo.getVwcKg() / weightInfo.getWeight_kg() * 100.0D);
            weightInfo.setPp(weightInfo.getPpKg() / weightInfo.getWeight_kg() * 100.0D);
            weightInfo.setRosm(weightInfo.getRosmKg() / weightInfo.getWeight_kg() * 100.0D);
            weightInfo.setRom(weightInfo.getRomkg() / weightInfo.getWeight_kg() * 100.0D);
            weightInfo.setHealthWeight(this.calcHelper.calcFatFreeMass(measureContext));
            // Reads currentData, the context last given to init, rather than the argument. The two
            // are the same object in compare, and in calculate when the caller passes the context
            // it gave to init.
            weightInfo.setBodyTypeValue(this.calcBodyIndex(this.currentData));
        }

        // Runs after both branches: bfr 20 on 70 kg gives 14 kg of fat.
        weightInfo.setBfrKg(weightInfo.getBfr() * totalWeight / 100.0D);
        // The hr index is computed only for a positive hr, so a record without hr keeps whatever
        // hrIndex it already had.
        if (weightInfo.getHr() > 0) {
            weightInfo.setHrIndex(this.calcHrIndex(measureContext));
        }

        // The record is marked as recalculated only after every derived field has been written.
        weightInfo.setHasReCal(true);
    }

    /**
     * Runs computeDerivedValues first so the map receives derived values, then writes each field
     * into the context's value map under its part id. A repeated call overwrites the earlier
     * entries.
     */
    private void fillResultMap(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        this.computeDerivedValues(measureContext);
        HashMap valueMap = measureContext.getValueMap();
        valueMap.put(1, weightInfo.getWeight_kg());
        valueMap.put(2, weightInfo.getBmi());
        valueMap.put(3, weightInfo.getBfr());
        valueMap.put(9, weightInfo.getRom());
        valueMap.put(11, weightInfo.getRosm());
        valueMap.put(20, weightInfo.getSfr());
        valueMap.put(6, (double) weightInfo.getUvi());
        valueMap.put(7, weightInfo.getVwc());
        valueMap.put(8, weightInfo.getPp());
        valueMap.put(10, weightInfo.getRomkg());
        valueMap.put(12, weightInfo.getRosmKg());
        valueMap.put(16, weightInfo.getVwcKg());
        valueMap.put(17, weightInfo.getPpKg());
        valueMap.put(15, (double) weightInfo.getBodyage());
        valueMap.put(14, (double) weightInfo.getBmr());
        valueMap.put(4, (double) weightInfo.getHr());
        valueMap.put(5, weightInfo.getHrIndex());
        valueMap.put(25, weightInfo.getWhr());
        valueMap.put(22, weightInfo.getBfrKg());
        valueMap.put(13, weightInfo.getBm());
        valueMap.put(24, weightInfo.getMt());
        valueMap.put(21, weightInfo.getNoBfr());
        valueMap.put(23, weightInfo.getHealthWeight());
        // Id 18 repeats the BMI stored under id 2; buildReport shows id 18 as a status label
        // rather than as a number.
        valueMap.put(18, weightInfo.getBmi());
        valueMap.put(19, weightInfo.getBodyTypeValue());
        WeightExtInfo weightExtInfo = null;
        // Ext data is parsed only when the string is non-empty. An empty string or a null parse
        // result falls back to a default WeightExtInfo, so ids 29 to 32 and 53 receive that
        // object's values in every case.
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            weightExtInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
        }

        if (weightExtInfo == null) {
            weightExtInfo = new WeightExtInfo();
        }

        valueMap.put(29, weightExtInfo.getTargetWeight());
        valueMap.put(30, weightExtInfo.getWeightControl());
        valueMap.put(31, weightExtInfo.getBfmControl());
        valueMap.put(32, weightExtInfo.getFfmControl());
        // Ids 33 to 52 are written only when the context has body-part info; without it, this call
        // adds no entries for them.
        if (measureContext.getBodyPartInfo() != null) {
            valueMap.put(33, measureContext.getBodyPartInfo().getAll_body_muscle_kg());
            valueMap.put(34, measureContext.getBodyPartInfo().getTorso_rom());
            valueMap.put(35, measureContext.getBodyPartInfo().getAll_body_kg());
            valueMap.put(36, measureContext.getBodyPartInfo().getTorso_bfr());
            valueMap.put(37, measureContext.getBodyPartInfo().getLeft_arm_muscle_kg());
            valueMap.put(38, measureContext.getBodyPartInfo().getLh_rom());
            valueMap.put(39, measureContext.getBodyPartInfo().getLeft_arm_kg());
            valueMap.put(40, measureContext.getBodyPartInfo().getLh_bfr());
            valueMap.put(41, measureContext.getBodyPartInfo().getRight_arm_muscle_kg());
            valueMap.put(42, measureContext.getBodyPartInfo().getRh_rom());
            valueMap.put(43, measureContext.getBodyPartInfo().getRight_arm_kg());
            valueMap.put(44, measureContext.getBodyPartInfo().getRh_bfr());
            valueMap.put(45, measureContext.getBodyPartInfo().getLeft_leg_muscle_kg());
            valueMap.put(46, measureContext.getBodyPartInfo().getLf_rom());
            valueMap.put(47, measureContext.getBodyPartInfo().getLeft_leg_kg());
            valueMap.put(48, measureContext.getBodyPartInfo().getLf_bfr());
            valueMap.put(49, measureContext.getBodyPartInfo().getRight_leg_muscle_kg());
            valueMap.put(50, measureContext.getBodyPartInfo().getRf_rom());
            valueMap.put(51, measureContext.getBodyPartInfo().getRight_leg_kg());
            valueMap.put(52, measureContext.getBodyPartInfo().getRf_bfr());
        }

        valueMap.put(53, weightExtInfo.getBodyScore());
        // Id 54 is the BMR scaled by 1.375: a BMR of 1500 gives 2062.5.
        valueMap.put(54, weightInfo.getBmr() * 1.375D);
    }

    /**
     * Both sides are formatted at the given precision, and the difference is taken from the
     * formatted strings parsed back, so it matches what is shown. For example, 70.04 and 70.16 at
     * one decimal show 70.0 and 70.2, with a difference of 0.2 rather than 0.1.
     * formatWithPrecision must return a plain decimal here, or Double.parseDouble throws
     * NumberFormatException.
     */
    private void fillCompareDisplay(double measurementA, double measurementB, int weightUnit, String unitString, CompareResultItem compareResultItem) {
        String left = WeightFormatter.formatWithPrecision(measurementA, weightUnit);
        String right = WeightFormatter.formatWithPrecision(measurementB, weightUnit);
        compareResultItem.setLeftDisplay(left + unitString);
        compareResultItem.setRightDisplay(right + unitString);
        double diff = Double.parseDouble(left);
        compareResultItem.setCompareDisplayResult(WeightFormatter.formatWithPrecision(Math.abs(Double.parseDouble(right) - diff), weightUnit));
    }

    /**
     * Ignores its argument and enables color. buildReport uses the result both for each item's
     * color display flag and to decide whether primary range bounds are attached.
     */
    private boolean isColorEnabled(MeasureContext measureContext) {
        return true;
    }

    /**
     * Ignores its argument, so every report item gets value-color support switched off.
     */
    private boolean isSupportValueColor(MeasureContext measureContext) {
        return false;
    }

    /**
     * With flag 0, both values are shown as integers: getWo divided by ten with integer division,
     * so 653 becomes 65. The difference is the absolute gap between those integers. Any other flag
     * first normalizes both values through formatWeightWithUnit at precision -1 and parses them
     * back. The difference then uses the same rounded numbers that are displayed, formatted with
     * categoryIndex.
     */
    private String formatCompareDisplay(int categoryIndex, String unitString, int weightUnit, double measurementA, double measurementB, CompareResultItem compareResultItem) {
        String result;
        if (weightUnit == 0) {
            int index = WeightFormatter.getWo((float) measurementA) / 10;
            int levelB = WeightFormatter.getWo((float) measurementB) / 10;
            compareResultItem.setLeftDisplay(index + unitString);
            compareResultItem.setRightDisplay(levelB + unitString);
            result = Math.abs(index - levelB) + unitString;
        } else {
            measurementA = Double.parseDouble(WeightFormatter.formatWeightWithUnit(measurementA, "", -1));
            measurementB = Double.parseDouble(WeightFormatter.formatWeightWithUnit(measurementB, "", -1));
            String leftFormatted = WeightFormatter.formatWeightWithUnit(measurementA, unitString, categoryIndex);
            String rightFormatted = WeightFormatter.formatWeightWithUnit(measurementB, unitString, categoryIndex);
            compareResultItem.setLeftDisplay(leftFormatted);
            compareResultItem.setRightDisplay(rightFormatted);
            result = WeightFormatter.formatWeightWithUnit(Math.abs(measurementA - measurementB), unitString, categoryIndex);
        }

        return result;
    }

    /**
     * Returns "- -" for a value at or below zero unless the id is one of 29 to 54, whose values
     * may be zero or negative. Except for id 25, values are made absolute, so a caller must add
     * any sign itself, as buildReport does for ids 30 to 32.
     */
    private String formatPartDisplay(int pixelNumber, int weightUnit, String unitString, int division, double measurementA, double measurementB) {
        String formatted;
        if (measurementA > 0.0D || ArrayUtils.contains(new int[]{29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54}, pixelNumber)) {
            // Id 25 is shown with two decimals and its unit, and it is not made absolute.
            if (pixelNumber == 25) {
                formatted = WeightFormatter.formatWithPrecision(measurementA, 2);
                formatted = formatted + unitString;
                return formatted;
            } else {
                measurementA = Math.abs(measurementA);
                measurementB = Math.abs(measurementB);
                switch (weightUnit) {
                    case 0:
                        // Only the weight id uses division as its precision; other ids go through
                        // formatWeightWithUnit with the flag.
                        if (pixelNumber == 1) {
                            formatted = WeightFormatter.formatWithPrecision(measurementA, division);
                            formatted = formatted + unitString;
                        } else {
                            formatted = WeightFormatter.formatWeightWithUnit(measurementA, unitString, weightUnit);
                        }
                        break;
                    case 2:
                        if (pixelNumber == 1) {
                            // Weight in pounds uses the second value when it is positive and
                            // otherwise converts the kilograms: 70 kg gives about 154.32 lb.
                            if (measurementB <= 0.0D) {
                                measurementB = measurementA * 2.2046226D;
                            }
                            formatted = WeightFormatter.formatWithPrecision(measurementB, division) + unitString;
                        } else {
                            formatted = WeightFormatter.formatWeightWithUnit(measurementA, unitString, weightUnit);
                        }
                        break;
                    case 3:
                        // Stone display is built from pounds, with the same fallback conversion
                        // from kilograms.
                        if (pixelNumber == 1) {
                            if (measurementB <= 0.0D) {
                                measurementB = measurementA * 2.2046226D;
                            }
                            formatted = MeltaToUtil.formatStoneFromPounds(measurementB, division);
                        } else {
                            formatted = WeightFormatter.formatWeightWithUnit(measurementA, unitString, weightUnit);
                        }
                        break;
                    default:
                        // With division 0, the value becomes the integer getWo result divided by
                        // ten; otherwise it is formatted at precision -1.
                        if (division == 0) {
                            int realValue = WeightFormatter.getWo((float) measurementA);
                            formatted = realValue / 10 + unitString;
                        } else {
                            formatted = WeightFormatter.formatWeightWithUnit(measurementA, unitString, -1);
                        }
                        break;
                }
            }
            return formatted;
        } else {
            formatted = "- -";
            return formatted;
        }
    }

    /**
     * Builds the full report for one context. It fills the value map, then walks the provider's id
     * list and makes one display item per value row, collecting colors and status labels along the
     * way. It must run after init, because every provider lookup here uses fields that init sets.
     */
    private ChartDataSource buildReport(MeasureContext measureContext) {
        this.fillResultMap(measureContext);
        WeightInfo currentWeightInfo = measureContext.getWeightInfo();
        String language = measureContext.getLanguage();
        boolean isColorEnabled = this.isColorEnabled(measureContext);
        // The id list comes from the provider, so which rows appear, and in what order, depends on
        // the measure type chosen in init.
        ArrayList<Integer> partList = this.dataProvider.buildExtendedItems(measureContext);
        HashMap colorMap = new HashMap();
        HashMap rangeMap = new HashMap();
        ArrayList<ExpandableMeasureItem> itemList = new ArrayList<ExpandableMeasureItem>();
        HashMap nameMap = this.dataProvider.getTitleResMap();
        HashMap drawableMap = this.dataProvider.getIconMap();
        HashMap titleMap = this.dataProvider.getNameResMap();
        HashMap accuracyMap = this.dataProvider.getDefaultMap();
        ChartDataSource result = new ChartDataSource();
        result.setUnitMap(this.dataProvider.getUnitMap());
        result.setDefaultMap(this.dataProvider.getDefaultMap());
        result.setFlagMap(this.dataProvider.getFlagMap());

        for (int i = 0; i < partList.size(); i++) {
            ExpandableMeasureItem expandableMeasureItem;
            Integer pixelNumber = partList.get(i);
            // A missing map entry falls back to category -1, an empty unit or flag 1.
            int categoryIndex = (Integer) this.dataProvider.getDefaultMap().get(pixelNumber) == null ? -1 : (Integer) accuracyMap.get(pixelNumber);
            String unitString = this.dataProvider.getUnitMap().get(pixelNumber) == null ? "" : (String) this.dataProvider.getUnitMap().get(pixelNumber);
            int weightUnit = (Integer) this.dataProvider.getFlagMap().get(pixelNumber) == null ? 1 : (Integer) this.dataProvider.getFlagMap().get(pixelNumber);
            // Ids 26 to 28 are special rows with their own view types rather than value rows. They
            // are not added to itemList and only receive a part state.
            if (pixelNumber == 26) {
                expandableMeasureItem = new ExpandableMeasureItem();
                expandableMeasureItem.setViewType(106);
                // The balance item is attached only in balance mode 1 or 2, but the balance data
                // is looked up by the record's balance_data_id in every mode.
                int balanceMode = measureContext.balanceMode;
                if (balanceMode == 2 || balanceMode == 1) {
                    result.setBalanceItem(expandableMeasureItem);
                }

                result.setBalanceData(GreenDaoManager.getBalanceByDataId(measureContext.weightRecord.getBalance_data_id()));
            } else if (pixelNumber == 27) {
                expandableMeasureItem = new ExpandableMeasureItem();
                expandableMeasureItem.setViewType(104);
                // Ids 27 and 28 both set the extra item, so when both are listed, the one handled
                // later replaces the other.
                result.setExtraItem(expandableMeasureItem);
            } else if (pixelNumber == 28) {
                expandableMeasureItem = new ExpandableMeasureItem();
                expandableMeasureItem.setViewType(127);
                result.setExtraItem(expandableMeasureItem);
            } else {
                double[] secondaryRange = this.rangeProvider.getSecondaryRange(pixelNumber);
                Double displayValue = (Double) measureContext.getValueMap().get(pixelNumber);
                AppLogger.logVerbose(this.tag, "partIndex " + pixelNumber);
                expandableMeasureItem = new ExpandableMeasureItem();
                int resIndex;
                expandableMeasureItem.setSupportValueColor(this.isSupportValueColor(measureContext));
                if (displayValue != null) {
                    if (pixelNumber == 1) {
                        expandableMeasureItem.setOrgValueLb(currentWeightInfo.getWeight_lb());
                    }

                    // Before the range lookup, the value is brought to the precision that is
                    // shown, so a value near a boundary lands in the band its display suggests.
                    // Flag 1 normalizes through formatWeightWithUnit, flag 0 takes getWo divided
                    // by ten, and any other flag rounds to two decimals. A parse failure is
                    // swallowed and the raw value is used.
                    double adjustedValue = displayValue;

                    try {
                        if (weightUnit == 1) {
                            adjustedValue = Double.parseDouble(WeightFormatter.formatWeightWithUnit(displayValue, "", -1));
                        } else if (weightUnit == 0) {
                            adjustedValue = WeightFormatter.getWo((float) adjustedValue) / 10;
                        } else {
                            adjustedValue = Double.parseDouble(WeightFormatter.formatWithPrecision(adjustedValue, 2));
                        }
                    } catch (Exception ignored) {
                    }

                    // One band index from findRangeIndex over the secondary boundaries selects
                    // both the color and the label below.
                    int range = this.dataProvider.findRangeIndex(adjustedValue, secondaryRange);
                    AppLogger.logVerbose(this.tag, "position " + range);
                    HashMap colorArrayMapping = this.dataProvider.getColorArrayMap();
                    int[] colorArray = (int[]) colorArrayMapping.get(pixelNumber);
                    String[] labelMap = (String[]) this.dataProvider.getLabelMap().get(pixelNumber);
                    // A color is set only when the color array is longer than the boundary array;
                    // for example, three boundaries need at least four colors.
                    if (colorArray != null && secondaryRange != null && secondaryRange.length < colorArray.length) {
                        AppLogger.logVerbose(this.tag, "range size " + secondaryRange.length);
                        AppLogger.logVerbose(this.tag, "colorArrays size : " + colorArray.length);
                        colorMap.put(pixelNumber, colorArray[range]);
                        expandableMeasureItem.setColor(colorArray[range]);
                    }

                    // A label is stored only when the label array has an entry at the band index.
                    // For a value at or below zero, the status stays empty even though the label
                    // still goes into the status map.
                    if (labelMap != null && labelMap.length > 0 && labelMap.length > range) {
                        rangeMap.put(pixelNumber, labelMap[range]);
                        if (displayValue <= 0.0D) {
                            expandableMeasureItem.setStatus("");
                        } else {
                            expandableMeasureItem.setStatus(labelMap[range]);
                        }

                        // Id 25 shows no status unless standard measure is on.
                        if (!MKHelper.isStandardMeasure() && pixelNumber == 25) {
                            expandableMeasureItem.setStatus("");
                        }
                    }
                }

                expandableMeasureItem.setViewType(100);
                expandableMeasureItem.setOrgValue(displayValue == null ? 0.0D : displayValue);
                // A value at or below zero, including a missing one stored as 0, cannot be
                // expanded. For Traditional Chinese with eight electrodes and positive bfr and
                // adc, ids 24 and 29 to 54 are also fixed, and id 25 is fixed unless standard
                // measure is on.
                if (expandableMeasureItem.getOrgValue() <= 0.0D) {
                    expandableMeasureItem.setExpandable(false);
                } else if (MKHelper.isTraditionalChinese() && measureContext.getWeightInfo().getElectrode() == 8 && !(measureContext.getWeightInfo().getBfr() <= 0.0D) && !(measureContext.getWeightInfo().getAdc() <= 0.0F)) {
                    if (ArrayUtils.contains(new int[]{24, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54}, pixelNumber)) {
                        expandableMeasureItem.setExpandable(false);
                    }

                    if (pixelNumber == 25) {
                        if (!MKHelper.isStandardMeasure()) {
                            expandableMeasureItem.setExpandable(false);
                        }
                    }
                }

                // Without secondary boundaries, the item hides its top root, and further down its
                // child hides the range.
                if (secondaryRange == null || secondaryRange.length <= 0) {
                    expandableMeasureItem.setHideTopRoot(true);
                }

                expandableMeasureItem.setSupportBarColor(true);
                expandableMeasureItem.setSupportColorDisplay(isColorEnabled);
                // The display unit type comes from the default map and is 0 when the id has no
                // entry.
                resIndex = (Integer) accuracyMap.get(pixelNumber) == null ? 0 : (Integer) accuracyMap.get(pixelNumber);
                expandableMeasureItem.setDisplayUnitType(resIndex);
                // Value text is built from the stored value and the pound value; the pound value
                // is set above only for id 1.
                String partValue = this.formatPartDisplay(pixelNumber, categoryIndex, unitString, weightUnit, expandableMeasureItem.getOrgValue(), expandableMeasureItem.getOrgValueLb());
                // Ids 30 to 32 get their sign back because formatPartDisplay shows absolute
                // values: -1.5 becomes "-" followed by the text for 1.5.
                String sign = expandableMeasureItem.getOrgValue() > 0.0D ? "+" : expandableMeasureItem.getOrgValue() < 0.0D ? "-" : "";
                if (ArrayUtils.contains(new int[]{30, 31, 32}, pixelNumber)) {
                    partValue = sign + partValue;
                }
                expandableMeasureItem.setValue(partValue);

                resIndex = (Integer) nameMap.get(pixelNumber) == null ? R.string.key_other_item : (Integer) nameMap.get(pixelNumber);
                expandableMeasureItem.setNameId(resIndex);
                resIndex = (Integer) drawableMap.get(pixelNumber) == null ? R.drawable.icon_kg : (Integer) drawableMap.get(pixelNumber);
                expandableMeasureItem.setIconId(resIndex);
                expandableMeasureItem.setBodyIndex(pixelNumber);
                MeasureInfo childMeasureInfo = new MeasureInfo();
                childMeasureInfo.setSubItemType(pixelNumber);
                childMeasureInfo.setSupportBarColor(expandableMeasureItem.isSupportBarColor());
                childMeasureInfo.setSuValue(expandableMeasureItem.getOrgValue());
                // Id 18 shows its status label instead of a number and never expands. For English
                // the text is blanked while the color is kept. The label may be null when no band
                // label was stored.
                if (pixelNumber == 18) {
                    expandableMeasureItem.setExpandable(false);
                    expandableMeasureItem.setValue((String) rangeMap.get(pixelNumber));
                    int rangeValue = expandableMeasureItem.getColor();
                    if (language.equals("en")) {
                        expandableMeasureItem.setValue("");
                        expandableMeasureItem.setColor(rangeValue);
                    }
                }

                // Id 23 is expandable only for measure types 1, 2, 3, 5 and 6, judged from
                // currentData.
                if (pixelNumber == 23) {
                    int wtMeasureType = this.getMeasureType(this.currentData);
                    if (wtMeasureType != 1 && wtMeasureType != 2 && wtMeasureType != 3 && wtMeasureType != 5 && wtMeasureType != 6) {
                        expandableMeasureItem.setExpandable(false);
                    } else {
                        expandableMeasureItem.setExpandable(true);
                    }
                }

                // For type 11, the child hides the range values of ids 7, 9, 11 and 22.
                int wtMeasureType = this.getMeasureType(this.currentData);
                if (wtMeasureType == 11 && (pixelNumber == 11 || pixelNumber == 22 || pixelNumber == 9 || pixelNumber == 7)) {
                    childMeasureInfo.setHideRangeValue(true);
                }

                if (this.rangeProvider.getSecondaryRange(pixelNumber) == null || this.rangeProvider.getSecondaryRange(pixelNumber).length <= 0) {
                    childMeasureInfo.setHideRange(true);
                }

                int colorValue;
                // Id 19 is numeric only for type 1; every other type shows the body-type text from
                // getBodyTypeText.
                if (pixelNumber == 19) {
                    colorValue = this.getMeasureType(measureContext);
                    if (colorValue == 1) {
                        expandableMeasureItem.setValue(this.formatPartDisplay(pixelNumber, categoryIndex, unitString, weightUnit, expandableMeasureItem.getOrgValue(), expandableMeasureItem.getOrgValueLb()));
                    } else {
                        expandableMeasureItem.setValue(this.getBodyTypeText(measureContext));
                    }
                }

                // Primary bounds are attached only when color is enabled and the primary range is
                // non-empty. Its first two entries are taken as min and max, so such a range needs
                // at least two entries, and both are formatted in the account's weight unit.
                if (isColorEnabled) {
                    double[] primaryRange = this.rangeProvider.getPrimaryRange(pixelNumber);
                    if (primaryRange != null && primaryRange.length > 0) {
                        childMeasureInfo.setMin(primaryRange[0]);
                        childMeasureInfo.setMax(primaryRange[1]);
                        childMeasureInfo.setMinDisplay(WeightFormatter.formatWeightWithUnit(primaryRange[0], "", this.currentData.getAccountInfo().getWeight_unit()));
                        childMeasureInfo.setMaxDisplay(WeightFormatter.formatWeightWithUnit(primaryRange[1], "", this.currentData.getAccountInfo().getWeight_unit()));
                    }
                }

                // The explanation text comes from the name resource map, falling back to the
                // other-item string.
                colorValue = titleMap.get(pixelNumber) == null ? R.string.key_other_item : (Integer) titleMap.get(pixelNumber);
                childMeasureInfo.setExplainResourceId(colorValue);
                expandableMeasureItem.addSubItem(childMeasureInfo);
                itemList.add(expandableMeasureItem);
            }

            // A part state is recorded for every id in the list, the special rows included.
            this.putPartState(result.getPartStateMap(), pixelNumber, this.currentData.getWeightInfo(), this.currentData.getAccountInfo());
        }

        result.setColorMap(colorMap);
        result.setStatusMap(rangeMap);
        result.setColorArrayMap(this.dataProvider.getColorArrayMap());
        result.setPrimaryTable(this.rangeProvider.getPrimaryTable());
        result.setSecondaryTable(this.rangeProvider.getSecondaryTable());
        result.setLabelMap(this.dataProvider.getLabelMap());
        // The stored part list comes from a fresh call to buildExtendedItems, not from the list
        // walked above.
        result.setPartList(this.dataProvider.buildExtendedItems(measureContext));
        result.setItemList(itemList);
        // lastResult holds a clone, not the object returned to the caller.
        this.lastResult = result.clone();
        return result;
    }

    /**
     * Comparison ids for Simplified Chinese when the records are neither both eight-electrode nor
     * both type 1. Ids 4 and 5 are added only when both records have a positive hr, and id 11 only
     * when both have rosm below rom; the other builders apply the same two rules.
     */
    private ArrayList buildDefaultPartIds(WeightInfo weightInfo, WeightInfo weightInfo1) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        partList.add(1);
        partList.add(2);
        partList.add(3);
        partList.add(21);
        partList.add(20);
        if (weightInfo.getHr() > 0 && weightInfo1.getHr() > 0) {
            partList.add(4);
            partList.add(5);
        }

        partList.add(6);
        partList.add(7);
        if (weightInfo.getRosm() < weightInfo.getRom() && weightInfo1.getRosm() < weightInfo1.getRom()) {
            partList.add(11);
        }
        partList.add(10);
        partList.add(13);
        partList.add(8);
        partList.add(14);
        partList.add(15);
        partList.add(22);
        partList.add(16);
        partList.add(17);
        partList.add(23);
        return partList;
    }

    /**
     * Matches buildDefaultPartIds up to id 15 but leaves out the trailing 22, 16, 17 and 23. It is
     * used for languages other than Korean and Simplified Chinese.
     */
    private ArrayList buildShortPartIds(WeightInfo weightInfo, WeightInfo weightInfo1) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        partList.add(1);
        partList.add(2);
        partList.add(3);
        partList.add(21);
        partList.add(20);
        if (weightInfo.getHr() > 0 && weightInfo1.getHr() > 0) {
            partList.add(4);
            partList.add(5);
        }

        partList.add(6);
        partList.add(7);
        if (weightInfo.getRosm() < weightInfo.getRom() && weightInfo1.getRosm() < weightInfo1.getRom()) {
            partList.add(11);
        }
        partList.add(10);
        partList.add(13);
        partList.add(8);
        partList.add(14);
        partList.add(15);
        return partList;
    }

    /**
     * Both levels are computed first, although an ExtDataBodyStandard processor ignores them and
     * takes its text from AnalysisTextUtils. The fat level uses bfa type, sex, age from the
     * birthday and bfr; the weight level uses sex and rom.
     */
    private String getBodyTypeText(MeasureContext measureContext) {
        User user = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        int bodyFatLevel = BodyTypeHelper.fatLevelByType(measureContext.bfaInfo.getBfa_type(), user.getSex(), DateUtils.calculateAge(user.getBirthday()), weightInfo.getBfr(), ScaleModel.UNKNOW);
        int weightLevel = BodyTypeHelper.weightLevel(user.getSex(), weightInfo.getRom());
        return this.deviceProcessor instanceof ExtDataBodyStandard ? AnalysisTextUtils.getBodyTypeText(weightInfo, measureContext.context) : BodyTypeHelper.bodyTypeName(bodyFatLevel, weightLevel, measureContext.context);
    }

    /**
     * A factor times the height in metres squared, with 22 for sex 0 and 20.6 otherwise. For 170
     * cm, 1.7 squared is 2.89, giving 63.58 kg for sex 0 and about 59.53 kg otherwise, before
     * NumberRounding is applied.
     */
    private double getHealthWeightKg(MeasureContext measureContext) {
        User user = measureContext.getUser();
        int sex = user.getSex();
        int heightCm = user.getHeight();
        float result;
        if (sex == 0) {
            result = 22.0F * ((float) heightCm * (float) heightCm / 10000.0F);
        } else {
            result = 20.6F * ((float) heightCm * (float) heightCm / 10000.0F);
        }

        return NumberRounding.roundToTwoDecimals(result);
    }

    /**
     * Korean comparison order for records that are neither both eight-electrode nor both type 1.
     * The muscle id here is 12 rather than 11, under the same rule that both records must have
     * rosm below rom, and the hr ids come last.
     */
    private ArrayList buildKoPartIds(WeightInfo weightInfo, WeightInfo weightInfo1) {
        ArrayList<Integer> idList = new ArrayList<Integer>();
        idList.add(1);
        if (weightInfo.getRosm() < weightInfo.getRom() && weightInfo1.getRosm() < weightInfo1.getRom()) {
            idList.add(12);
        }

        idList.add(22);
        idList.add(2);
        idList.add(16);
        idList.add(17);
        idList.add(13);
        idList.add(6);
        idList.add(20);
        idList.add(21);
        idList.add(14);
        idList.add(23);
        idList.add(15);
        idList.add(10);
        idList.add(3);
        idList.add(7);
        idList.add(8);
        if (weightInfo.getHr() > 0 && weightInfo1.getHr() > 0) {
            idList.add(4);
            idList.add(5);
        }

        return idList;
    }

    public ChartDataSource getCompareResult() {
        return this.compareResult;
    }

    public MeasureContext getCurrentData() {
        return this.currentData;
    }

    public ChartDataSource getLastResult() {
        return this.lastResult;
    }

    // Chooses the algorithm family used for the record: 1, 7 or 11.
    private int getMeasureType(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        String language = measureContext.getLanguage();
        int measureType;
        if (BodyComposition.isValidAdc(weightInfo)) {
            measureType = 1;
        } else if (AnalysisTextUtils.isReportSupported(weightInfo, language) || isUnlogged()) {
            measureType = 11;
        } else {
            measureType = 7;
        }

        return measureType;
    }

    /**
     * Index = 70 / (0.0061 × height + 0.0128 × weight − 0.1529) × hr / 1000, rounded to one
     * decimal by MeltaToUtil. For 170 cm, 65 kg and hr 70, the divisor is 1.7161, 70 / 1.7161 ≈
     * 40.79, times 70 ≈ 2855.3, and divided by 1000 ≈ 2.86, which rounds to about 2.9.
     */
    private double calcHrIndex(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        double weight = weightInfo.getWeight_kg();
        int heightCm = measureContext.getUser().getHeight();
        double bodyIndex = 70.0D / (0.0061D * (double) heightCm + 0.0128D * weight - 0.1529D);
        bodyIndex *= (double) weightInfo.getHr();
        bodyIndex /= 1000.0D;
        bodyIndex = MeltaToUtil.roundOneDecimal(bodyIndex);
        return bodyIndex;
    }

    /**
     * Double-checked locking takes the class lock only while no instance exists. The argument is
     * used only on first creation; later calls return the existing instance unchanged, so callers
     * switch its context through init.
     */
    public static MeltaToCalculator getInstance(MeasureContext measurementData) {
        if (sInstance == null) {
            synchronized (MeltaToCalculator.class) {
                if (sInstance == null) {
                    sInstance = new MeltaToCalculator(measurementData);
                }
            }
        }

        return sInstance;
    }

    /**
     * Weight is divided by a factor times the height in metres squared and scaled by 100. The
     * factor is 22 for sex 0 and 20.6 otherwise for types 1, 2, 3, 5 and 6, and 22 or 21 for any
     * other type. For 65 kg, 170 cm, sex 0 and type 1: 6500 / (2.89 × 22 = 63.58) ≈ 102.2.
     */
    private double calcBodyIndex(MeasureContext measureContext) {
        double result = 0.0D;
        int measureType = this.getMeasureType(measureContext);
        WeightInfo currentRecord = measureContext.getWeightInfo();
        int sex = measureContext.getUser().getSex();
        int height = measureContext.getUser().getHeight();
        if (measureType != 1 && measureType != 2 && measureType != 3 && measureType != 5 && measureType != 6) {
            result = sex == 0 ? 22.0D : 21.0D;
        } else {
            result = sex == 0 ? 22.0D : 20.6D;
        }
        // Java evaluates height / 100 × height / 100 left to right, which equals the height in
        // metres squared.
        result = currentRecord.getWeight_kg() * 100.0D / ((double) height / 100.0D * (double) height / 100.0D * result);

        return result;
    }

    /**
     * Only stores the context; the four provider fields stay null until init runs.
     */
    private MeltaToCalculator(MeasureContext measurementData) {
        this.currentData = measurementData;
    }

    /**
     * Chooses the comparison id list from the language, the eight-electrode check on both records
     * and both measure types. Unless both records have a positive bfr, only ids 1 to 3 are
     * compared.
     */
    private ArrayList buildPartIds(MeasureContext measureContext, MeasureContext measureContext1) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        String language = measureContext.getLanguage();
        WeightInfo prevRecord = measureContext.getWeightInfo();
        WeightInfo currentRecord = measureContext1.getWeightInfo();
        int wtMeasureType = this.getMeasureType(measureContext);
        int wtType2 = this.getMeasureType(measureContext1);
        boolean prevIsEightElectrode = WeightDataUtils.isValidEightElectrodeWeight(measureContext.weightRecord);
        boolean currentIsEightElectrode = WeightDataUtils.isValidEightElectrodeWeight(measureContext1.weightRecord);
        if (!(prevRecord.getBfr() <= 0.0D) && !(currentRecord.getBfr() <= 0.0D)) {
            // In both the Korean and the other-language paths, two eight-electrode records take
            // priority over two type 1 records, and a mixed pair falls to the language's own list.
            if ("ko".equals(language)) {
                if (currentIsEightElectrode && prevIsEightElectrode) {
                    partList = this.buildCompactPartIds(prevRecord, currentRecord);
                } else if (wtMeasureType == 1 && wtType2 == 1) {
                    partList = this.buildMinimalPartIds(prevRecord, currentRecord);
                } else {
                    partList = this.buildKoPartIds(prevRecord, currentRecord);
                }
            } else if (currentIsEightElectrode && prevIsEightElectrode) {
                partList = this.buildFullPartIds(prevRecord, currentRecord);
            } else if (wtMeasureType == 1 && wtType2 == 1) {
                partList = this.buildMinimalPartIds(prevRecord, currentRecord);
            } else if ("zh_hans".equals(language)) {
                partList = this.buildDefaultPartIds(prevRecord, currentRecord);
            } else {
                partList = this.buildShortPartIds(prevRecord, currentRecord);
            }

        } else {
            partList.add(1);
            partList.add(2);
            partList.add(3);
        }

        return partList;
    }

    /**
     * Adjusts the list for Traditional Chinese when both records use eight electrodes with
     * positive bfr and adc. Id 25 stays only when both sides have a positive whr, id 24 only when
     * both have a positive mt, and each is appended at the end when missing; id 29 is always
     * appended in this case.
     */
    private ArrayList buildPartIdsWithExtras(MeasureContext left, MeasureContext right) {
        ArrayList<Integer> partList = this.buildPartIds(left, right);
        if (MKHelper.isTraditionalChinese()
                && left.getWeightInfo().getElectrode() == 8
                && right.getWeightInfo().getElectrode() == 8
                && !(left.getWeightInfo().getBfr() <= 0.0D)
                && !(left.getWeightInfo().getAdc() <= 0.0F)
                && !(right.getWeightInfo().getBfr() <= 0.0D)
                && !(right.getWeightInfo().getAdc() <= 0.0F)) {
            if (left.getWeightInfo().getWhr() <= 0.0D || right.getWeightInfo().getWhr() <= 0.0D) {
                // remove receives an Integer object, so the value 25 is removed rather than the
                // element at index 25.
                partList.remove(Integer.valueOf(25));
            } else if (!partList.contains(25)) {
                partList.add(25);
            }

            if (left.getWeightInfo().getMt() <= 0.0D || right.getWeightInfo().getMt() <= 0.0D) {
                partList.remove(Integer.valueOf(24));
            } else if (!partList.contains(24)) {
                partList.add(24);
            }

            partList.add(29);
        }

        return partList;
    }

    /**
     * Like buildDefaultPartIds with id 9 added after id 3; used outside Korean when both records
     * pass the eight-electrode check.
     */
    private ArrayList buildFullPartIds(WeightInfo lastRecord, WeightInfo currentRecord) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        partList.add(1);
        partList.add(2);
        partList.add(3);
        partList.add(9);
        partList.add(21);
        partList.add(20);
        if (lastRecord.getHr() > 0 && currentRecord.getHr() > 0) {
            partList.add(4);
            partList.add(5);
        }

        partList.add(6);
        partList.add(7);
        if (lastRecord.getRosm() < lastRecord.getRom() && currentRecord.getRosm() < currentRecord.getRom()) {
            partList.add(11);
        }

        partList.add(10);
        partList.add(13);
        partList.add(8);
        partList.add(14);
        partList.add(15);
        partList.add(22);
        partList.add(16);
        partList.add(17);
        partList.add(23);
        return partList;
    }

    /**
     * Korean order for two eight-electrode records: like buildKoPartIds, but with id 11 in place
     * of 12 and id 9 added before id 3.
     */
    private ArrayList buildCompactPartIds(WeightInfo lastRecord, WeightInfo currentRecord) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        partList.add(1);
        if (lastRecord.getRosm() < lastRecord.getRom() && currentRecord.getRosm() < currentRecord.getRom()) {
            partList.add(11);
        }

        partList.add(22);
        partList.add(2);
        partList.add(16);
        partList.add(17);
        partList.add(13);
        partList.add(6);
        partList.add(20);
        partList.add(21);
        partList.add(14);
        partList.add(23);
        partList.add(15);
        partList.add(10);
        partList.add(9);
        partList.add(3);
        partList.add(7);
        partList.add(8);
        if (lastRecord.getHr() > 0 && currentRecord.getHr() > 0) {
            partList.add(4);
            partList.add(5);
        }

        return partList;
    }

    /**
     * Used for operation 7. For each id in the context's partIndexes, it computes a value with
     * calcHelper and writes it into the given map; ids without a case get 0. Id 19 is filled only
     * for Korean, and from currentData.
     */
    private void fillPartValues(MeasureContext measureContext, HashMap metricsMap) {
        String locale = measureContext.getLanguage();

        Iterator pixelNumberIterator = measureContext.partIndexes.iterator();
        double value;
        while (pixelNumberIterator.hasNext()) {
            int pixelNumber = (Integer) pixelNumberIterator.next();
            switch (pixelNumber) {
                case 3:
                    value = this.calcHelper.calcBmi(measureContext);
                    break;
                case 6:
                    value = this.calcHelper.calcBmr(measureContext);
                    break;
                case 10:
                    value = this.calcHelper.calcVisceralFat(measureContext);
                    break;
                case 12:
                    value = this.calcHelper.calcProtein(measureContext);
                    break;
                case 13:
                    value = this.calcHelper.calcBodyFat(measureContext);
                    break;
                case 14:
                    value = this.calcHelper.calcMuscleMass(measureContext);
                    break;
                case 16:
                    value = this.calcHelper.calcMuscleRate(measureContext);
                    break;
                case 17:
                    value = this.calcHelper.calcWaterRate(measureContext);
                    break;
                case 19:
                    value = locale.equals("ko") ? this.calcBodyIndex(this.currentData) : 0.0D;
                    break;
                case 21:
                    value = this.calcHelper.calcSkeletonMass(measureContext);
                    break;
                case 24:
                    value = this.calcHelper.calcBoneMass(measureContext);
                    break;
                case 25:
                    value = this.calcHelper.calcBodyAge(measureContext);
                    break;
                default:
                    value = 0.0D;
            }

            metricsMap.put(pixelNumber, value);
        }
    }

    /**
     * Finds the band of the context's part value among the secondary boundaries and returns the
     * color for that band. The value must be present in the value map, since a null fails on
     * unboxing, and the color array must exist with an entry at the band index.
     */
    private int getColorByValue(MeasureContext measureContext) {
        Integer partIndex = measureContext.getPartIndex();
        HashMap metricsMap = measureContext.getValueMap();
        double value = (Double) metricsMap.get(partIndex);
        double[] range = this.rangeProvider.getSecondaryRange(partIndex);
        int resultIndex = this.dataProvider.findRangeIndex(value, range);
        HashMap colorArrayMapping = this.dataProvider.getColorArrayMap();
        int[] colorArray = (int[]) colorArrayMapping.get(partIndex);

        return colorArray[resultIndex];
    }

    /**
     * Uses the same band lookup as getColorByValue but returns the label; the same preconditions
     * apply to the label array.
     */
    private String getTextByValue(MeasureContext measureContext) {
        Integer partIndex = measureContext.getPartIndex();
        HashMap metricsMap = measureContext.getValueMap();
        double value = (Double) metricsMap.get(partIndex);
        double[] range = this.rangeProvider.getSecondaryRange(partIndex);
        int resultIndex = this.dataProvider.findRangeIndex(value, range);
        HashMap labelMap = this.dataProvider.getLabelMap();
        String[] labelArray = (String[]) labelMap.get(partIndex);

        return labelArray[resultIndex];
    }

    /**
     * Id list when both records are type 1: it adds 24, 25 and 19 and leaves out 7, 8, 9 and 20.
     */
    private ArrayList buildMinimalPartIds(WeightInfo lastRecord, WeightInfo currentRecord) {
        ArrayList<Integer> partList = new ArrayList<Integer>();
        partList.add(1);
        partList.add(2);
        partList.add(3);
        partList.add(21);
        if (lastRecord.getHr() > 0 && currentRecord.getHr() > 0) {
            partList.add(4);
            partList.add(5);
        }

        partList.add(6);
        partList.add(10);
        if (lastRecord.getRosm() < lastRecord.getRom() && currentRecord.getRosm() < currentRecord.getRom()) {
            partList.add(11);
        }

        partList.add(13);
        partList.add(24);
        partList.add(14);
        partList.add(15);
        partList.add(25);
        partList.add(22);
        partList.add(16);
        partList.add(17);
        partList.add(23);
        partList.add(19);
        return partList;
    }

    /**
     * Stores the weight division under id 1 in the flag map, where buildReport reads it as the
     * weight row's flag. Unit 2 switches the provider to "lb" and unit 3 to "st:lb", each with
     * matching defaults; any other unit keeps what the provider was built with.
     */
    private void applyWeightUnit(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        AccountInfo accountInfo = measureContext.getAccountInfo();
        int unit = accountInfo.getWeight_unit();
        HashMap flagMap = this.dataProvider.getFlagMap();
        int division = WeightFormatter.getDivision(weightInfo, unit);
        flagMap.put(1, division);
        if (unit == 2) {
            this.dataProvider.setUnits("lb");
            this.dataProvider.setDefaults(2);
        } else if (unit == 3) {
            this.dataProvider.setUnits("st:lb");
            this.dataProvider.setDefaults(3);
        }

    }

    /**
     * Sex 0 gets the male range table and any other value gets the female table.
     */
    public void init(Context context, MeasureContext measurementData) {
        this.currentData = measurementData;
        int wtMeasureType = this.getMeasureType(measurementData);
        if (measurementData.getUser().getSex() == 0) {
            this.rangeProvider = new MaleRangeTable();
        } else {
            this.rangeProvider = new FemaleRangeTable();
        }

        // Each measure type pairs one metrics provider, one standard built from the context, and
        // one algorithm that receives that standard with the provider and range table. The three
        // must therefore be created in this order.
        switch (wtMeasureType) {
            case 1:
                this.dataProvider = new ExtendedMetrics(context);
                this.deviceProcessor = new AgeRangeStandard(measurementData);
                this.calcHelper = new DualFrequencyAlgorithm((AgeRangeStandard) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 2:
                this.dataProvider = new WeightOnlyMetrics(context);
                this.deviceProcessor = new ElleTixStandardC(measurementData);
                this.calcHelper = new Igrip2Algorithm((ElleTixStandardC) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 3:
                this.dataProvider = new SportsScaleMetrics(context);
                this.deviceProcessor = new ElleTixStandardB(measurementData);
                this.calcHelper = new FourElectrodeAlgorithm((ElleTixStandardB) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 4:
                this.dataProvider = new AdultScaleMetrics(context);
                this.deviceProcessor = new ElleTixStandardA(measurementData);
                this.calcHelper = new EightElectrodeAlgorithm((ElleTixStandardA) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 5:
                this.dataProvider = new MuscleMetrics(context);
                this.deviceProcessor = new WeightRangeStandard(measurementData);
                this.calcHelper = new T8Algorithm((WeightRangeStandard) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 6:
                this.dataProvider = new BasicMetrics(context);
                this.deviceProcessor = new WeightRangeStandardAlt(measurementData);
                this.calcHelper = new TxAlgorithm((WeightRangeStandardAlt) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 7:
                this.dataProvider = new KoreanMetrics(context);
                this.deviceProcessor = new BmiStandardRanges(measurementData);
                this.calcHelper = new NullAlgorithm((BmiStandardRanges) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 8:
                this.dataProvider = new ElderlyMetrics(context);
                this.deviceProcessor = new BodyIndexFormulaC(measurementData);
                this.calcHelper = new NullAlgorithm((BodyIndexFormulaC) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 9:
                this.dataProvider = new AgeMetrics(context);
                this.deviceProcessor = new SexHeightRangeStandard(measurementData);
                this.calcHelper = new NullAlgorithm((SexHeightRangeStandard) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 10:
                this.dataProvider = new BmiMetrics(context);
                this.deviceProcessor = new BodyIndexFormulaA(measurementData);
                this.calcHelper = new NullAlgorithm((BodyIndexFormulaA) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            case 11:
                // Type 11 first applies the report status to the record. When the record has no
                // ext data yet, it also builds the analysis, applies its metrics and saves the
                // record through GreenDaoManager.
                WeightInfo weightInfo = measurementData.getWeightInfo();
                AnalysisTextUtils.applyReportStatus(weightInfo, measurementData.getUser());
                if (StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                    AnalysisTextUtils.applyAnalysisMetrics(weightInfo, AnalysisTextUtils.buildAnalysis(weightInfo, measurementData.getUser()), measurementData.getUser());
                    GreenDaoManager.saveWeightInfoWithDefaults(weightInfo);
                }

                this.dataProvider = new BodyFatMetrics(context);
                this.deviceProcessor = new ExtDataBodyStandard(measurementData);
                this.calcHelper = new NullAlgorithm((ExtDataBodyStandard) this.deviceProcessor, this.dataProvider, this.rangeProvider);
                break;
            default:
                break;
        }

        // Runs last because it writes into the dataProvider created just above.
        this.applyWeightUnit(measurementData);
    }

    /**
     * Each side is initialized and filled in turn, so both value maps are complete afterwards. The
     * providers left for the loop are the ones built for right, so names, units and flags come
     * from right's measure type.
     */
    public ChartDataSource compare(MeasureContext left, MeasureContext right) {
        WeightInfo prevWeightInfo = left.getWeightInfo();
        WeightInfo currentWeightInfo = right.getWeightInfo();
        this.init(left.context, left);
        this.fillResultMap(left);
        this.init(left.context, right);
        this.fillResultMap(right);
        ArrayList measureList = new ArrayList();
        ArrayList<Integer> partList = this.buildPartIdsWithExtras(left, right);
        HashMap nameMap = this.dataProvider.getTitleResMap();
        HashMap flagMap = this.dataProvider.getFlagMap();
        CompareMeasureItem headerItem = new CompareMeasureItem();

        for (Iterator partIterator = partList.iterator(); partIterator.hasNext(); ) {
            Integer partIndex = (Integer) partIterator.next();
            HashMap leftValue = left.getValueMap();
            HashMap currentValue = right.getValueMap();
            Double prevEntry = (Double) leftValue.get(partIndex);
            Double currentEntry = (Double) currentValue.get(partIndex);
            double prevValue = prevEntry == null ? 0.0D : prevEntry;
            double displayValue = currentEntry == null ? 0.0D : currentEntry;
            CompareResultItem compareResultItem = new CompareResultItem();
            // Both measured times are written inside the loop, which always runs because every id
            // list contains ids 1 to 3.
            headerItem.setLeftMeasureTime(left.weightRecord.getMeasured_time());
            headerItem.setRightMeasureTime(right.weightRecord.getMeasured_time());
            compareResultItem.setViewType(110);
            Integer nameResId = (Integer) nameMap.get(partIndex);
            if (nameResId != null) {
                compareResultItem.setPartNameResourceId(nameResId);
            }

            // A missing entry falls back to category -1, an empty unit or flag 1, as in
            // buildReport.
            Integer categoryIndex = (Integer) this.dataProvider.getDefaultMap().get(partIndex);
            if (categoryIndex == null) {
                categoryIndex = -1;
            }

            String unitString = (String) this.dataProvider.getUnitMap().get(partIndex);
            if (unitString == null) {
                unitString = "";
            }

            Integer weightUnit = (Integer) flagMap.get(partIndex);
            if (weightUnit == null) {
                weightUnit = 1;
            }

            double diff;
            double unit;
            // Weight keeps a signed raw difference, right minus left. Stone mode formats from
            // kilograms, while pound mode uses the stored pound fields; a side without one
            // converts its kilograms, as the list display does.
            if (partIndex == 1) {
                diff = displayValue - prevValue;
                compareResultItem.setCompareResult(diff);
                if (categoryIndex == 2) {
                    double prevLb = prevWeightInfo.getWeight_lb() > 0.0D ? prevWeightInfo.getWeight_lb() : prevValue * 2.2046226D;
                    double currentLb = currentWeightInfo.getWeight_lb() > 0.0D ? currentWeightInfo.getWeight_lb() : displayValue * 2.2046226D;
                    this.fillCompareDisplay(prevLb, currentLb, weightUnit, unitString, compareResultItem);
                } else if (categoryIndex == 3) {
                    compareResultItem.setLeftDisplay(MeltaToUtil.formatStonePounds(prevValue, weightUnit));
                    compareResultItem.setRightDisplay(MeltaToUtil.formatStonePounds(displayValue, weightUnit));
                    compareResultItem.setCompareDisplayResult(MeltaToUtil.formatStonePounds(Math.abs(diff), weightUnit));
                } else {
                    this.fillCompareDisplay(prevValue, displayValue, weightUnit, unitString, compareResultItem);
                }

                headerItem.setWtCompareResult(compareResultItem.getCompareResult());
                headerItem.setWtCompareDisplayResult(compareResultItem.getCompareDisplayResult());
            } else {
                // Here the flag serves as a decimal count: both sides are rounded to that many
                // places before subtracting, so the stored result matches the shown precision.
                // With flag 1, a left value of 19.94 and a right value of 20.26 become 19.9 and
                // 20.3, giving about +0.4.
                diff = Math.pow(10.0D, weightUnit);
                unit = Math.round(displayValue * diff) / diff;
                double divisionweightInfo = Math.round(prevValue * diff) / diff;
                compareResultItem.setCompareResult(unit - divisionweightInfo);
                compareResultItem.setCompareDisplayResult(this.formatCompareDisplay(categoryIndex, unitString, weightUnit, prevValue, displayValue, compareResultItem));
            }

            // The body-fat row is also copied into the header, together with both raw values.
            if (partIndex == 3) {
                headerItem.setBfrCompareDisplayResult(compareResultItem.getCompareDisplayResult());
                headerItem.setBfrCompareResult(compareResultItem.getCompareResult());
                headerItem.setLeftBfr(prevValue);
                headerItem.setRightBfr(displayValue);
            }

            measureList.add(compareResultItem);
        }

        // The header goes in at the front, ahead of every per-id item.
        measureList.add(0, headerItem);
        ChartDataSource result = new ChartDataSource();
        result.setCompareItems(measureList);
        this.compareResult = result;
        // currentData is set back to left, while the providers stay the ones built for right.
        this.currentData = left;
        return result;
    }

    /**
     * Dispatches on the operation code. Code 1 builds and returns the full report; codes 2 to 7
     * each put one result, keyed by the part index, into a fresh ChartDataSource; any other code
     * returns it empty. Providers must already have been set by init.
     */
    public ChartDataSource calculate(MeasureContext measureContext) {
        ChartDataSource result = new ChartDataSource();
        switch (measureContext.getOperation()) {
            case 1:
                return this.buildReport(measureContext);
            case 2:
                int color = this.getColorByValue(measureContext);
                result.getColorResults().put(measureContext.getPartIndex(), color);
                break;
            case 3:
                String text = this.getTextByValue(measureContext);
                result.getTextResults().put(measureContext.getPartIndex(), text);
                break;
            case 4:
                // Range queries look up by rangeIndex but store the result under the part index,
                // so the two values may differ.
                double[] secondaryRange = this.rangeProvider.getSecondaryRange(measureContext.rangeIndex);
                result.getSecondaryRanges().put(measureContext.getPartIndex(), secondaryRange);
                break;
            case 5:
                double[] primaryRange = this.rangeProvider.getPrimaryRange(measureContext.rangeIndex);
                result.getPrimaryRanges().put(measureContext.getPartIndex(), primaryRange);
                break;
            case 6:
                int[] colorArray = this.dataProvider.resolveColors(measureContext);
                result.getColorArrays().put(measureContext.getPartIndex(), colorArray);
                break;
            case 7:
                HashMap metricsMap = result.getValueMap();
                // fillPartValues writes into the result's own value map, which is then set back on
                // the result.
                this.fillPartValues(measureContext, metricsMap);
                result.setValueMap(metricsMap);
                break;
            default:
                break;
        }

        return result;
    }
}
