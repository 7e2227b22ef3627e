/*
 * Builds the lookup tables and item lists behind a body-composition report, keyed by integer item
 * ids. Label and color arrays live in protected fields that subclasses fill through the load
 * methods. initialize() then copies those array references into labelMap and colorArrayMap and
 * fills the icon, title, name, unit, default and flag maps. The build methods read the WeightInfo
 * in a MeasureContext and return an ordered list of item ids. That list depends on which readings
 * are present: only-weight marker, bound device, body-fat and impedance values, heart rate,
 * electrode count. findRangeIndex turns a reading into an index for picking one entry of a label
 * or color array.
 */
package app.bodyindex;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import app.metrics.WeightDataUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import app.measure.MeasureContext;

import java.util.ArrayList;
import java.util.HashMap;
import com.galvilio.onfit.R;

/**
 * 体脂报告基类
 */
public abstract class BodyReportBase {
    /**
     * Label arrays start empty, so a map entry or field read before any load method runs is never
     * null. The load methods often assign one array to several fields. After that, writing into an
     * element through one field changes what the others see.
     */
    protected String[] bmiLabels = new String[0];
    protected String[] bodyFatLabels = new String[0];
    protected String[] bodyFatGradeLabels = new String[0];
    protected String[] fatGradeLabels = new String[0];
    protected String[] waterLabels = new String[0];
    protected String[] muscleLabels = new String[0];
    protected String[] bmrLabels = new String[0];
    protected String[] boneLabels = new String[0];
    protected String[] visceralLabels = new String[0];
    protected String[] proteinLabels = new String[0];
    protected String[] skeletalLabels = new String[0];
    protected String[] fatMassLabels = new String[0];
    protected String[] fatRateLabels = new String[0];
    protected String[] ratioLabels = new String[0];
    protected String[] whrLabels = new String[0];
    protected String[] mineralLabels = new String[0];
    protected String[] subcutaneousLabels = new String[0];
    protected String[] metabolicAgeLabels = new String[0];
    protected String[] visceralFatLabels = new String[0];
    protected String[] waistLabels = new String[0];
    protected String[] sodiumLabels = new String[0];
    protected String[] bmiDetailLabels = new String[0];
    protected String[] bodyTypeLabels = new String[0];
    protected String[] fatLevelLabels = new String[0];
    protected String[] hydrationLabels = new String[0];

    /**
     * Color arrays follow the same rules as the label fields. They start empty, are often shared
     * between fields after loading, and reach colorArrayMap only as the references held when
     * initColorMap runs.
     */
    protected int[] bmiColors = new int[0];
    protected int[] bodyFatColors = new int[0];
    protected int[] fatGradeColors = new int[0];
    protected int[] muscleColors = new int[0];
    protected int[] boneColors = new int[0];
    protected int[] waterColors = new int[0];
    protected int[] bmrColors = new int[0];
    protected int[] proteinColors = new int[0];
    protected int[] visceralColors = new int[0];
    protected int[] skeletalColors = new int[0];
    protected int[] fatMassColors = new int[0];
    protected int[] fatRateColors = new int[0];
    protected int[] ratioColors = new int[0];
    protected int[] whrColors = new int[0];
    protected int[] mineralColors = new int[0];
    protected int[] subcutaneousColors = new int[0];
    protected int[] metabolicColors = new int[0];
    protected int[] bodyTypeColors = new int[0];
    protected int[] metabolicAgeColors = new int[0];
    protected int[] bmiDetailColors = new int[0];
    protected int[] sodiumColors = new int[0];
    protected int[] visceralFatColors = new int[0];
    protected int[] fatLevelColors = new int[0];
    protected int[] hydrationColors = new int[0];

    /**
     * initColors is the only method that sets weightColors and levelColors. Neither is put into
     * colorArrayMap, so they reach callers only through a subclass reading the field.
     */
    protected int[] weightColors = new int[0];
    protected int[] levelColors = new int[0];

    /**
     * All eight maps are raw HashMaps with autoboxed Integer item ids as keys, so callers must
     * cast what get returns. The value types differ by map: String[] for labels, int[] for colors,
     * Integer resource ids for icons, titles and names, Integer for defaults and flags, and String
     * for units. The same integer keys appear in every map and in the lists the build methods
     * return.
     */
    protected HashMap labelMap = new HashMap();        //指标对应的评价标签
    protected HashMap colorArrayMap = new HashMap();   //指标对应的颜色列表
    protected HashMap iconMap = new HashMap();         //指标对应的图标
    protected HashMap titleResMap = new HashMap();    //指标对应的名称String ID
    protected HashMap nameResMap = new HashMap();    //指标对应的简称String ID
    protected HashMap defaultMap = new HashMap();      //指标默认值
    protected HashMap unitMap = new HashMap();         //指标单位
    protected HashMap flagMap = new HashMap();         //指标标记

    /**
     * Only seven keys get a flag. For any other key, flagMap.get returns null rather than 0, so a
     * caller that unboxes the result must handle the missing case.
     */
    private void initFlags() {
        flagMap.put(1, 1);
        flagMap.put(25, 2);

        flagMap.put(15, 0);
        flagMap.put(14, 0);
        flagMap.put(4, 0);
        flagMap.put(53, 0);
        flagMap.put(54, 0);
    }

    /**
     * Stores the arrays the color fields hold at this moment, not the fields themselves. If
     * loadReportColors or another loader reassigns a field later, the map still points at the old
     * array. Colors must therefore be loaded before initialize() for the map to see them.
     */
    private void initColorMap() {
        colorArrayMap.put(1, bmiColors);
        colorArrayMap.put(2, bodyFatColors);
        colorArrayMap.put(3, fatGradeColors);
        colorArrayMap.put(22, muscleColors);
        colorArrayMap.put(9, boneColors);
        colorArrayMap.put(11, waterColors);
        colorArrayMap.put(20, bmrColors);
        colorArrayMap.put(6, proteinColors);
        colorArrayMap.put(7, visceralColors);
        colorArrayMap.put(8, skeletalColors);
        colorArrayMap.put(10, fatMassColors);
        colorArrayMap.put(12, fatRateColors);
        colorArrayMap.put(16, ratioColors);
        colorArrayMap.put(17, whrColors);
        colorArrayMap.put(15, mineralColors);
        colorArrayMap.put(14, subcutaneousColors);
        colorArrayMap.put(4, metabolicColors);
        colorArrayMap.put(5, bodyTypeColors);
        colorArrayMap.put(25, metabolicAgeColors);
        colorArrayMap.put(13, bmiDetailColors);
        colorArrayMap.put(24, sodiumColors);
        colorArrayMap.put(18, visceralFatColors);
        colorArrayMap.put(19, fatLevelColors);
        colorArrayMap.put(21, hydrationColors);
    }

