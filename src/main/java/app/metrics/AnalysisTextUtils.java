package app.metrics;

import android.content.Context;
import android.text.TextUtils;

import app.scale.ScaleManager;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.GsonUtils;
import com.galvilio.icerreport.TextUtil;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Texts and data of the eight-electrode body report: the segmental fat and muscle ranges with
 * their evaluation texts, whether a record qualifies for the report, and the report values
 * (WeightExtInfo, kept as JSON in ext_data) recalculated with the WLA25 algorithm.
 */
public abstract class AnalysisTextUtils {

    /**
     * Segmental fat range, in percent of the standard.
     */
    public static double[] getBfrRanges() {
        return new double[]{80, 160};
    }

    /**
     * Segmental arm muscle range, in percent of the standard. Sex 0 has the narrower upper bound
     * of 115; a null user or any other sex gets 120.
     */
    public static double[] getArmMuscleRanges(User user) {
        if (user != null && user.getSex() == 0) {
            return new double[]{80, 115};
        }
        return new double[]{80, 120};
    }

    /**
     * Segmental trunk and leg muscle range, in percent of the standard.
     */
    public static double[] getMuscleRanges() {
        return new double[]{90, 110};
    }

    /**
     * Low, standard or over high for value within the two bounds of ranges. A value equal to the
     * upper bound is already over high.
     */
    public static String getLevelText(Context context, double value, double[] ranges) {
        String[] labels = {
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_over_high", context, R.string.report_evaluate_over_high)
        };
        return labels[getPositionInRange(ranges, value)];
    }

    /**
     * The segmental fat description with its "xxxx" placeholder replaced by the range, e.g.
     * {80, 160} gives "80%-160%". A null or short range leaves the placeholder.
     */
    public static String getBfrAnalysis(Context context, double[] fatRanges) {
        String description = ViewHelper.getStringOrDefault("report_detail_segmental_fat_analysis_description",
                context, R.string.report_detail_segmental_fat_analysis_description);
        if (fatRanges != null && fatRanges.length >= 2) {
            description = description.replace("xxxx", rangeText(fatRanges));
        }
        return description;
    }

    /**
     * The muscle balance description with "xxxx" replaced by the arm range and "yyyy" by the trunk
     * and leg range. Both ranges need two bounds, or the placeholders stay.
     */
    public static String getMuscleAnalysis(Context context, double[] armRanges, double[] trunkLegRanges) {
        String description = ViewHelper.getStringOrDefault("report_detail_muscle_balance_description",
                context, R.string.report_detail_muscle_balance_description);
        if (armRanges != null && armRanges.length >= 2 && trunkLegRanges != null && trunkLegRanges.length >= 2) {
            description = description.replace("xxxx", rangeText(armRanges)).replace("yyyy", rangeText(trunkLegRanges));
        }
        return description;
    }

    /**
     * A record qualifies for the report with eight electrodes and at least ten ADC values. The
     * language plays no part.
     */
    public static boolean isReportSupported(WeightInfo weightInfo, String language) {
        if (weightInfo == null) {
            return false;
        }
        List<Double> adcs = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        return adcs.size() >= 10 && weightInfo.getElectrode() == 8;
    }