    /**
     * Several keys share one description resource: 11 and 12, 7 and 16, 8 and 17, 3 and 22.
     * initNameIds and initSpecialIds later overwrite some of these entries when run after
     * initialize().
     */
    private void initDefaultNameIds() {
        nameResMap.put(1, R.string.tips_standard_weight);
        nameResMap.put(2, R.string.tips_standard_BMI);
        nameResMap.put(3, R.string.tips_standard_fat_mass);
        nameResMap.put(9, R.string.tips_standard_rom_rate);
        nameResMap.put(11, R.string.tips_standard_bsr);
        nameResMap.put(20, R.string.subcutaneous_fat_tip);
        nameResMap.put(6, R.string.tips_standard_uvi);
        nameResMap.put(7, R.string.tips_standard_vwc);
        nameResMap.put(8, R.string.tips_standard_pp);
        nameResMap.put(10, R.string.tips_standard_rom_mass);
        nameResMap.put(12, R.string.tips_standard_bsr);
        nameResMap.put(16, R.string.tips_standard_vwc);
        nameResMap.put(17, R.string.tips_standard_pp);
        nameResMap.put(15, R.string.tips_standard_body_age);
        nameResMap.put(14, R.string.tips_standard_bmr);
        nameResMap.put(4, R.string.heart_rate_explain);
        nameResMap.put(5, R.string.heart_index_explain);
        nameResMap.put(22, R.string.tips_standard_fat_mass);
        nameResMap.put(13, R.string.tips_standard_bm);
        nameResMap.put(24, R.string.key_ele_mt_desc);
        nameResMap.put(21, R.string.wt_without_bfr_tips);
        nameResMap.put(23, R.string.key_ele_standard_wt_desc);
        nameResMap.put(25, R.string.body_whr_desc);
    }

    /**
     * 初始化图标 id
     */
    private void initIconIds() {
        // Drawable and mipmap resource ids are both plain ints, so they sit side by side in one
        // map. Keys 29 to 54 appear here because buildExtendedItems can add them to a list.
        iconMap.put(1, R.drawable.icon_kg);
        iconMap.put(2, R.drawable.bmi);
        iconMap.put(3, R.drawable.icon_fatrate);
        iconMap.put(9, R.mipmap.icon_muscle_rate);
        iconMap.put(11, R.drawable.icon_rskm);
        iconMap.put(20, R.drawable.subcutaneousfat);
        iconMap.put(6, R.drawable.icon_vf);
        iconMap.put(7, R.drawable.icon_bme);
        iconMap.put(8, R.drawable.icon_protein);
        iconMap.put(10, R.mipmap.icon_muscle_mass);
        iconMap.put(12, R.drawable.new_rosm);
        iconMap.put(16, R.drawable.watercontent);
        iconMap.put(17, R.drawable.protein_content);
        iconMap.put(15, R.drawable.icon_body_age);
        iconMap.put(14, R.drawable.icon_mbc);
        iconMap.put(4, R.drawable.red_heart);
        iconMap.put(5, R.drawable.icon_hear_status);
        iconMap.put(25, R.drawable.icon_whr);
        iconMap.put(22, R.drawable.fatmass);
        iconMap.put(13, R.drawable.icon_bm);
        iconMap.put(24, R.drawable.icon_mineral);
        iconMap.put(21, R.drawable.icon_without_sfr);
        iconMap.put(23, R.drawable.standard_weight);
        iconMap.put(18, R.drawable.obesitygrade);
        iconMap.put(19, R.drawable.shape);
        iconMap.put(29, R.drawable.icon_target_weight);
        iconMap.put(30, R.drawable.icon_weight_control);
        iconMap.put(31, R.drawable.icon_fat_control);
        iconMap.put(32, R.drawable.icon_muscle_control);
        iconMap.put(33, R.drawable.icon_all_body_muscle_kg);
        iconMap.put(34, R.drawable.icon_torso_rom);
        iconMap.put(35, R.drawable.icon_all_body_kg);
        iconMap.put(36, R.drawable.icon_torso_bfr);
        iconMap.put(37, R.drawable.icon_left_arm_muscle_kg);
        iconMap.put(38, R.drawable.icon_lh_rom);
        iconMap.put(39, R.drawable.icon_left_arm_kg);
        iconMap.put(40, R.drawable.icon_lh_bfr);
        iconMap.put(41, R.drawable.icon_right_arm_muscle_kg);
        iconMap.put(42, R.drawable.icon_rh_rom);
        iconMap.put(43, R.drawable.icon_right_arm_kg);
        iconMap.put(44, R.drawable.icon_rh_bfr);
        iconMap.put(45, R.drawable.icon_left_leg_muscle_kg);
        iconMap.put(46, R.drawable.icon_lf_rom);
        iconMap.put(47, R.drawable.icon_left_leg_kg);
        iconMap.put(48, R.drawable.icon_lf_bfr);
        iconMap.put(49, R.drawable.icon_right_leg_muscle_kg);
        iconMap.put(50, R.drawable.icon_rf_rom);
        iconMap.put(51, R.drawable.icon_right_leg_kg);
        iconMap.put(52, R.drawable.icon_rf_bfr);
        iconMap.put(53, R.drawable.icon_body_score);
        iconMap.put(54, R.drawable.icon_suggest_calorie);
    }

    private void initDefaultTitleIds() {
        // Default titles. initTitleIds and initSpecialIds replace some of them, but only when
        // called after initialize(), because initialize() runs this method and would otherwise
        // overwrite their values.
        titleResMap.put(1, R.string.weight);
        titleResMap.put(2, R.string.bmi);
        titleResMap.put(3, R.string.bfr);
        titleResMap.put(9, R.string.rom_rate);
        titleResMap.put(11, R.string.bsr);
        titleResMap.put(20, R.string.subcutaneous_fat);
        titleResMap.put(6, R.string.uvi);
        titleResMap.put(7, R.string.vwc);
        titleResMap.put(8, R.string.pp_mass);
        titleResMap.put(10, R.string.rom_mass);
        titleResMap.put(12, R.string.rosm_kg);
        titleResMap.put(16, R.string.water_content_key);
        titleResMap.put(17, R.string.protein_content);
        titleResMap.put(15, R.string.bodyAge);
        titleResMap.put(14, R.string.bmr);
        titleResMap.put(4, R.string.heart_rate);
        titleResMap.put(5, R.string.heart_index);
        titleResMap.put(25, R.string.whr);
        titleResMap.put(22, R.string.fat_mass_key);
        titleResMap.put(13, R.string.bm);
        titleResMap.put(24, R.string.mineral);
        titleResMap.put(21, R.string.key_fat_free_bfr);
        titleResMap.put(23, R.string.standard_weight);
        titleResMap.put(18, R.string.obesity_Grade);
        titleResMap.put(19, R.string.shape_key);
        titleResMap.put(29, R.string.target_weight);
        titleResMap.put(30, R.string.weight_control);
        titleResMap.put(31, R.string.fat_control);
        titleResMap.put(32, R.string.muscle_control);
        titleResMap.put(33, R.string.all_body_muscle_kg);
        titleResMap.put(34, R.string.torso_rom);
        titleResMap.put(35, R.string.all_body_kg);
        titleResMap.put(36, R.string.torso_bfr);
        titleResMap.put(37, R.string.left_arm_muscle_kg);
        titleResMap.put(38, R.string.lh_rom);
        titleResMap.put(39, R.string.left_arm_kg);
        titleResMap.put(40, R.string.lh_bfr);
        titleResMap.put(41, R.string.right_arm_muscle_kg);
        titleResMap.put(42, R.string.rh_rom);
        titleResMap.put(43, R.string.right_arm_kg);
        titleResMap.put(44, R.string.rh_bfr);
        titleResMap.put(45, R.string.left_leg_muscle_kg);
        titleResMap.put(46, R.string.lf_rom);
        titleResMap.put(47, R.string.left_leg_kg);
        titleResMap.put(48, R.string.lf_bfr);
        titleResMap.put(49, R.string.right_leg_muscle_kg);
        titleResMap.put(50, R.string.rf_rom);
        titleResMap.put(51, R.string.right_leg_kg);
        titleResMap.put(52, R.string.rf_bfr);
        titleResMap.put(53, R.string.body_score);
        titleResMap.put(54, R.string.suggest_calorie);
    }

    private void initLabelMap() {
        // Like initColorMap, this captures the label arrays present at call time. A label loader
        // that runs after initialize() changes the fields but not these map entries.
        // loadBodyTypeLabels is the exception, because it writes keys 18 and 19 straight into the
        // map.
        labelMap.put(1, bmiLabels);
        labelMap.put(2, bodyFatLabels);
        labelMap.put(3, bodyFatGradeLabels);
        labelMap.put(22, fatGradeLabels);
        labelMap.put(9, waterLabels);
        labelMap.put(11, muscleLabels);
        labelMap.put(20, bmrLabels);
        labelMap.put(6, boneLabels);
        labelMap.put(7, visceralLabels);
        labelMap.put(8, proteinLabels);
        labelMap.put(10, skeletalLabels);
        labelMap.put(12, fatMassLabels);
        labelMap.put(16, fatRateLabels);
        labelMap.put(17, ratioLabels);
        labelMap.put(15, whrLabels);
        labelMap.put(14, mineralLabels);
        labelMap.put(4, subcutaneousLabels);
        labelMap.put(5, metabolicAgeLabels);
        labelMap.put(25, visceralFatLabels);
        labelMap.put(13, waistLabels);
        labelMap.put(24, sodiumLabels);
        labelMap.put(18, bmiDetailLabels);
        labelMap.put(19, bodyTypeLabels);
        labelMap.put(21, fatLevelLabels);
    }

    /**
     * None of the keys set here overlap the 24 keys written by setUnits, so the order of the two
     * calls in initialize() does not matter. Key 19 depends on the language string: "%" when it
     * equals "ko", empty otherwise. loadBodyTypeLabels can later force key 19 to "%".
     */
    private void initUnits() {
        unitMap.put(18, "");
        // equals is called on the literal, so a null language falls into the else branch instead
        // of throwing.
        if ("ko".equals(MKHelper.getLanguage())) {
            unitMap.put(19, "%");
        } else {
            unitMap.put(19, "");
        }
        unitMap.put(2, "");
        unitMap.put(6, "");
        unitMap.put(3, "%");
        unitMap.put(9, "%");
        unitMap.put(11, "%");
        unitMap.put(20, "%");
        unitMap.put(7, "%");
        unitMap.put(8, "%");
        unitMap.put(14, "kcal");
        unitMap.put(4, "BPM");
        unitMap.put(5, "L/Min/M\u00b2");
        unitMap.put(34, "%");
        unitMap.put(36, "%");
        unitMap.put(38, "%");
        unitMap.put(40, "%");
        unitMap.put(42, "%");
        unitMap.put(44, "%");
        unitMap.put(46, "%");
        unitMap.put(48, "%");
        unitMap.put(50, "%");
        unitMap.put(52, "%");
        unitMap.put(54, "kcal");
    }

    /**
     * Appends 26 only when the caller has already found a stored balance record. A null balance
     * adds nothing.
     */
    private void addBalanceItem(ArrayList<Integer> items, Balance balance) {
        if (balance != null) {
            items.add(26);
        }
    }