    /**
     * The body type name of the record's ext data, on one line. Missing or unparsable ext data
     * gives body type 0.
     */
    public static String getBodyTypeText(WeightInfo weightInfo, Context context) {
        int bodyType = 0;
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            WeightExtInfo weightExtInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (weightExtInfo != null) {
                bodyType = weightExtInfo.getBodyType();
            }
        }
        TextUtil textUtil = new TextUtil(context, new HashMap(GreenDaoManager.getTranslationMap()));
        return textUtil.getBodyTypeName(bodyType).replace("\n", "");
    }

    /**
     * Recalculates and saves the report data of a WLA24 or WLA17 record whose ext data parses and
     * is not yet marked as recalculated. Anything else is left as stored.
     */
    public static void applyReportStatus(WeightInfo weightInfo, User user) {
        WeightExtInfo weightExtInfo = null;
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            weightExtInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
        }
        if (weightExtInfo == null || weightExtInfo.isRecalculate() || user == null
                || WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() != 10) {
            return;
        }
        if (weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue()
                || weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) {
            applyAnalysisMetrics(weightInfo, buildAnalysis(weightInfo, user), user);
            GreenDaoManager.saveWeightInfoWithDefaults(weightInfo);
        }
    }

    /**
     * Fills the report data of a new measurement. WLA24 and WLA17 readings are recalculated with
     * the WLA25 algorithm; other types use the measured data as given.
     */
    public static void applyAnalysisText(WeightInfo weightInfo, ICWeightData measureData, User user) {
        boolean rebuild = weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue()
                || weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue();
        applyAnalysisMetrics(weightInfo, rebuild ? buildAnalysis(weightInfo, user) : measureData, user);
    }

    /**
     * Recalculates the record as an eight-electrode WLA25 measurement of the user. Missing input
     * or an ADC list of other than ten values gives an empty ICWeightData, never null. The body
     * type is set from the stored BMI and body fat.
     */
    public static ICWeightData buildAnalysis(WeightInfo weightInfo, User user) {
        if (weightInfo == null || user == null) {
            return new ICWeightData();
        }
        List<Double> adcs = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        if (adcs.size() != 10) {
            return new ICWeightData();
        }
        ICWeightData weightData = new ICWeightData();
        weightData.z0 = weightInfo.getAdc();
        weightData.J0 = adcs;
        weightData.d = weightInfo.getWeight_kg();
        weightData.B = 8;
        weightData.G0 = ICConstant.ICBFAType.ICBFATypeWLA25;

        ICUserInfo userInfo = new ICUserInfo();
        userInfo.m = user.getTarget_weight();
        userInfo.l = user.getHeight();
        userInfo.p = DateUtils.calculateAge(user.getBirthday());
        userInfo.t = user.getPeople_type() == 1 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
        userInfo.u = user.getSex() == 1 ? ICConstant.ICSexType.ICSexTypeFemal : ICConstant.ICSexType.ICSexTypeMale;

        ICWeightData result = ScaleManager.getInstance().getSdkManager().y().a(weightData, userInfo);
        if (result == null) {
            result = new ICWeightData();
        }
        result.setBodyType(getBodyType(user.getSex(), weightInfo.getBmi(), weightInfo.getBfr()));
        return result;
    }

    /**
     * Writes the report values of calc into the record's ext data (most rounded to one decimal)
     * and marks them as recalculated. Only records that qualify for the report are changed; a new
     * WeightExtInfo replaces any earlier one.
     */
    public static void applyAnalysisMetrics(WeightInfo weightInfo, ICWeightData calc, User user) {
        if (!isReportSupported(weightInfo, MKHelper.getLanguage())) {
            return;
        }
        WeightExtInfo ext = new WeightExtInfo();
        ext.setBodyType(calc.getBodyType());
        ext.setBodyScore(round(calc.getBodyScore()));
        ext.setTargetWeight(round(calc.getTargetWeight()));
        ext.setWeightStandard(round(calc.getWeightStandard()));
        ext.setWeightControl(round(calc.getWeightControl()));
        ext.setBfmControl(round(calc.getBfmControl()));
        ext.setFfmControl(round(calc.getFfmControl()));
        ext.setBfmStandard(round(calc.getBfmStandard()));
        ext.setBmiStandard(round(calc.getBmiStandard()));
        ext.setSmmStandard(round(calc.getSmmStandard()));
        ext.setFfmStandard(round(calc.getFfmStandard()));
        ext.setSmi(round(calc.getSmi()));
        ext.setObesityDegree(calc.getObesityDegree());
        ext.setBfpStandard(round(calc.getBfpStandard()));
        ext.setBmrStandard(calc.getBmrStandard());
        ext.setBmiMax(round(calc.getBmiMax()));
        ext.setBmiMin(round(calc.getBmiMin()));
        ext.setBfmMax(round(calc.getBfmMax()));
        ext.setBfmMin(round(calc.getBfmMin()));
        ext.setBfpMax(round(calc.getBfpMax()));
        ext.setBfpMin(round(calc.getBfpMin()));
        ext.setWeightMax(round(calc.getWeightMax()));
        ext.setWeightMin(round(calc.getWeightMin()));
        ext.setSmmMax(round(calc.getSmmMax()));
        ext.setSmmMin(round(calc.getSmmMin()));
        ext.setBoneMax(round(calc.getBoneMax()));
        ext.setBoneMin(round(calc.getBoneMin()));
        ext.setBmrMax(calc.getBmrMax());
        ext.setBmrMin(calc.getBmrMin());
        ext.setWaterMassMax(round(calc.getWaterMassMax()));
        ext.setWaterMassMin(round(calc.getWaterMassMin()));
        ext.setProteinMassMax(round(calc.getProteinMassMax()));
        ext.setProteinMassMin(round(calc.getProteinMassMin()));
        ext.setMuscleMassMax(round(calc.getMuscleMassMax()));
        ext.setMuscleMassMin(round(calc.getMuscleMassMin()));
        weightInfo.setBodyType(calc.getBodyType());
        ext.setRecalculate(true);
        weightInfo.setExt_data(GsonUtils.toJson(ext));
    }

    private static double round(double value) {
        return MeltaToUtil.roundOneDecimal(value);
    }

    private static String rangeText(double[] range) {
        return (int) range[0] + "%-" + (int) range[range.length - 1] + "%";
    }

    /**
     * 0 below the first bound, range.length at or above the last, otherwise the index of the band
     * the value falls in.
     */
    private static int getPositionInRange(double[] range, double value) {
        if (range == null || range.length <= 0 || value < range[0]) {
            return 0;
        }
        if (value >= range[range.length - 1]) {
            return range.length;
        }
        for (int i = 1; i < range.length; i++) {
            if (range[i - 1] <= value && value < range[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Body type 0 to 10 from sex, BMI and body fat; sex 0 is male.
     */
    private static int getBodyType(int sex, double bmi, double bfr) {
        // Body-fat limits: low and high for men 10/15/20, for women 18/23/28.
        double low = sex == 0 ? 10 : 18;
        double mid = sex == 0 ? 15 : 23;
        double high = sex == 0 ? 20 : 28;
        if (bmi < 18.5 && bfr < low) {
            return 0;
        } else if (bmi < 18.5 && bfr < high) {
            return 1;
        } else if (bmi >= 18.5 && bmi < 22.0 && bfr < low) {
            return 2;
        } else if (bmi >= 18.5 && bmi < 22.0 && bfr >= low && bfr < mid) {
            return 3;
        } else if (bmi >= 22.0 && bmi < 25.0 && bfr < mid) {
            return 4;
        } else if (bmi >= 18.5 && bmi < 25.0 && bfr >= mid && bfr < high) {
            return 5;
        } else if (bmi >= 25 && bfr < mid) {
            return 6;
        } else if (bmi >= 25 && bfr < high) {
            return 7;
        } else if (bmi >= 25) {
            return 8;
        } else if (bmi >= 22.0 && bfr >= high) {
            return 9;
        } else if (bfr >= high) {
            return 10;
        }
        return 0;
    }
}