    /**
     * Always starts with 1 and 2. It returns early for an only-weight record, for a bound device
     * with no body-fat value, and for missing body-fat or impedance values. Otherwise it appends
     * the full Chinese-order list. Example: no ext_data, bfr 20, adc 500, hr 0, rosm 25 and rom
     * 30, electrode 4, no balance. That gives
     * [1,2,3,21,20,6,7,11,10,13,8,14,15,22,16,17,23,18,19].
     */
    private ArrayList<Integer> buildChineseItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();
        context.getOrderType();

        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        items.add(2);
        // The only-weight check runs before the device and balance checks, so such a record always
        // yields just [1,2]. Blank or whitespace-only ext_data is never parsed.
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                return items;
            }
        }
        // 有设备但脂肪值未获取到数据
        if (GreenDaoManager.hasBoundDevice()) {
            // This exit comes before the balance lookup, so 26 cannot appear when a bound device
            // reports no body fat.
            if (weightInfo.getBfr() <= 0) {
                return items;
            }
        }
        // Does a database lookup by id. An id that is present but matches no stored balance adds
        // nothing.
        if (weightInfo.getBalance_data_id() != null && GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id()) != null)
            items.add(26);
        // Item 3 is appended before the body-fat and impedance check. The early return that
        // follows therefore gives [1,2,3], or [1,2,26,3] when a balance exists.
        items.add(3);
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0)
            return items;//体脂率没测量到  断阻没测量到 直接返回
        items.add(21);
        items.add(20);
        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }
        items.add(6);
        items.add(7);
        // The comparison is strict, so equal rosm and rom values leave 11 out.
        if (weightInfo.getRosm() < weightInfo.getRom()) {
            items.add(11);
        }
        items.add(10);
        items.add(13);
        items.add(8);
        items.add(14);
        items.add(15);
        items.add(22);
        items.add(16);
        items.add(17);
        items.add(23);
        items.add(18);
        items.add(19);
        // Applies only when electrode equals 8 and electrodeInfo is not null. If adc_list parses
        // to exactly ten numbers, 28 is inserted at index 0 so it leads the list, for example
        // [28,1,2,...]. Any other count appends 27 at the end.
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() == 10) {
                items.add(0, 28);
            } else {
                items.add(27);
            }
        }
        return items;
    }

    /**
     * Unlike the Chinese builder, this one does not add 2 up front. Each early exit appends 2
     * itself, and the full path places it after 22. The full path also uses 12 instead of 11 when
     * rosm is below rom, and moves 4 and 5 near the end.
     */
    private ArrayList<Integer> buildKoreanItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();

        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                items.add(2);
                return items;
            }
        }
        // 有设备但脂肪值未获取到数据
        if (GreenDaoManager.hasBoundDevice()) {
            if (weightInfo.getBfr() <= 0) {
                items.add(2);
                return items;
            }
        }
        // 26 is placed right after 1, ahead of the 2 and 3 that the next early return adds. The
        // short result is [1,26,2,3].
        if (weightInfo.getBalance_data_id() != null && GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id()) != null)
            items.add(26);
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) {
            items.add(2);
            items.add(3);
            return items;
        }
        if (weightInfo.getRosm() < weightInfo.getRom()) {
            items.add(12);
        }
        items.add(22);
        items.add(2);
        items.add(16);
        items.add(17);
        items.add(13);
        items.add(6);
        items.add(20);
        items.add(21);
        items.add(14);
        items.add(23);
        items.add(15);
        items.add(10);
        items.add(3);
        items.add(7);
        items.add(8);
        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }
        items.add(18);
        items.add(19);
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() == 10) {
                items.add(0, 28);
            } else {
                items.add(27);
            }
        }
        return items;
    }

    /**
     * Skips both the balance lookup and the bound-device check. When body fat or impedance is
     * missing, it returns [1,3] without 2. Item 12 is added without comparing rosm and rom. For
     * electrode 8, 27 is appended whatever the adc_list count.
     */
    protected ArrayList<Integer> buildAlternateItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();
        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                items.add(2);
                return items;
            }
        }
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) {
            items.add(3);
            return items;
        }
        items.add(12);
        items.add(22);
        items.add(2);
        items.add(16);
        items.add(17);
        items.add(13);
        items.add(24);
        items.add(6);
        items.add(21);
        items.add(14);
        items.add(23);
        items.add(15);
        items.add(10);
        items.add(25);
        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }
        items.add(18);
        items.add(19);
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            items.add(27);
        }
        return items;
    }

    /**
     * Has no only-weight or bound-device check, so an only-weight record with positive bfr and adc
     * still gets the full list. Item 12 depends on rosm being below rom, and 24 and 25 sit between
     * 13 and 22.
     */
    protected ArrayList<Integer> buildBasicItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();

        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        items.add(2);

        if (weightInfo.getBalance_data_id() != null && GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id()) != null) {
            items.add(26);
        }

        items.add(3);
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) // 体脂率没测量到  断阻没测量到 直接返回
            return items;

        items.add(21);

        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }

        items.add(6);

        items.add(10);
        if (weightInfo.getRosm() < weightInfo.getRom()) {
            items.add(12);
        }

        items.add(13);
        items.add(24);
        items.add(14);
        items.add(15);
        items.add(25);
        items.add(22);
        items.add(16);
        items.add(17);

        items.add(23);
        items.add(18);
        items.add(19);
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() == 10) {
                items.add(0, 28);
            } else {
                items.add(27);
            }
        }
        return items;
    }

    /**
     * Builds labelMap and colorArrayMap first, from whatever the fields hold now. It then sets
     * units and defaults for the mass keys to "kg" and 0, and after that adds the remaining units,
     * names and flags. Label and color loading must come before this call. Calling it again
     * rebuilds every map entry it owns and resets the mass units to "kg".
     */
    public void initialize() {
        initLabelMap();
        initColorMap();
        initDefaultTitleIds();
        initIconIds();
        setUnits("kg");
        setDefaults(0);
        initUnits();
        initDefaultNameIds();
        initFlags();
    }

    /**
     * Runs loadBmiLabels, then replaces most of what it set. Only subcutaneousLabels,
     * metabolicAgeLabels, bmiDetailLabels and visceralFatLabels keep their loadBmiLabels values.
     */
    protected void loadReportLabels(Context context) {
        loadBmiLabels(context);
        // The chained assignment makes bmrLabels and bmiLabels one three-entry array.
        bmrLabels = bmiLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
        // This single array is assigned below to seven fields: visceral, fatRate, water, skeletal,
        // muscle, fatMass and waist. fatLevelLabels gets its own array with the same three
        // entries, so editing it does not affect them.
        String[] evaluateLabels = {
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};
        fatLevelLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};
        bodyFatLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_thin", context, R.string.report_evaluate_thin),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_over_high", context, R.string.report_evaluate_over_high),
                ViewHelper.getStringOrDefault("report_evaluate_high", context, R.string.report_evaluate_high)};
        whrLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_excellent", context, R.string.report_evaluate_excellent),
                ViewHelper.getStringOrDefault("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
        mineralLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};
        proteinLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};
        // ratioLabels and proteinLabels become the same array.
        ratioLabels = proteinLabels;
        visceralLabels = evaluateLabels;
        fatRateLabels = evaluateLabels;
        waterLabels = evaluateLabels;
        skeletalLabels = evaluateLabels;
        muscleLabels = evaluateLabels;
        fatMassLabels = evaluateLabels;
        waistLabels = evaluateLabels;
        // fatGradeLabels, bodyFatGradeLabels and bodyFatLabels all refer to the four-entry array
        // built above.
        fatGradeLabels = bodyFatGradeLabels = bodyFatLabels;
        boneLabels = new String[]{
                ViewHelper.getStringOrDefault("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewHelper.getStringOrDefault("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
    }

    /**
     * Looks up each bar color once, then assigns arrays whose lengths are meant to line up with
     * the matching label arrays. Chained assignments make pairs of fields share an array, such as
     * fatGradeColors and muscleColors. Like the labels, these must be set before initialize() for
     * colorArrayMap to hold them.
     */
    protected void loadReportColors(Context context) {
        int lowColor = ContextCompat.getColor(context, R.color.color_bar_low);
        int standardColor = ContextCompat.getColor(context, R.color.color_bar_standard);
        int overHighColor = ContextCompat.getColor(context, R.color.color_bar_over_high);
        int highColor = ContextCompat.getColor(context, R.color.color_bar_high);
        ContextCompat.getColor(context, R.color.tag_color_3);
        int severeColor = ContextCompat.getColor(context, R.color.color_bar_severe);
        int extremeColor = ContextCompat.getColor(context, R.color.color_bar_extreme);
        int insufficientColor = ContextCompat.getColor(context, R.color.color_bar_insufficient);
        int excellentColor = ContextCompat.getColor(context, R.color.color_bar_excellent);
        // Three entries here, compared with four for the same field in initColors.
        bmiColors = new int[]{lowColor, standardColor, highColor};
        bodyFatColors = new int[]{lowColor, standardColor, overHighColor, highColor};
        fatGradeColors = muscleColors = new int[]{excellentColor, standardColor, overHighColor, highColor};
        proteinColors = new int[]{standardColor, highColor};
        boneColors = fatMassColors = new int[]{lowColor, standardColor, excellentColor};
        waterColors = fatRateColors = new int[]{lowColor, standardColor, excellentColor};
        visceralColors = ratioColors = new int[]{lowColor, standardColor, excellentColor};
        skeletalColors = whrColors = new int[]{lowColor, standardColor, excellentColor};
        hydrationColors = new int[]{lowColor, standardColor, excellentColor};
        subcutaneousColors = new int[]{lowColor, excellentColor};
        mineralColors = new int[]{excellentColor, overHighColor};
        metabolicColors = new int[]{insufficientColor, lowColor, standardColor, overHighColor, highColor};
        bodyTypeColors = new int[]{lowColor, standardColor, highColor};
        // Six entries. The initColors version has seven, with insufficientColor in second place.
        visceralFatColors = new int[]{lowColor, standardColor, excellentColor, highColor, severeColor, extremeColor};
        bmiDetailColors = new int[]{lowColor, standardColor, excellentColor};
        bmrColors = new int[]{lowColor, standardColor, highColor};
    }

    /**
     * Has two strategies, chosen by MKHelper.isStandardMeasure(). The balance record is fetched
     * once at the top so that both branches can use addBalanceItem. The standard branch adds items
     * in steps and can stop after 1, after 2 or after 3. The other branch follows the Korean
     * order. Every path starts with 1, and when a balance exists, 26 comes straight after 1 in the
     * standard branch.
     */
    protected ArrayList<Integer> buildMeasureItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();
        String language = context.getLanguage();
        int orderType = context.getOrderType();
        ArrayList<Integer> items = new ArrayList<>();
        Balance balance;
        if (weightInfo.getBalance_data_id() != null) {
            balance = GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id());
        } else {
            balance = null;
        }
        if (MKHelper.isStandardMeasure()) {
            items.add(1);
            addBalanceItem(items, balance);
            // With no positive weight, the result depends on the user's people type. Types 2 and 3
            // fall through to the final return with only [1] or [1,26]. Types 4 and 6 add 2. Any
            // other type adds 2 and 3. getUser() must be non-null on this path.
            if (weightInfo.getWeight_kg() <= 0) {
                User user = context.getUser();
                if (user.getPeople_type() != 2 && user.getPeople_type() != 3) {
                    if (user.getPeople_type() != 4 && user.getPeople_type() != 6) {
                        items.add(2);
                        items.add(3);
                        return items;
                    }
                    items.add(2);
                    return items;
                }
            } else if (!(weightInfo.getBmi() <= 0)) {
                items.add(2);
                weightInfo.getWhr();
                // This uses TextUtils.isEmpty, not isTrimEmpty, so whitespace-only ext_data is
                // handed to the parser on this branch.
                if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
                    WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
                    if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                        return items;
                    }
                }
                // The same negated form means NaN bfr or adc values count as measured. If either
                // value is zero or below, the list stops at [1,(26),2].
                if (!(weightInfo.getBfr() <= 0) && !(weightInfo.getAdc() <= 0)) {
                    items.add(3);
                    items.add(22);
                    items.add(21);
                    items.add(9);
                    items.add(10);
                    if (weightInfo.getRosm() < weightInfo.getRom()) {
                        items.add(11);
                    }
                    items.add(13);
                    items.add(17);
                    items.add(8);
                    items.add(16);
                    items.add(7);
                    items.add(20);
                    if (weightInfo.getHr() > 0) {
                        items.add(4);
                        items.add(5);
                    }
                    items.add(6);
                    items.add(14);
                    items.add(15);
                    items.add(23);
                    items.add(18);
                    items.add(19);
                    // Language must be non-null here because contains is called on it. Any
                    // language string containing "ko" appends 27 at the end, with no adc_list
                    // count check.
                    if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
                        if (language.contains("ko")) {
                            items.add(27);
                            return items;
                        }
                        // orderType 为 1 时追加到末尾，否则插入到开头
                        if (WeightDataUtils.isValidMeasurementCount(WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()))) {
                            items.add(orderType == 1 ? items.size() : 0, 28);
                            return items;
                        }
                        items.add(orderType == 1 ? items.size() : 0, 27);
                        return items;
                    }
                }
            }
        } else {
            // The non-standard branch checks the only-weight marker before the balance. An
            // only-weight record therefore returns [1,2] even when a balance exists.
            items.add(1);
            if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
                if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                    items.add(2);
                    return items;
                }
            }
            // A bound device without a body-fat value gives [1,2,3]. 26 is skipped because
            // addBalanceItem has not run yet.
            if (GreenDaoManager.hasBoundDevice() && weightInfo.getBfr() <= 0) {
                items.add(2);
                items.add(3);
                return items;
            }
            addBalanceItem(items, balance);
            if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) {
                items.add(2);
                items.add(3);
                return items;
            }
            // Both 12 and 11 are added together, and only when rosm is strictly below rom.
            if (weightInfo.getRosm() < weightInfo.getRom()) {
                items.add(12);
                items.add(11);
            }
            items.add(22);
            items.add(2);
            items.add(16);
            items.add(17);
            items.add(13);
            items.add(6);
            items.add(20);
            items.add(21);
            items.add(14);
            items.add(23);
            items.add(15);
            items.add(10);
            items.add(9);
            items.add(3);
            items.add(7);
            items.add(8);
            if (weightInfo.getHr() > 0) {
                items.add(4);
                items.add(5);
            }
            items.add(18);
            items.add(19);
            // Unlike the standard branch, this uses an exact count of ten parsed values, not
            // isValidMeasurementCount. With ten, 28 is inserted at index 0 and the method returns;
            // otherwise 27 is appended.
            if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
                if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() == 10) {
                    items.add(0, 28);
                    return items;
                }
                items.add(27);
            }
        }
        return items;
    }

    /**
     * 初始化标题 id
     */
    protected void initTitleIds() {
        titleResMap.put(18, R.string.ic_title_obesity_level);
        titleResMap.put(19, R.string.ic_title_body_type);
        titleResMap.put(21, R.string.ic_title_fat_free_mass);
        titleResMap.put(6, R.string.ic_title_visceral_fat);
        titleResMap.put(10, R.string.ic_title_muscle_mass);
        titleResMap.put(12, R.string.ic_title_skeletal_muscle_rate);
        titleResMap.put(22, R.string.ic_title_fat_mass);
        titleResMap.put(16, R.string.ic_title_water_mass);
        titleResMap.put(17, R.string.ic_title_protein_mass);
        titleResMap.put(23, R.string.ic_title_standard_weight);
    }

    /**
     * 设置单位
     *
     * @param unit
     */
    public void setUnits(String unit) {
        this.unitMap.put(1, unit);
        this.unitMap.put(10, unit);
        this.unitMap.put(12, unit);
        this.unitMap.put(16, unit);
        this.unitMap.put(17, unit);
        this.unitMap.put(22, unit);
        this.unitMap.put(13, unit);
        this.unitMap.put(24, unit);
        this.unitMap.put(21, unit);
        this.unitMap.put(23, unit);
        this.unitMap.put(29, unit);
        this.unitMap.put(30, unit);
        this.unitMap.put(31, unit);
        this.unitMap.put(32, unit);
        this.unitMap.put(33, unit);
        this.unitMap.put(35, unit);
        this.unitMap.put(37, unit);
        this.unitMap.put(39, unit);
        this.unitMap.put(41, unit);
        this.unitMap.put(43, unit);
        this.unitMap.put(45, unit);
        this.unitMap.put(47, unit);
        this.unitMap.put(49, unit);
        this.unitMap.put(51, unit);
    }

    /**
     * 设置默认值
     *
     * @param value
     */
    public void setDefaults(int value) {
        defaultMap.put(1, value);
        defaultMap.put(10, value);
        defaultMap.put(12, value);
        defaultMap.put(16, value);
        defaultMap.put(17, value);
        defaultMap.put(22, value);
        defaultMap.put(13, value);
        defaultMap.put(24, value);
        defaultMap.put(21, value);
        defaultMap.put(23, value);
        defaultMap.put(29, value);
        defaultMap.put(30, value);
        defaultMap.put(31, value);
        defaultMap.put(32, value);
        defaultMap.put(33, value);
        defaultMap.put(35, value);
        defaultMap.put(37, value);
        defaultMap.put(39, value);
        defaultMap.put(41, value);
        defaultMap.put(43, value);
        defaultMap.put(45, value);
        defaultMap.put(47, value);
        defaultMap.put(49, value);
        defaultMap.put(51, value);
    }

    /**
     * Only key 6 is reset. initFlags never gives key 6 a value, so before this call,
     * flagMap.get(6) returns null.
     */
    public void resetFlags() {
        flagMap.put(6, 0);
    }

    /**
     * Each getter returns the live map, not a copy, so a caller that changes it changes this
     * object's tables.
     */
    public HashMap getNameResMap() {
        return nameResMap;
    }

    public HashMap getIconMap() {
        return iconMap;
    }

    public HashMap getTitleResMap() {
        return titleResMap;
    }

    public HashMap getColorArrayMap() {
        return colorArrayMap;
    }

    public HashMap getLabelMap() {
        return labelMap;
    }

    public HashMap getDefaultMap() {
        return defaultMap;
    }

    public HashMap getUnitMap() {
        return unitMap;
    }

    /**
     * Expects boundaries in ascending order and returns how many of them are at or below value.
     * Example with {18.5, 24, 28}: 10 gives 0, 18.5 gives 1, 22 gives 1, 24 gives 2 and 30 gives
     * 3. The result ranges from 0 to boundaries.length, so an array indexed by it needs length + 1
     * entries.
     */
    public int findRangeIndex(double value, double[] boundaries) {
        if (boundaries != null && boundaries.length > 0) {
            if (value < boundaries[0])
                return 0;
            else if (value >= boundaries[boundaries.length - 1]) {
                return boundaries.length;
            }
            for (int i = 0; i < boundaries.length; i++) {
                // The last index has no upper neighbour. Values at or above the last boundary have
                // already returned boundaries.length.
                if (i + 1 >= boundaries.length) continue;
                if (value >= boundaries[i] && value < boundaries[i + 1])
                    return i + 1;
            }
        }
        // Reached for null or empty boundaries, and also for NaN, because every comparison with
        // NaN is false. With repeated boundaries such as {5,5,10}, a value of 5 skips the empty
        // first interval and returns 2.
        return 0;
    }

    public HashMap getFlagMap() {
        return flagMap;
    }

    /**
     * Starts from the subclass's buildItems list. Extra items are added only when
     * MKHelper.isTraditionalChinese() is true, electrode equals 8, and bfr and adc are both
     * positive. Items 24 and 25 are kept or removed depending on whether mt and whr are present.
     * Keys 29 to 53 are then appended in an order set by the measurement strategy, and 54 is added
     * when bmr is positive.
     */
    public ArrayList<Integer> buildExtendedItems(MeasureContext context) {
        ArrayList<Integer> items = buildItems(context);
        if (MKHelper.isTraditionalChinese()) {
            WeightInfo weightInfo = context.getWeightInfo();
            if (weightInfo.getElectrode() == 8 && !(weightInfo.getBfr() <= 0) && !(weightInfo.getAdc() <= 0)) {
                if (MKHelper.isStandardMeasure()) {
                    if (weightInfo.getWhr() > 0) {
                        // Appended with no presence check, so a buildItems list that already holds
                        // 25 ends up containing it twice.
                        items.add(25);
                    }
                    if (weightInfo.getMt() <= 0) {//没有这个数据的时候，删除这个ITEM
                        // The cast to Integer selects remove(Object), which drops the first 24
                        // found. A plain remove(24) would remove by index instead, and would throw
                        // when the list is shorter than 25 items.
                        items.remove((Integer) 24);
                    } else {
                        if (!items.contains(24)) items.add(24);
                    }
                    // In the standard strategy, 30 and 32 come before 31 and 29. The other
                    // strategy appends 29 to 53 in ascending order.
                    items.add(30);
                    items.add(32);
                    items.add(31);
                    items.add(29);
                    items.add(33);
                    items.add(34);
                    items.add(35);
                    items.add(36);
                    items.add(37);
                    items.add(38);
                    items.add(39);
                    items.add(40);
                    items.add(41);
                    items.add(42);
                    items.add(43);
                    items.add(44);
                    items.add(45);
                    items.add(46);
                    items.add(47);
                    items.add(48);
                    items.add(49);
                    items.add(50);
                    items.add(51);
                    items.add(52);
                    items.add(53);

                    if (weightInfo.getBmr() > 0) {
                        // 54 goes at the very end, after 53. Returning here gives the same list as
                        // falling through.
                        items.add(54);
                        return items;
                    }

                } else {
                    if (weightInfo.getBmr() > 0) {
                        // 54 is placed just after 14 when 14 is present. Example: for
                        // [1,2,3,14,15], indexOf(14) is 3, so 54 lands at index 4 and gives
                        // [1,2,3,14,54,15]. Without 14 it is appended.
                        items.add(items.contains(14) ? items.indexOf(14) + 1 : items.size(), 54);
                    }
                    if (weightInfo.getWhr() <= 0) {//没有腰臀比数据的时候，删除这个ITEM
                        // The cast again removes by value. The contains check below keeps a
                        // present 25 from being duplicated.
                        items.remove((Integer) 25);
                    } else {
                        if (!items.contains(25)) items.add(25);
                    }
                    if (weightInfo.getMt() <= 0) {//没有这个数据的时候，删除这个ITEM
                        items.remove((Integer) 24);
                    } else {
                        if (!items.contains(24)) items.add(24);
                    }
                    items.add(29);
                    items.add(30);
                    items.add(31);
                    items.add(32);
                    items.add(33);
                    items.add(34);
                    items.add(35);
                    items.add(36);
                    items.add(37);
                    items.add(38);
                    items.add(39);
                    items.add(40);
                    items.add(41);
                    items.add(42);
                    items.add(43);
                    items.add(44);
                    items.add(45);
                    items.add(46);
                    items.add(47);
                    items.add(48);
                    items.add(49);
                    items.add(50);
                    items.add(51);
                    items.add(52);
                    items.add(53);
                }
            }
        }
        return items;
    }

    /**
     * Builds every label array from ViewHelper.getStringOrDefault, passing a key string and a
     * string resource id. loadReportLabels, loadKoreanLabels and loadEnglishLabels all run this
     * first and then override parts of it. Several pairs end up sharing one array.
     */
    protected void loadBmiLabels(Context context) {
        bmiLabels = new String[]{
                ViewHelper.getStringOrDefault("thin", context, R.string.thin),// 偏瘦
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),// 标准
                ViewHelper.getStringOrDefault("overweight", context, R.string.overweight), // 超重
                ViewHelper.getStringOrDefault("obesity", context, R.string.obesity)};// 肥胖
        bodyFatLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low), // 偏低
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),// 标准
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high), // 偏高
                ViewHelper.getStringOrDefault("high", context, R.string.high)};  // 高
        MKHelper.getLanguage().contains("pt");
        // When WeightDataUtils.isKorean returns true for the current language, the third entry of
        // the visceral and muscle label arrays uses over_high instead of excellent.
        boolean overHigh = WeightDataUtils.isKorean(MKHelper.getLanguage());

        bodyFatGradeLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)};
        // fatGradeLabels and bodyFatGradeLabels are one array. The same pattern follows for
        // fatRate with visceral, fatMass with muscle, skeletal with water, and ratio with protein.
        fatGradeLabels = bodyFatGradeLabels;
        boneLabels = new String[]{
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)};
        visceralLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                overHigh ? ViewHelper.getStringOrDefault("over_high", context, R.string.over_high) :
                        ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        fatRateLabels = visceralLabels;
        muscleLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                overHigh ? ViewHelper.getStringOrDefault("over_high", context, R.string.over_high) :
                        ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        fatMassLabels = muscleLabels;
        waterLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        skeletalLabels = waterLabels;
        waistLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        proteinLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        ratioLabels = proteinLabels;
        mineralLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        whrLabels = new String[]{
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
        };
        bmrLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
        };
        // Five entries, the same count as the metabolicColors arrays in loadReportColors and
        // initColors.
        subcutaneousLabels = new String[]{
                ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient),
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)};
        metabolicAgeLabels = new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)};
        // Seven entries, whereas the bmiDetailColors arrays set in this class have three.
        bmiDetailLabels = new String[]{
                ViewHelper.getStringOrDefault("thin", context, R.string.thin),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("overweight", context, R.string.overweight),
                ViewHelper.getStringOrDefault("pre_obesity_key", context, R.string.pre_obesity_key),
                ViewHelper.getStringOrDefault("Idb", context, R.string.Idb),
                ViewHelper.getStringOrDefault("IIdb", context, R.string.IIdb),
                ViewHelper.getStringOrDefault("IIIdb", context, R.string.IIIdb)};
        visceralFatLabels = new String[]{
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)};
    }

    /**
     * An alternative to loadReportColors with different lengths for several arrays: bmi has four,
     * protein three and visceralFat seven. Only this method also sets weightColors, levelColors
     * and metabolicAgeColors. It leaves hydrationColors untouched, so that field keeps its earlier
     * value, which is empty unless loadReportColors ran.
     */
    protected void initColors(Context context) {
        int lowColor = ContextCompat.getColor(context, R.color.color_bar_low);
        int standardColor = ContextCompat.getColor(context, R.color.color_bar_standard);
        int overHighColor = ContextCompat.getColor(context, R.color.color_bar_over_high);
        int highColor = ContextCompat.getColor(context, R.color.color_bar_high);
        int severeColor = ContextCompat.getColor(context, R.color.color_bar_severe);
        int extremeColor = ContextCompat.getColor(context, R.color.color_bar_extreme);
        int insufficientColor = ContextCompat.getColor(context, R.color.color_bar_insufficient);
        int excellentColor = ContextCompat.getColor(context, R.color.color_bar_excellent);
        bmiColors = new int[]{lowColor, standardColor, overHighColor, highColor};
        bodyFatColors = new int[]{lowColor, standardColor, overHighColor, highColor};
        fatGradeColors = muscleColors = new int[]{excellentColor, standardColor, overHighColor, highColor};
        boneColors = new int[]{lowColor, standardColor, excellentColor};
        fatMassColors = new int[]{lowColor, standardColor, excellentColor};
        waterColors = new int[]{lowColor, standardColor, excellentColor};
        fatRateColors = new int[]{lowColor, standardColor, excellentColor};
        visceralColors = ratioColors = new int[]{lowColor, standardColor, excellentColor};
        skeletalColors = whrColors = new int[]{lowColor, standardColor, excellentColor};
        subcutaneousColors = new int[]{lowColor, excellentColor};
        proteinColors = new int[]{standardColor, overHighColor, highColor};
        metabolicColors = new int[]{insufficientColor, lowColor, standardColor, highColor, severeColor};
        mineralColors = new int[]{excellentColor, overHighColor};
        bodyTypeColors = new int[]{lowColor, standardColor, highColor};
        visceralFatColors = new int[]{lowColor, insufficientColor, standardColor, excellentColor, highColor, severeColor, extremeColor};
        bmiDetailColors = new int[]{lowColor, standardColor, excellentColor};
        bmrColors = new int[]{lowColor, standardColor, highColor};
        weightColors = new int[]{lowColor, standardColor, overHighColor};
        // levelColors runs from high to excellent, the reverse of the low-first order most other
        // arrays use.
        levelColors = new int[]{highColor, overHighColor, lowColor, standardColor, excellentColor};
        metabolicAgeColors = new int[]{excellentColor, standardColor, overHighColor, highColor};
    }

    /**
     * 按语言构建指标列表
     */
    protected ArrayList<Integer> buildItemsForLocale(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();

        String language = context.getLanguage();
        if ("ko".equals(language)) {
            return buildKoreanItems(context);
        } else if ("zh_hans".equals(language)) {
            return buildChineseItems(context);
        }
        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        items.add(2);
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                return items;
            }
        }
        // 有设备但脂肪值未获取到数据
        if (GreenDaoManager.hasBoundDevice()) {
            if (weightInfo.getBfr() <= 0) {
                return items;
            }
        }
        if (weightInfo.getBalance_data_id() != null && GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id()) != null)
            items.add(26);

        items.add(3);
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) {
            return items;
        }
        items.add(21);
        items.add(20);
        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }
        items.add(6);
        items.add(7);
        if (weightInfo.getRosm() < weightInfo.getRom()) {
            items.add(11);
        }
        items.add(10);
        items.add(13);
        items.add(8);
        items.add(14);
        items.add(15);
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size() == 10) {
                items.add(0, 28);
            } else {
                items.add(27);
            }
        }
        return items;
    }

    /**
     * Overrides only the fat-grade and muscle colors with the tag palette and empties bmrColors.
     * Each of the two four-entry arrays is a separate instance, with the first and last entries
     * the same color.
     */
    protected void loadSimpleColors(Context context) {
        int primaryColor = ContextCompat.getColor(context, R.color.tag_color_1);
        int tertiaryColor = ContextCompat.getColor(context, R.color.tag_color_3);
        int secondaryColor = ContextCompat.getColor(context, R.color.tag_color_2);
        fatGradeColors = new int[]{primaryColor, secondaryColor, tertiaryColor, primaryColor};
        muscleColors = new int[]{primaryColor, secondaryColor, tertiaryColor, primaryColor};
        bmrColors = new int[0];
    }

    /**
     * Runs loadBmiLabels, then replaces selected arrays with fixed string literals. These literals
     * do not change with resources. bodyFatLabels grows to six entries, bodyTypeLabels to five and
     * the others to three, each as a separate array. bmrLabels is emptied.
     */
    protected void loadKoreanLabels(Context context) {
        loadBmiLabels(context);
        bodyFatLabels = new String[]{"\uc800\uccb4\uc911", "\uc815\uc0c1\uccb4\uc911", "\uacfc\uccb4\uc911", "\ube44\ub9cc1",
                "\ube44\ub9cc2", "\uc2ec\uac01\ud55c\ube44\ub9cc3"};
        visceralFatLabels = new String[]{"\ub0ae\uc740\uc704\ud5d8", "\uc911\uac04\uc704\ud5d8", "\ub192\uc740\uc704\ud5d8"};
        bodyTypeLabels = new String[]{"\uc800\uccb4\uc911", "\uc815\uc0c1\uccb4\uc911", "\uacfc\uccb4\uc911", "\ube44\ub9cc",
                "\uace0\ub3c4\ube44\ub9cc"};
        boneLabels = new String[]{"\ud45c\uc900", "\ub192\uc74c", "\ucd08\uacfc"};
        waterLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        skeletalLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        waistLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        sodiumLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        ratioLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        proteinLabels = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
        bmrLabels = new String[0];
    }

    /**
     * Matches buildAlternateItems except that 20 is inserted between 6 and 21. Missing body fat or
     * impedance still returns [1,3].
     */
    protected ArrayList<Integer> buildAlternateBmrItems(MeasureContext context) {
        WeightInfo weightInfo = context.getWeightInfo();
        ElectrodeInfo electrodeInfo = context.getElectrodeInfo();
        ArrayList<Integer> items = new ArrayList<>();
        items.add(1);
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo ecvInfo = GsonUtil.toWeightExtInfo(weightInfo.getExt_data());
            if (ecvInfo != null && ecvInfo.isOnlyMeasureWeight() == 1) {
                items.add(2);
                return items;
            }
        }
        if (weightInfo.getBfr() <= 0 || weightInfo.getAdc() <= 0) {
            items.add(3);
            return items;
        }
        items.add(12);
        items.add(22);
        items.add(2);
        items.add(16);
        items.add(17);
        items.add(13);
        items.add(24);
        items.add(6);
        items.add(20);
        items.add(21);
        items.add(14);
        items.add(23);
        items.add(15);
        items.add(10);
        items.add(25);
        if (weightInfo.getHr() > 0) {
            items.add(4);
            items.add(5);
        }
        items.add(18);
        items.add(19);
        if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
            items.add(27);
        }
        return items;
    }

    /**
     * Mixes tag_color_1 into the bar palette. bodyFatColors has six entries, the same count as the
     * bodyFatLabels set by loadKoreanLabels and loadEnglishLabels. Every array here is a separate
     * instance.
     */
    protected void loadExtendedColors(Context context) {
        int primaryColor = ContextCompat.getColor(context, R.color.tag_color_1);
        int moderateColor = ContextCompat.getColor(context, R.color.color_bar_moderate);
        int standardColor = ContextCompat.getColor(context, R.color.color_bar_standard);
        int insufficientColor = ContextCompat.getColor(context, R.color.color_bar_insufficient);
        int excellentColor = ContextCompat.getColor(context, R.color.color_bar_excellent);
        int lowColor = ContextCompat.getColor(context, R.color.color_bar_low);
        int severeColor = ContextCompat.getColor(context, R.color.color_bar_severe);
        int extremeColor = ContextCompat.getColor(context, R.color.color_bar_extreme);
        int overHighColor = ContextCompat.getColor(context, R.color.color_bar_over_high);
        bmiColors = new int[]{primaryColor, standardColor, moderateColor, severeColor};
        bodyFatColors = new int[]{primaryColor, standardColor, moderateColor, overHighColor, severeColor, extremeColor};
        fatGradeColors = new int[]{moderateColor, standardColor, overHighColor, primaryColor};
        muscleColors = new int[]{moderateColor, standardColor, overHighColor, primaryColor};
        proteinColors = new int[]{standardColor, moderateColor, primaryColor};
        boneColors = new int[]{primaryColor, standardColor, excellentColor};
        waterColors = new int[]{primaryColor, standardColor, excellentColor};
        fatMassColors = new int[]{primaryColor, standardColor, excellentColor};
        fatRateColors = new int[]{primaryColor, standardColor, excellentColor};
        sodiumColors = new int[]{primaryColor, standardColor, excellentColor};
        bmrColors = new int[]{standardColor, moderateColor, primaryColor};
        visceralColors = new int[]{primaryColor, standardColor, excellentColor};
        ratioColors = new int[]{primaryColor, standardColor, excellentColor};
        skeletalColors = new int[]{primaryColor, standardColor, excellentColor};
        whrColors = new int[]{primaryColor, standardColor, excellentColor};
        metabolicAgeColors = new int[]{standardColor, moderateColor, primaryColor};
        bmiDetailColors = new int[]{primaryColor, standardColor, excellentColor};
        visceralFatColors = new int[]{primaryColor, standardColor, moderateColor, overHighColor, severeColor, extremeColor};
        fatLevelColors = new int[]{primaryColor, standardColor, moderateColor, overHighColor, extremeColor};
        metabolicColors = new int[]{insufficientColor, lowColor, standardColor, primaryColor, severeColor};
        bodyTypeColors = new int[]{lowColor, standardColor, primaryColor};
    }

    /**
     * Runs loadBmiLabels, then overwrites most arrays with English literals. whrLabels, bmrLabels,
     * subcutaneousLabels and metabolicAgeLabels keep their loadBmiLabels values. mineralLabels is
     * rebuilt with the same two lookups.
     */
    protected void loadEnglishLabels(Context context) {
        loadBmiLabels(context);
        mineralLabels = new String[]{ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
        bmiLabels = new String[]{"Underweight", "Normal", "Over weight", "Obese"};
        bodyTypeLabels = new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
        bmiDetailLabels = new String[]{"UW", "Normal", "OW", "OC1", "OC2", "OC3"};
        bodyFatLabels = new String[]{"UW", "Normal", "OW", "OC1", "OC2", "OC3"};
        visceralFatLabels = new String[]{"Low risk", "Mid risk", "High risk"};
        // The four-entry fat-grade literals become one array shared by both fields.
        fatGradeLabels = bodyFatGradeLabels = new String[]{"Underfat", "Healthy", "High#1", "High#2"};
        // Eleven fields end up pointing at this one three-entry array.
        String[] levelLabels = {"Low", "Normal", "High"};
        boneLabels = levelLabels;
        ratioLabels = levelLabels;
        proteinLabels = levelLabels;
        fatRateLabels = levelLabels;
        visceralLabels = levelLabels;
        waistLabels = levelLabels;
        sodiumLabels = levelLabels;
        waterLabels = levelLabels;
        skeletalLabels = levelLabels;
        muscleLabels = levelLabels;
        fatMassLabels = levelLabels;
    }

    /**
     * Writes keys 18 and 19 directly into labelMap, colorArrayMap and unitMap. Unlike the other
     * loaders, it therefore works when called after initialize(). Called before initialize(), the
     * map entries still match, because initialize() copies these same fields, but initUnits would
     * reset the unit for key 19.
     */
    protected void loadBodyTypeLabels(Context context) {
        int[] bodyTypeColorArray = new int[5];
        bodyTypeColorArray[0] = ContextCompat.getColor(context, R.color.tag_color_1);
        int tertiaryColor = ContextCompat.getColor(context, R.color.tag_color_3);
        bodyTypeColorArray[1] = ContextCompat.getColor(context, R.color.tag_color_2);
        bodyTypeColorArray[2] = tertiaryColor;
        ContextCompat.getColor(context, R.color.color_bar_insufficient);
        ContextCompat.getColor(context, R.color.color_bar_excellent);
        ContextCompat.getColor(context, R.color.color_bar_low);
        bodyTypeColorArray[3] = ContextCompat.getColor(context, R.color.color_bar_severe);
        bodyTypeColorArray[4] = ContextCompat.getColor(context, R.color.color_bar_extreme);
        ContextCompat.getColor(context, R.color.color_bar_over_high);
        // Six entries, one fewer than the bmiDetailLabels array built by loadBmiLabels.
        bmiDetailLabels = new String[]{"Underweight", "Normal", "Overweight", "Obesity class1", "Obesity class2", "Obesity class3"};
        bodyTypeLabels = new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
        labelMap.put(18, bmiDetailLabels);
        labelMap.put(19, bodyTypeLabels);
        // fatLevelColors takes this five-color array and is also stored under key 19, the same key
        // as bodyTypeLabels.
        fatLevelColors = bodyTypeColorArray;
        unitMap.put(19, "%");
        colorArrayMap.put(19, fatLevelColors);
        labelMap.put(19, bodyTypeLabels);
    }

    /**
     * Replaces the description ids for 21 keys. Keys 9 and 10, 11 and 12, 8 and 17, and 7 and 16
     * share a resource. It only takes effect after initialize().
     */
    protected void initNameIds() {
        nameResMap.put(1, R.string.key_ele_wt_desc);
        nameResMap.put(2, R.string.key_ele_bmi_detail);
        nameResMap.put(3, R.string.key_ele_bfr_desc);
        nameResMap.put(20, R.string.key_ele_sf_desc);
        nameResMap.put(21, R.string.key_ele_no_bfr_desc);
        nameResMap.put(6, R.string.key_ele_uvi_desc);
        nameResMap.put(10, R.string.key_ele_rom_desc);
        nameResMap.put(9, R.string.key_ele_rom_desc);
        nameResMap.put(11, R.string.key_ele_rosm_desc);
        nameResMap.put(12, R.string.key_ele_rosm_desc);
        nameResMap.put(13, R.string.key_ele_bm_desc);
        nameResMap.put(14, R.string.key_ele_bmr_desc);
        nameResMap.put(15, R.string.key_ele_age_desc);
        nameResMap.put(23, R.string.key_ele_standard_wt_desc);
        nameResMap.put(8, R.string.key_ele_pp_desc);
        nameResMap.put(17, R.string.key_ele_pp_desc);
        nameResMap.put(7, R.string.key_ele_water_desc);
        nameResMap.put(16, R.string.key_ele_water_desc);
        nameResMap.put(22, R.string.key_ele_fms_desc);
        nameResMap.put(25, R.string.key_ele_whr_desc);
        nameResMap.put(24, R.string.key_ele_mt_desc);
    }

    protected void initSpecialIds() {
        // Changes key 12 in three maps at once: title, icon and description.
        titleResMap.put(12, R.string.rosm_mass);
        iconMap.put(12, R.drawable.icon_rskm);
        nameResMap.put(12, R.string.tips_standard_bsr);
    }

    /**
     * Subclasses supply the color array for the given measurement context.
     */
    public abstract int[] resolveColors(MeasureContext measureContext);

    /**
     * Subclasses supply the base item list that buildExtendedItems extends. Because
     * buildExtendedItems adds to and removes from the returned list, that list must be mutable.
     */
    public abstract ArrayList<Integer> buildItems(MeasureContext measureContext);
}
