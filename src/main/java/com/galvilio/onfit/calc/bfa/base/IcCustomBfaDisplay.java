/*
 * Supplies the status labels, colors, icons, names, explanation texts, unit texts and decimal
 * places used to show body-composition results, each keyed by an integer body-index code. It also
 * decides which codes a measurement shows. Subclasses first fill the per-index label and color
 * arrays through one of the init…Data and init…Color methods, then call initMap. initMap stores
 * references to those arrays in the lookup maps along with fixed resource ids, so an array field
 * reassigned after initMap never reaches the maps. getCurrentStatusPosition turns a measured value
 * and its boundary list into a bucket index into those arrays. The init…DisplayBodyIndex methods
 * read the weight record in IcCustomBfaReqParams and build the ordered list of codes for the
 * abstract methods to draw on.
 */
package com.galvilio.onfit.calc.bfa.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DataUtil;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per-index label arrays and color arrays live in the fields, and the maps below expose them by
 * code. A label array and its color array are read with the same bucket index, so their lengths
 * should match for each code.
 */
public abstract class IcCustomBfaDisplay {
    /**
     * Every label array starts as a zero-length array rather than null, so a map lookup made
     * before any init method runs yields an empty array instead of failing.
     */
    protected String[] weightDisplay = new String[0];//体重
    protected String[] bmiDisplay = new String[0];//BMI
    protected String[] bfrDisplay = new String[0];//体脂率
    protected String[] bfrKgDisplay = new String[0];//体脂
    protected String[] romDisplay = new String[0];//肌肉率
    protected String[] rosmDisplay = new String[0];//骨骼肌率
    protected String[] sfDisplay = new String[0];//皮下脂肪
    protected String[] uviDisplay = new String[0];//内脏脂肪
    protected String[] vwcDisplay = new String[0];//水分
    protected String[] ppDisplay = new String[0];//蛋白质
    protected String[] romkgDisplay = new String[0];//肌肉kg
    protected String[] rosmKgDisplay = new String[0];//骨骼肌kg
    /**
     * Stored under code 16 by setCommonDisplayRange; most init methods point it at the same array
     * as vwcDisplay.
     */
    protected String[] waterContainDisplay = new String[0];
    /**
     * Stored under code 17; most init methods point it at the same array as ppDisplay.
     */
    protected String[] ppContainDisplay = new String[0];
    protected String[] ageDisplay = new String[0];//年龄
    protected String[] bmrDisplay = new String[0];//基础代谢
    protected String[] hrDisplay = new String[0];//心率
    protected String[] hrIndexDisplay = new String[0];//心脏指数
    protected String[] whrDisplay = new String[0];//腰臀比
    protected String[] bmDisplay = new String[0];//bm
    /**
     * Stored under code 24; only the Korean data methods give it labels, so elsewhere it stays
     * empty.
     */
    protected String[] mtDisplay = new String[0];
    protected String[] fatLvDisplay = new String[0];//肥胖等级
    protected String[] bodyTypeLvDisplay = new String[0];//体型
    protected String[] ffmKgDisplay = new String[0];//去脂

    /**
     * Three generic labels filled only by initRulerBfaData, lined up with the three entries of
     * rulerCommonColor.
     */
    protected String[] rulerCommonDisplay = new String[0];

    /**
     * Color arrays hold ARGB ints resolved through ContextCompat.getColor by the init…Color
     * methods, so a bucket index from getCurrentStatusPosition selects both a label and its color.
     */
    protected int[] weightColor = new int[0];//体重
    protected int[] bmiColor = new int[0];//BMI
    protected int[] bfrColor = new int[0];//体脂率
    protected int[] bfrKgColor = new int[0];//体脂
    protected int[] romColor = new int[0];//肌肉率
    protected int[] rosmColor = new int[0];//骨骼肌率
    protected int[] sfColor = new int[0];//皮下脂肪
    protected int[] uviColor = new int[0];//内脏脂肪
    protected int[] vwcColor = new int[0];//水分
    protected int[] ppColor = new int[0];//蛋白质
    protected int[] romKgColor = new int[0];//肌肉kg
    protected int[] rosmKgColor = new int[0];//骨骼肌kg
    protected int[] waterContainColor = new int[0];
    protected int[] ppContainColor = new int[0];
    protected int[] ageColor = new int[0];//年龄
    protected int[] bmrColor = new int[0];//基础代谢
    protected int[] hrColor = new int[0];//心率
    protected int[] hrStatusColor = new int[0];//心脏指数
    protected int[] whrColor = new int[0];//腰臀比
    protected int[] bmColor = new int[0];//bm
    /**
     * Filled only by initKoSpecialBfaColor; code 24 has no colors under the other palettes.
     */
    protected int[] mtColor = new int[0];
    protected int[] fatLvColor = new int[0];//肥胖等级
    protected int[] bodyTypeLvColor = new int[0];//体型
    protected int[] ffmColor = new int[0];//去脂

    protected int[] rulerCommonColor = new int[0];
    /**
     * Five-entry palette set only by initCommonColor; unlike the other color arrays it is not put
     * into bodyIndexSupportColor.
     */
    protected int[] rulerScoreColor = new int[0];


    /**
     * 当前指标支持的列表
     **/
    protected HashMap<Integer, String[]> bodyIndexSupportDisplay = new HashMap<>();

    /**
     * 当前指标支持的颜色列表
     **/
    protected HashMap<Integer, int[]> bodyIndexSupportColor = new HashMap<>();

    /**
     * 指标icon整型资源
     */
    protected HashMap<Integer, Integer> bodyIndexIconResource = new HashMap<>();
    /**
     * 指标名字资源
     */
    protected HashMap<Integer, Integer> bodyIndexNameStringResource = new HashMap<>();


    /**
     * 描述
     */
    protected HashMap<Integer, Integer> bodyIndexExplainResource = new HashMap<>();

    /**
     * 单位
     */
    protected HashMap<Integer, Integer> bodyIndexUnit = new HashMap<>();

    /**
     * 单位
     */
    protected HashMap<Integer, String> bodyIndexUnitDisplay = new HashMap<>();

    /**
     * Maps an index code to the number of decimal places to show. Codes with no entry return null
     * from get, so whoever reads the map chooses their default.
     */
    protected HashMap<Integer, Integer> decimalMap = new HashMap<>();


    /**
     * Returns the live map, not a copy, so a caller that edits it changes what this instance
     * reports.
     */
    public HashMap<Integer, Integer> getDecimalMap() {
        return decimalMap;
    }

    public HashMap<Integer, String> getBodyIndexUnitDisplay() {
        return bodyIndexUnitDisplay;
    }

    /**
     * Replaces the whole unit-text map. Later calls such as setCommonWeightKgUnitDisplay write
     * into the replacement, and the old map is no longer touched.
     */
    public void setBodyIndexUnitDisplay(HashMap<Integer, String> bodyIndexUnitDisplay) {
        this.bodyIndexUnitDisplay = bodyIndexUnitDisplay;
    }

    /**
     * Subclasses supply the label array, color array and ordered index list for a request; the
     * protected init… helpers below build the pieces they can return.
     */
    public abstract String[] getDisplayArray(IcCustomBfaReqParams reqParams);

    public abstract int[] getColorArray(IcCustomBfaReqParams reqParams);

    public abstract ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams reqParams);


    /**
     * Like the other getters here, this hands out the map itself, so callers share state with this
     * instance.
     */
    public HashMap<Integer, Integer> getBodyIndexIconResource() {
        return bodyIndexIconResource;
    }

    public HashMap<Integer, Integer> getBodyIndexNameStringResource() {
        return bodyIndexNameStringResource;
    }

    public HashMap<Integer, Integer> getBodyIndexExplainResource() {
        return bodyIndexExplainResource;
    }

    public HashMap<Integer, String[]> getBodyIndexSupportDisplay() {
        return bodyIndexSupportDisplay;
    }

    public HashMap<Integer, Integer> getBodyIndexUnit() {
        return bodyIndexUnit;
    }

    /**
     * Replacing this map drops the weight-unit types that initMap wrote, unless the new map
     * already holds them.
     */
    public void setBodyIndexUnit(HashMap<Integer, Integer> bodyIndexUnit) {
        this.bodyIndexUnit = bodyIndexUnit;
    }

    /**
     * Replacing the map discards the array references that setCommonDisplayRange stored; the field
     * arrays themselves stay as they are.
     */
    public void setBodyIndexSupportDisplay(HashMap<Integer, String[]> bodyIndexSupportDisplay) {
        this.bodyIndexSupportDisplay = bodyIndexSupportDisplay;
    }

    public HashMap<Integer, int[]> getBodyIndexSupportColor() {
        return bodyIndexSupportColor;
    }

    public void setBodyIndexSupportColor(HashMap<Integer, int[]> bodyIndexSupportColor) {
        this.bodyIndexSupportColor = bodyIndexSupportColor;
    }

    /**
     * 返回数值在区间分界数组中所处的位置
     */
    public int getCurrentStatusPosition(double value, double[] ranges) {
        // The result is a bucket index from 0 to ranges.length, so n boundaries need n+1 labels
        // and colors. A null or empty boundary array always gives 0.
        if (ranges == null || ranges.length <= 0) {
            return 0;
        }
        // A value below the first boundary falls in bucket 0; with ranges {18.5, 24, 28}, the
        // value 10 gives 0.
        if (value < ranges[0]) {
            return 0;
        }
        // A value at or above the last boundary falls in the top bucket, so 28 or 30 both give 3.
        // Lower bounds are inclusive and upper bounds exclusive.
        if (value >= ranges[ranges.length - 1]) {
            return ranges.length;
        }
        // Scans adjacent pairs for the half-open interval holding the value. The value 20 matches
        // 18.5 <= 20 < 24 at j=0 and returns 1, while 24 matches at j=1 and returns 2. A
        // one-boundary array is settled by the two checks above and never reaches the loop.
        for (int j = 0; j < ranges.length; j++) {
            // Reached only when no pair matched, as for a NaN value, where every comparison above
            // is false; it then yields bucket 0.
            if (j + 1 >= ranges.length) {
                return 0;
            }
            if (ranges[j] <= value && value < ranges[j + 1]) {
                return j + 1;
            }
        }
        return 0;
    }

    /**
     * Call order matters here. The range and color maps take the current field arrays by
     * reference, so the subclass must already have run its init…Data and init…Color methods.
     * Weight units are reset to "kg" with type 0, so any other weight unit has to be set again
     * after this call.
     */
    public void initMap() {
        setCommonDisplayRange();
        setCommonDisplayColor();
        setCommonDisplayNameResource();
        setCommonDisplayIconResource();
        setCommonWeightKgUnitDisplay("kg");
        setCommonWeightKgUnitType(0);
        setCommonUnitDisplay();
        setCommonDisplayExplainResource();
        setCommonDecimal();

    }


    /**
     * Only five codes get an explicit precision here; setReportDecimal adds a sixth for reports.
     */
    private void setCommonDecimal() {
        decimalMap.put(1, 1);//体重
        decimalMap.put(25, 2);//腰臀比
        decimalMap.put(15, 0);//年龄
        decimalMap.put(14, 0);//bmr
        decimalMap.put(4, 0);//心率

    }

    /**
     * 报告中内脏脂肪设置为0精度
     */
    public void setReportDecimal() {
        // setCommonDecimal never writes code 6, so this zero-place entry holds whether it is
        // called before or after initMap.
        decimalMap.put(6, 0);//内脏脂肪
    }

    /**
     * Codes 16 and 17 reuse the texts of 7 and 8, and 22 reuses the text of 3.
     * initKoSpecialBfaIndexExplain overwrites most of these entries, so it must run after initMap
     * to take effect.
     */
    private void setCommonDisplayExplainResource() {
        //设置描述资源--start
        bodyIndexExplainResource.put(1, R.string.tips_standard_weight);
        bodyIndexExplainResource.put(2, R.string.tips_standard_BMI);
        bodyIndexExplainResource.put(3, R.string.tips_standard_fat_mass);
        bodyIndexExplainResource.put(9, R.string.tips_standard_rom_rate);
        bodyIndexExplainResource.put(11, R.string.tips_standard_bsr);

        bodyIndexExplainResource.put(20, R.string.subcutaneous_fat_tip);
        bodyIndexExplainResource.put(6, R.string.tips_standard_uvi);

        bodyIndexExplainResource.put(7, R.string.tips_standard_vwc);//水分
        bodyIndexExplainResource.put(8, R.string.tips_standard_pp);//蛋白质

        bodyIndexExplainResource.put(10, R.string.tips_standard_rom_mass);//肌肉量
        bodyIndexExplainResource.put(12, R.string.key_ele_rosm_desc);//骨骼肌量


        bodyIndexExplainResource.put(16, R.string.tips_standard_vwc);//水分
        bodyIndexExplainResource.put(17, R.string.tips_standard_pp);//蛋白质

        bodyIndexExplainResource.put(15, R.string.tips_standard_body_age);//身体年龄
        bodyIndexExplainResource.put(14, R.string.tips_standard_bmr);//基础代谢

        //心率
        bodyIndexExplainResource.put(4, R.string.heart_rate_explain);
        bodyIndexExplainResource.put(5, R.string.heart_index_explain);

        bodyIndexExplainResource.put(25, R.string.key_ele_whr_desc);//腰臀比
        bodyIndexExplainResource.put(22, R.string.tips_standard_fat_mass);//体脂肪量
        bodyIndexExplainResource.put(13, R.string.tips_standard_bm);//bm
        bodyIndexExplainResource.put(24, R.string.key_ele_mt_desc);
        bodyIndexExplainResource.put(21, R.string.wt_without_bfr_tips);//去脂体重
        bodyIndexExplainResource.put(23, R.string.key_ele_standard_wt_desc);//标准体重


    }

    /**
     * Stores the array references current at call time. Code 23 gets no label array, and neither
     * do codes 26, 27 and 28, which the body-index lists can return.
     */
    private void setCommonDisplayRange() {
        //设置显示范围数组
        bodyIndexSupportDisplay.put(1, weightDisplay);
        bodyIndexSupportDisplay.put(2, bmiDisplay);
        bodyIndexSupportDisplay.put(3, bfrDisplay);
        // In initCommonBfaData and initKoSpecialBfaData, bfrKgDisplay is the same array object as
        // bfrDisplay, so codes 3 and 22 show the same labels; initReportBfaData gives it a
        // separate array.
        bodyIndexSupportDisplay.put(22, bfrKgDisplay);
        bodyIndexSupportDisplay.put(9, romDisplay);
        bodyIndexSupportDisplay.put(11, rosmDisplay);
        bodyIndexSupportDisplay.put(20, sfDisplay);
        bodyIndexSupportDisplay.put(6, uviDisplay);
        bodyIndexSupportDisplay.put(7, vwcDisplay);
        bodyIndexSupportDisplay.put(8, ppDisplay);
        bodyIndexSupportDisplay.put(10, romkgDisplay);
        bodyIndexSupportDisplay.put(12, rosmKgDisplay);

        // Codes 16 and 17 are the amount counterparts of the rate codes 7 and 8.
        bodyIndexSupportDisplay.put(16, waterContainDisplay);
        bodyIndexSupportDisplay.put(17, ppContainDisplay);

        bodyIndexSupportDisplay.put(15, ageDisplay);
        bodyIndexSupportDisplay.put(14, bmrDisplay);
        bodyIndexSupportDisplay.put(4, hrDisplay);
        bodyIndexSupportDisplay.put(5, hrIndexDisplay);
        bodyIndexSupportDisplay.put(25, whrDisplay);//腰臀比
        bodyIndexSupportDisplay.put(13, bmDisplay);
        bodyIndexSupportDisplay.put(24, mtDisplay);
        // Code 18 holds the seven obesity grades and code 19 the body-type labels, which the
        // Korean methods fill.
        bodyIndexSupportDisplay.put(18, fatLvDisplay);
        bodyIndexSupportDisplay.put(19, bodyTypeLvDisplay);//体型
        bodyIndexSupportDisplay.put(21, ffmKgDisplay);//去脂
    }

    /**
     * Every code here maps to a fixed string resource id, so unlike the range and color maps its
     * order relative to the init methods does not matter. Unlike the range map, it includes code
     * 23.
     */
    private void setCommonDisplayNameResource() {
        //设置指标名字
        bodyIndexNameStringResource.put(1, R.string.weight);//体重
        bodyIndexNameStringResource.put(2, R.string.bmi);
        bodyIndexNameStringResource.put(3, R.string.bfr);//体脂率
        bodyIndexNameStringResource.put(9, R.string.rom_rate);
        bodyIndexNameStringResource.put(11, R.string.bsr);
        bodyIndexNameStringResource.put(20, R.string.subcutaneous_fat);
        bodyIndexNameStringResource.put(6, R.string.uvi);

        bodyIndexNameStringResource.put(7, R.string.vwc);//水分
        bodyIndexNameStringResource.put(8, R.string.pp_mass);//蛋白质

        bodyIndexNameStringResource.put(10, R.string.rom_mass);//肌肉量
        bodyIndexNameStringResource.put(12, R.string.rosm_kg);//骨骼肌量


        bodyIndexNameStringResource.put(16, R.string.water_content_key);//水分
        bodyIndexNameStringResource.put(17, R.string.protein_content);//蛋白质


        bodyIndexNameStringResource.put(15, R.string.bodyAge);//身体年龄
        bodyIndexNameStringResource.put(14, R.string.bmr);//基础代谢


        bodyIndexNameStringResource.put(4, R.string.heart_rate);
        bodyIndexNameStringResource.put(5, R.string.heart_index);

        bodyIndexNameStringResource.put(25, R.string.key_ele_whr_name);//腰臀比
        bodyIndexNameStringResource.put(22, R.string.fat_mass_key);//体脂肪量

        bodyIndexNameStringResource.put(13, R.string.bm);//bm
        bodyIndexNameStringResource.put(24, R.string.key_ele_mt_name);
        bodyIndexNameStringResource.put(21, R.string.key_fat_free_bfr);//去脂体重
        bodyIndexNameStringResource.put(23, R.string.standard_weight);//标准体重


        bodyIndexNameStringResource.put(18, R.string.obesity_Grade);//肥胖等级
        bodyIndexNameStringResource.put(19, R.string.shape_key);//体型
    }

    /**
     * Fixed drawable or mipmap ids; code 24 reuses the protein icon of code 8.
     */
    private void setCommonDisplayIconResource() {
        //设置指标icon
        bodyIndexIconResource.put(1, R.drawable.icon_kg);
        bodyIndexIconResource.put(2, R.drawable.bmi);
        bodyIndexIconResource.put(3, R.drawable.icon_fatrate);
        bodyIndexIconResource.put(9, R.mipmap.icon_muscle_rate);
        bodyIndexIconResource.put(11, R.drawable.icon_rskm);

        bodyIndexIconResource.put(20, R.drawable.subcutaneousfat);
        bodyIndexIconResource.put(6, R.drawable.icon_vf);
        bodyIndexIconResource.put(7, R.drawable.icon_bme);
        bodyIndexIconResource.put(8, R.drawable.icon_protein);

        bodyIndexIconResource.put(10, R.mipmap.icon_muscle_mass);//肌肉量
        bodyIndexIconResource.put(12, R.drawable.new_rosm);//骨骼肌量


        bodyIndexIconResource.put(16, R.drawable.watercontent);//水分
        bodyIndexIconResource.put(17, R.drawable.protein_content);//蛋白质


        bodyIndexIconResource.put(15, R.drawable.icon_body_age);//身体年龄
        bodyIndexIconResource.put(14, R.drawable.icon_mbc);//基础代谢


        bodyIndexIconResource.put(4, R.drawable.red_heart);
        bodyIndexIconResource.put(5, R.drawable.icon_hear_status);

        bodyIndexIconResource.put(25, R.drawable.icon_whr);//腰臀比
        bodyIndexIconResource.put(22, R.drawable.fatmass);//体脂肪量

        bodyIndexIconResource.put(13, R.drawable.icon_bm);//bm
        bodyIndexIconResource.put(24, R.drawable.icon_protein);
        bodyIndexIconResource.put(21, R.drawable.icon_without_sfr);//去脂体重
        bodyIndexIconResource.put(23, R.drawable.standard_weight);//标准体重


        bodyIndexIconResource.put(18, R.drawable.obesitygrade);//肥胖等级
        bodyIndexIconResource.put(19, R.drawable.shape);//体型
    }

    /**
     * Follows the same reference rule as setCommonDisplayRange. Code 21 takes ffmColor, which only
     * initReportColor fills, and code 25 takes whrColor, which only initKoSpecialBfaColor fills;
     * in other setups those codes map to empty arrays.
     */
    private void setCommonDisplayColor() {
        //设置颜色数组
        bodyIndexSupportColor.put(1, weightColor);
        bodyIndexSupportColor.put(2, bmiColor);
        bodyIndexSupportColor.put(3, bfrColor);
        bodyIndexSupportColor.put(22, bfrKgColor);
        bodyIndexSupportColor.put(9, romColor);
        bodyIndexSupportColor.put(11, rosmColor);
        bodyIndexSupportColor.put(20, sfColor);
        bodyIndexSupportColor.put(6, uviColor);
        bodyIndexSupportColor.put(7, vwcColor);
        bodyIndexSupportColor.put(8, ppColor);
        bodyIndexSupportColor.put(10, romKgColor);
        bodyIndexSupportColor.put(12, rosmKgColor);

        bodyIndexSupportColor.put(16, waterContainColor);
        bodyIndexSupportColor.put(17, ppContainColor);
        bodyIndexSupportColor.put(15, ageColor);
        bodyIndexSupportColor.put(14, bmrColor);
        bodyIndexSupportColor.put(4, hrColor);
        bodyIndexSupportColor.put(5, hrStatusColor);
        bodyIndexSupportColor.put(25, whrColor);//腰臀比
        bodyIndexSupportColor.put(13, bmColor);

        bodyIndexSupportColor.put(24, mtColor);
        bodyIndexSupportColor.put(18, fatLvColor);

        bodyIndexSupportColor.put(19, bodyTypeLvColor);//体型
        bodyIndexSupportColor.put(21, ffmColor);//去脂
    }


    /**
     * Writes the same ten weight-type codes as setCommonWeightKgUnitDisplay. Adding a weight code
     * to one list but not the other leaves its unit text and its type out of step.
     */
    public void setCommonWeightKgUnitType(int type) {
        //设置指标单位类型
        bodyIndexUnit.put(1, type);
        bodyIndexUnit.put(10, type);
        bodyIndexUnit.put(12, type);

        bodyIndexUnit.put(16, type);
        bodyIndexUnit.put(17, type);
        bodyIndexUnit.put(22, type);
        bodyIndexUnit.put(13, type);
        bodyIndexUnit.put(24, type);
        bodyIndexUnit.put(21, type);
        bodyIndexUnit.put(23, type);//标准体重

    }

    /**
     * Non-weight codes get fixed unit texts here. Weight codes are handled separately by
     * setCommonWeightKgUnitDisplay, so a unit change touches only those.
     */
    private void setCommonUnitDisplay() {
        bodyIndexUnitDisplay.put(18, "");//肥胖等级
        // Only a stored language exactly equal to "ko" selects the percent unit for code 19.
        if ("ko".equals(MKHelper.getLanguage())) {
            bodyIndexUnitDisplay.put(19, "%");//体型
        } else {
            bodyIndexUnitDisplay.put(19, "");//体型
        }

        // Codes 2 and 6 carry an empty unit text. Codes 15 and 25 get no entry at all, so looking
        // them up returns null.
        bodyIndexUnitDisplay.put(2, "");
        bodyIndexUnitDisplay.put(6, "");
        bodyIndexUnitDisplay.put(3, "%");
        bodyIndexUnitDisplay.put(9, "%");
        bodyIndexUnitDisplay.put(11, "%");

        bodyIndexUnitDisplay.put(20, "%");
        bodyIndexUnitDisplay.put(7, "%");//水分
        bodyIndexUnitDisplay.put(8, "%"); //蛋白质


        bodyIndexUnitDisplay.put(14, "kcal"); //基础代谢
        bodyIndexUnitDisplay.put(4, "BPM"); //心率
        bodyIndexUnitDisplay.put(5, "L/Min/M\u00B2"); //心脏指数
    }

    /**
     * Writes the unit text for the ten weight-type codes. initMap passes "kg", so any other unit
     * has to be set after initMap.
     */
    public void setCommonWeightKgUnitDisplay(String kg) {
        //设置重量类指标的单位文字
        bodyIndexUnitDisplay.put(1, kg);
        bodyIndexUnitDisplay.put(10, kg);
        bodyIndexUnitDisplay.put(12, kg);

        bodyIndexUnitDisplay.put(16, kg);
        bodyIndexUnitDisplay.put(17, kg);
        bodyIndexUnitDisplay.put(22, kg);
        bodyIndexUnitDisplay.put(13, kg);
        bodyIndexUnitDisplay.put(24, kg);
        bodyIndexUnitDisplay.put(21, kg);
        bodyIndexUnitDisplay.put(23, kg);//标准体重

    }


    /**
     * 子类需要定制配置文案
     */
    protected void initKoSpecialBfaIndexExplain() {
        // Replaces the explanation texts for most codes with the key_ele_ variants, while
        // heart-rate codes 4 and 5 keep their earlier texts. Must run after initMap, which would
        // otherwise write the general texts back over these.
        bodyIndexExplainResource.put(1, R.string.key_ele_wt_desc);//体重
        bodyIndexExplainResource.put(2, R.string.key_ele_bmi_desc);//bmi
        bodyIndexExplainResource.put(3, R.string.key_ele_bfr_desc);//体脂率
        bodyIndexExplainResource.put(20, R.string.key_ele_sf_desc);//皮下脂肪

        bodyIndexExplainResource.put(21, R.string.key_ele_no_bfr_desc);//去脂体重

        bodyIndexExplainResource.put(6, R.string.key_ele_uvi_desc);//内脏脂肪
        bodyIndexExplainResource.put(10, R.string.key_ele_rom_desc);//肌肉量
        bodyIndexExplainResource.put(9, R.string.key_ele_rom_desc);//肌肉率
        bodyIndexExplainResource.put(11, R.string.key_ele_rosm_desc);//骨骼肌率
        bodyIndexExplainResource.put(12, R.string.key_ele_rosm_desc);//骨骼肌量
        bodyIndexExplainResource.put(13, R.string.key_ele_bm_desc);//bm
        bodyIndexExplainResource.put(14, R.string.key_ele_bmr_desc);//bmr
        bodyIndexExplainResource.put(15, R.string.key_ele_age_desc);//身体年龄
        bodyIndexExplainResource.put(23, R.string.key_ele_standard_wt_desc);//标准体重


        bodyIndexExplainResource.put(8, R.string.key_ele_pp_desc);//蛋白率
        bodyIndexExplainResource.put(17, R.string.key_ele_pp_desc);//蛋白量
        bodyIndexExplainResource.put(7, R.string.key_ele_water_desc);//水分率
        bodyIndexExplainResource.put(16, R.string.key_ele_water_desc);//水分量
        bodyIndexExplainResource.put(22, R.string.key_ele_fms_desc);//体脂肪量
        bodyIndexExplainResource.put(25, R.string.key_ele_whr_desc);//腰臀比
        bodyIndexExplainResource.put(24, R.string.key_ele_mt_desc);


    }

    protected void initKoSpecialBfaExtData(Context context) {
        // Writes straight into the maps as well as the fields, so unlike the plain init methods it
        // also updates maps that initMap has already built. Its "%" unit for code 19 survives only
        // if it runs after initMap.
        int lowColor = ContextCompat.getColor(context, R.color.status_red);
        int highlightColor = ContextCompat.getColor(context, R.color.status_yellow);
        int normalColor = ContextCompat.getColor(context, R.color.status_green);
        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};
        // Five colors for the five labels above, keeping bucket positions aligned.
        bodyTypeLvColor = new int[]{lowColor, normalColor, highlightColor, lowColor, lowColor,};
        bodyIndexUnitDisplay.put(19, "%");
        bodyIndexSupportColor.put(19, bodyTypeLvColor);
        bodyIndexSupportDisplay.put(19, bodyTypeLvDisplay);
    }

    protected void initKoSpecialBfaData(Context context) {
        // Starts from the common labels, so arrays not replaced below, such as sfDisplay,
        // hrDisplay and hrIndexDisplay, keep their translated values.
        initCommonBfaData(context);
        weightDisplay = new String[]{"마름", "표준", "과체중", "초과"};
        // Six labels, matching the six-entry bmiColor of initKoSpecialBfaColor, so the boundary
        // array used with them needs five values.
        bmiDisplay = new String[]{"저체중", "정상체중", "과체중", "비만1", "비만2", "심각한비만3"};
        // The chained assignment makes codes 3 and 22 share one five-label array, matching the
        // five entries of bfrColor and bfrKgColor in initKoSpecialBfaColor.
        bfrKgDisplay = bfrDisplay = new String[]{"너무 낮은 수준", "운동선수 수준", "건강한 수준", "괜찮은 수준", "높은 수준"};
        uviDisplay = new String[]{"표준", "높음", "초과"};
        romDisplay = new String[]{"낮음", "표준", "높음"};
        romkgDisplay = new String[]{"낮음", "표준", "높음"};
        rosmDisplay = new String[]{"낮음", "표준", "높음"};
        rosmKgDisplay = new String[]{"낮음", "표준", "높음"};

        bmDisplay = new String[]{"낮음", "표준", "높음"};
        mtDisplay = new String[]{"낮음", "표준", "높음"};


        waterContainDisplay = new String[]{"낮음", "표준", "높음"};

        vwcDisplay = new String[]{"낮음", "표준", "높음"};
        ppContainDisplay = new String[]{"낮음", "표준", "높음"};
        ppDisplay = new String[]{"낮음", "표준", "높음"};
        whrDisplay = new String[]{"낮은위험", "중간위험", "높은위험"};

        // Seven grades, in step with the seven-entry fatLvColor.
        fatLvDisplay = new String[]{"저체중", "정상", "과체중", "경도비만", "중등도비만", "고도비만", "초고도비만"};
        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};

        // Empty arrays for age and basal metabolism leave codes 15 and 14 with zero labels under
        // this setup.
        ageDisplay = new String[]{};
        bmrDisplay = new String[]{};
    }


    protected void initRulerBfaData(Context context) {
        // Three buckets, for below, within and above the standard range, in that order.
        rulerCommonDisplay = new String[3];
        rulerCommonDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        rulerCommonDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        rulerCommonDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);

    }

    protected void initCommonBfaData(Context context) {
        //体重
        weightDisplay = new String[4];
        // Each label comes from ViewUtil.getTransText, given a lookup key and a string resource
        // id.
        weightDisplay[0] = ViewUtil.getTransText("thin", context, R.string.thin);
        weightDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        weightDisplay[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);
        weightDisplay[3] = ViewUtil.getTransText("obesity", context, R.string.obesity);

        //bmi
        bmiDisplay = new String[4];
        bmiDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmiDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bmiDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        bmiDisplay[3] = ViewUtil.getTransText("high", context, R.string.high);
        //体脂率
        boolean isKo = MKHelper.getLanguage().contains("pt");
        // isKo comes from DataUtil.isKoLang and switches the top label for water and skeletal
        // muscle between over_high and excellent.
        isKo = DataUtil.isKoLang(MKHelper.getLanguage());
        bfrDisplay = new String[4];
        bfrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bfrDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bfrDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        bfrDisplay[3] = ViewUtil.getTransText("high", context, R.string.high);
        // bfrKgDisplay is the same array object as bfrDisplay, not a copy, so changing an element
        // through one changes both.
        bfrKgDisplay = bfrDisplay;//体脂肪量

        //内脏脂肪
        uviDisplay = new String[3];
        // Visceral fat has no low bucket; bucket 0 is already the standard label.
        uviDisplay[0] = ViewUtil.getTransText("standard", context, R.string.standard);
        uviDisplay[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        uviDisplay[2] = ViewUtil.getTransText("high", context, R.string.high);


        //水分
        vwcDisplay = new String[3];
        vwcDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        vwcDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        if (isKo) {
            vwcDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            vwcDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);
        }
        // waterContainDisplay aliases vwcDisplay, so codes 7 and 16 share labels.
        waterContainDisplay = vwcDisplay;
        //skm
        rosmDisplay = new String[3];
        rosmDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        rosmDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        if (isKo) {
            rosmDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            rosmDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);
        }
        // rosmKgDisplay aliases rosmDisplay, so codes 11 and 12 share labels.
        rosmKgDisplay = rosmDisplay;
        //肌肉
        romDisplay = new String[3];
        romDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        romDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        romDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);
        // romkgDisplay aliases romDisplay, so codes 9 and 10 share labels.
        romkgDisplay = romDisplay;
        //bm
        bmDisplay = new String[3];
        bmDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bmDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);

        //蛋白质
        ppDisplay = new String[3];
        ppDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        ppDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        ppDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        ppContainDisplay = ppDisplay;

        //bmr(基础代谢)
        bmrDisplay = new String[2];
        bmrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmrDisplay[1] = ViewUtil.getTransText("excellent", context, R.string.excellent);

        //身体年龄
        ageDisplay = new String[2];
        // Age buckets run from the good label to the high one, which is the reverse of BMR above;
        // the colors in ageColor follow the same order.
        ageDisplay[0] = ViewUtil.getTransText("excellent", context, R.string.excellent);
        ageDisplay[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);

        //皮下脂肪
        sfDisplay = new String[3];
        sfDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        sfDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        sfDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);

        //心率
        hrDisplay = new String[5];
        // Five heart-rate buckets, matching the five entries of hrColor in every palette method.
        hrDisplay[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        hrDisplay[1] = ViewUtil.getTransText("low", context, R.string.low);
        hrDisplay[2] = ViewUtil.getTransText("standard", context, R.string.standard);
        hrDisplay[3] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        hrDisplay[4] = ViewUtil.getTransText("high", context, R.string.high);
        //心脏指数
        hrIndexDisplay = new String[3];
        hrIndexDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        hrIndexDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        hrIndexDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        //肥胖等级
        fatLvDisplay = new String[7];
        fatLvDisplay[0] = ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
        fatLvDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        fatLvDisplay[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);//超重
        fatLvDisplay[3] = ViewUtil.getTransText("pre_obesity_key", context, R.string.pre_obesity_key);
        fatLvDisplay[4] = ViewUtil.getTransText("Idb", context, R.string.Idb);
        fatLvDisplay[5] = ViewUtil.getTransText("IIdb", context, R.string.IIdb);
        fatLvDisplay[6] = ViewUtil.getTransText("IIIdb", context, R.string.IIIdb);
    }

    protected void initReportBfaData(Context context) {
        // Runs the common setup first and then swaps in report_evaluate_ labels. hrDisplay,
        // hrIndexDisplay and fatLvDisplay keep the common labels.
        initCommonBfaData(context);
        //体重和皮下脂肪
        String[] weightDisplay0 = new String[]{
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
        // weightDisplay, sfDisplay and later bfrKgDisplay all point at this one three-label array,
        // matching the three-entry weightColor, sfColor and bfrKgColor of initReportColor.
        weightDisplay = weightDisplay0;
        sfDisplay = weightDisplay0;

        String[] displayGoodArray = new String[]{
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};
        // Gets its own array with the same labels as displayGoodArray. This is the only init
        // method that fills labels for code 21.
        ffmKgDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)};


        // Four labels, matching the four-entry bmiColor of initReportColor. bfrDisplay is later
        // pointed at this same array.
        bmiDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_thin", context, R.string.report_evaluate_thin),
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_overweight", context, R.string.report_evaluate_overweight),
                ViewUtil.getTransText("report_evaluate_severely_overweight", context, R.string.report_evaluate_severely_overweight),
        };
        //身体年龄
        ageDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent),
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
        //基础代谢
        bmrDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)
        };

        //蛋白质
        ppDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)};
        // ppContainDisplay aliases ppDisplay, so codes 8 and 17 share the three report labels.
        ppContainDisplay = ppDisplay;


        //水分
        vwcDisplay = displayGoodArray;
        //水分公斤
        waterContainDisplay = displayGoodArray;
        //肌肉率
        romDisplay = displayGoodArray;
        //肌肉公斤
        romkgDisplay = displayGoodArray;
        //骨骼肌率
        rosmDisplay = displayGoodArray;
        //骨骼肌公斤
        rosmKgDisplay = displayGoodArray;
        //bm
        bmDisplay = displayGoodArray;
        //脂肪范围
        bfrDisplay = bmiDisplay;

        MKHelper.getLanguage().contains("pt");

        //内脏脂肪
        uviDisplay = new String[]{
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_high", context, R.string.report_evaluate_high)};

        //脂肪的量
        bfrKgDisplay = weightDisplay0;
    }


    /**
     * 初始化通用的颜色方法
     */
    protected void initCommonColor(Context context) {
        // Resolves the palette once. The arrays below order colors from the low bucket to the high
        // one; for example, weightColor maps buckets 0 to 3 of weightDisplay to blue, green,
        // orange and red.
        int blueColor = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int greenColor = ContextCompat.getColor(context, R.color.color_detail_green);
        int orangeColor = ContextCompat.getColor(context, R.color.color_detail_orange);
        int lightColor = ContextCompat.getColor(context, R.color.color_detail_red);
        int moderateColor = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int severeColor = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int slightColor = ContextCompat.getColor(context, R.color.color_detail_blue);
        int bodyBuildingColor = ContextCompat.getColor(context, R.color.color_detail_green_deep);

        //体重
        weightColor = new int[]{blueColor, greenColor, orangeColor, lightColor};
        //BMI
        bmiColor = new int[]{blueColor, greenColor, orangeColor, lightColor};
        //脂肪范围
        bfrColor = new int[]{bodyBuildingColor, greenColor, orangeColor, lightColor};
        //肌肉率/肌肉率公斤/骨骼/骨骼公斤
        romColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        // Muscle and skeletal-muscle amounts get separate arrays here with the same colors,
        // whereas initReportColor aliases them.
        romKgColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        rosmColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        rosmKgColor = new int[]{blueColor, greenColor, bodyBuildingColor};

        //水分/水分公斤
        vwcColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        // waterContainColor shares vwcColor, so an element edit through either array changes both.
        waterContainColor = vwcColor;

        //蛋白质
        ppColor = new int[]{blueColor, greenColor, lightColor};
        // ppContainColor shares ppColor in the same way.
        ppContainColor = ppColor;
        //脂肪范围
        bfrKgColor = bfrColor;
        //内脏脂肪
        uviColor = new int[]{greenColor, orangeColor, lightColor};
        //基础代谢
        bmrColor = new int[]{blueColor, bodyBuildingColor};
        //身体年龄
        ageColor = new int[]{bodyBuildingColor, orangeColor};
        //心率
        hrColor = new int[]{slightColor, blueColor, greenColor, lightColor, moderateColor};
        //心脏指数
        hrStatusColor = new int[]{blueColor, greenColor, lightColor};
        //肥胖等级
        fatLvColor = new int[]{blueColor, slightColor, greenColor, bodyBuildingColor, lightColor, moderateColor, severeColor};
        //bm
        bmColor = new int[]{blueColor, greenColor, bodyBuildingColor};

        //皮下脂肪
        sfColor = new int[]{blueColor, greenColor, lightColor};


        // 通用设置0，1，2
        rulerCommonColor = new int[]{blueColor, greenColor, orangeColor};
        // Unlike rulerCommonColor, this runs from red through green, giving five steps.
        rulerScoreColor = new int[]{lightColor, orangeColor, blueColor, greenColor, bodyBuildingColor};
    }

    /**
     * 初始化报告的颜色方法
     */
    protected void initReportColor(Context context) {
        // In this report palette, weightColor, uviColor and bfrKgColor are shorter than in
        // initCommonColor, to fit the three- and two-label report arrays of initReportBfaData.
        // mtColor, whrColor and bodyTypeLvColor are not set here.
        int blueColor = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int greenColor = ContextCompat.getColor(context, R.color.color_detail_green);
        int orangeColor = ContextCompat.getColor(context, R.color.color_detail_orange);
        int lightColor = ContextCompat.getColor(context, R.color.color_detail_red);
        ContextCompat.getColor(context, R.color.status_yellow);
        int moderateColor = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int severeColor = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int slightColor = ContextCompat.getColor(context, R.color.color_detail_blue);
        int bodyBuildingColor = ContextCompat.getColor(context, R.color.color_detail_green_deep);
        //体重
        weightColor = new int[]{blueColor, greenColor, lightColor};
        //BMI
        bmiColor = new int[]{blueColor, greenColor, orangeColor, lightColor};
        //脂肪范围
        bfrColor = new int[]{bodyBuildingColor, greenColor, orangeColor, lightColor};
        //内脏脂肪
        uviColor = new int[]{greenColor, lightColor};

        //肌肉率/骨骼肌率
        romColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        // Same colors as romColor but a separate array, which romKgColor and rosmKgColor then
        // alias.
        rosmColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        //水分
        vwcColor = new int[]{blueColor, greenColor, bodyBuildingColor};
        //蛋白质
        ppColor = new int[]{blueColor, greenColor, lightColor};
        //去脂
        ffmColor = new int[]{blueColor, greenColor, bodyBuildingColor};

        // romKgColor and rosmKgColor alias the rate arrays here, so codes 9/10 and 11/12 share one
        // array each.
        romKgColor = romColor;
        rosmKgColor = rosmColor;

        waterContainColor = vwcColor;

        // ppContainColor aliases ppColor, as waterContainColor does vwcColor just above.
        ppContainColor = ppColor;
        //脂肪的量
        bfrKgColor = new int[]{blueColor, greenColor, lightColor};
        //基础代谢
        bmrColor = new int[]{blueColor, bodyBuildingColor};
        //身体年龄
        ageColor = new int[]{bodyBuildingColor, orangeColor};
        //心率
        hrColor = new int[]{slightColor, blueColor, greenColor, lightColor, moderateColor};
        //心脏指数

        hrStatusColor = new int[]{blueColor, greenColor, lightColor};
        //肥胖等级
        fatLvColor = new int[]{blueColor, slightColor, greenColor, bodyBuildingColor, lightColor, moderateColor, severeColor};

        //bm
        bmColor = new int[]{blueColor, greenColor, bodyBuildingColor};

        //皮下脂肪
        sfColor = new int[]{blueColor, greenColor, lightColor};

    }

    /**
     * 子类可以定制颜色配置
     */
    protected void initKoSpecialBfaColor(Context context) {
        // Uses the red, yellow and green status colors. Lengths follow initKoSpecialBfaData, such
        // as six for BMI and five for body fat.
        int lowColor = ContextCompat.getColor(context, R.color.status_red);
        int highlightColor = ContextCompat.getColor(context, R.color.status_yellow);
        int normalColor = ContextCompat.getColor(context, R.color.status_green);


        int slightColor = ContextCompat.getColor(context, R.color.color_detail_blue);
        ContextCompat.getColor(context, R.color.color_detail_green_deep);
        int lightBlueColor = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int moderateColor = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        ContextCompat.getColor(context, R.color.color_detail_red_dark);
        //体重
        weightColor = new int[]{lowColor, normalColor, highlightColor, lowColor};

        bmiColor = new int[]{lowColor, normalColor, highlightColor, lowColor, lowColor, lowColor};
        // Buckets 1 and 2 share green, so two adjacent body-fat labels show the same color.
        bfrColor = new int[]{lowColor, normalColor, normalColor, highlightColor, lowColor};
        bfrKgColor = new int[]{lowColor, normalColor, normalColor, highlightColor, lowColor};

        romColor = new int[]{lowColor, normalColor, normalColor};
        rosmColor = new int[]{lowColor, normalColor, normalColor};

        romKgColor = new int[]{lowColor, normalColor, normalColor};
        rosmKgColor = new int[]{lowColor, normalColor, normalColor};

        // Visceral and subcutaneous fat start at green, because their first label is the standard
        // one.
        uviColor = new int[]{normalColor, highlightColor, lowColor};
        sfColor = new int[]{normalColor, highlightColor, lowColor};


        vwcColor = new int[]{lowColor, normalColor, normalColor};
        waterContainColor = new int[]{lowColor, normalColor, normalColor};

        //蛋白质
        ppColor = new int[]{lowColor, normalColor, normalColor};
        ppContainColor = new int[]{lowColor, normalColor, normalColor};

        // whrColor is filled only here, so code 25 has colors only if this method runs before
        // initMap.
        whrColor = new int[]{normalColor, highlightColor, lowColor};

        bmColor = new int[]{lowColor, normalColor, normalColor};
        mtColor = new int[]{lowColor, normalColor, normalColor};


        // Seven entries for the seven obesity grades, with yellow for grades 2 and 3.
        fatLvColor = new int[]{lowColor, normalColor, highlightColor, highlightColor, lowColor, lowColor, lowColor};
        bodyTypeLvColor = new int[]{lowColor, normalColor, highlightColor, lowColor, lowColor};

        // The heart-rate arrays keep the blue and deep-red ends of the detail palette rather than
        // switching to status colors.
        hrColor = new int[]{slightColor, lightBlueColor, normalColor, lowColor, moderateColor};
        hrStatusColor = new int[]{lightBlueColor, normalColor, lowColor};
    }

    protected void initKoIgv1BfaColor(Context context) {
        // Changes only three arrays. All other colors keep whatever an earlier init…Color call
        // set, or stay empty if none ran.
        int lowColor = ContextCompat.getColor(context, R.color.status_red);
        int highlightColor = ContextCompat.getColor(context, R.color.status_yellow);
        int normalColor = ContextCompat.getColor(context, R.color.status_green);

        //脂肪范围
        bfrColor = new int[]{lowColor, normalColor, highlightColor, lowColor};
        //脂肪的量
        bfrKgColor = new int[]{lowColor, normalColor, highlightColor, lowColor};

        // An empty sfColor pairs with the empty sfDisplay set in initKoIgv1BfaData.
        sfColor = new int[]{};


    }

    protected void initKoIgv1BfaData(Context context) {
        // Starts from the common labels. bfrDisplay keeps its four common labels, which fits the
        // four-entry bfrColor of initKoIgv1BfaColor.
        initCommonBfaData(context);

        // Six BMI labels, so this setup needs a six-entry bmiColor from another palette method.
        bmiDisplay = new String[]{"저체중", "정상체중", "과체중", "비만1", "비만2", "심각한비만3"};
        mtDisplay = new String[]{"낮음", "표준", "높음"};
        whrDisplay = new String[]{"낮은위험", "중간위험", "높은위험"};

        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};

        uviDisplay = new String[]{"표준", "높음", "초과"};
        romDisplay = new String[]{"낮음", "표준", "높음"};
        romkgDisplay = new String[]{"낮음", "표준", "높음"};

        bmDisplay = new String[]{"낮음", "표준", "높음"};
        mtDisplay = new String[]{"낮음", "표준", "높음"};
        ppContainDisplay = new String[]{"낮음", "표준", "높음"};
        ppDisplay = new String[]{"낮음", "표준", "높음"};

        // Empty labels for subcutaneous fat, so code 20 has no bucket labels in this setup.
        sfDisplay = new String[]{};

    }

    protected ArrayList<Integer> initCommonDisplayBodyIndex(IcCustomBfaReqParams reqParams) {
        // reqParams and its weight record must be non-null. getLang is later matched with
        // contains, so it too must be non-null whenever the impedance branch is reached.
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        String currentLangs = reqParams.getLang();
        int mFiveStatePager = reqParams.getCurrentPage();

        ArrayList<Integer> measureBodyIndex = new ArrayList<>();
        //体重, BMI
        measureBodyIndex.add(1);
        // Weight and BMI always lead the list, even for a weight-only record.
        measureBodyIndex.add(2);
        //这里过滤只测体重，去掉阻抗相关按体重测量处理
        boolean isJustMeasureWeight = false;
        // ext_data is parsed only when it is not blank. A null parse result, or a flag other than
        // 1, keeps the full path.
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo weiExt = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
            if (null != weiExt && weiExt.isOnlyMeasureWeight() == 1) {
                isJustMeasureWeight = true;
            }
        }
        if (isJustMeasureWeight) {
            return measureBodyIndex;
        }

        //阻抗特殊处理
        if (GreenDaoManager.isHadWeightDevice() && weightInfo.getBfr() <= 0) {
            // With a weight device stored and no body-fat value, the list stays [1, 2]. Without
            // such a device, a zero body-fat value still goes on to add code 3 below.
            return measureBodyIndex;
        } else {
            //有平衡数据时显示
            boolean isChannelOctmSign = false;
            // Code 26 is added only when the record names a balance id and GreenDaoManager finds a
            // balance record with that id.
            if (weightInfo.getBalance_data_id() != null) {
                if (GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id()) != null) {
                    isChannelOctmSign = true;
                }
            }
            if (isChannelOctmSign) {
                measureBodyIndex.add(26);
            }
        }
        //自己增加非体重指标
        measureBodyIndex.add(3);
        // The body-composition codes need both a positive body-fat rate and a positive impedance
        // value; otherwise the list ends at [1, 2, 3] or [1, 2, 26, 3].
        if (!(weightInfo.getBfr() <= 0) && !(weightInfo.getAdc() <= 0)) {
            measureBodyIndex.add(9);
            measureBodyIndex.add(21);
            measureBodyIndex.add(20);
            measureBodyIndex.add(6);
            measureBodyIndex.add(7);

            // The skeletal-muscle rate (11) is listed only when rosm is below rom. This method
            // never adds code 12.
            if (weightInfo.getRosm() < weightInfo.getRom()) {
                measureBodyIndex.add(11);
            }

            // Worked example: bfr 20, adc 500, hr 0, lang "en", is10ImpDev false, electrode 4,
            // rosm below rom and no balance record gives [1, 2, 3, 9, 21, 20, 6, 7, 11, 10, 13, 8,
            // 14, 15].
            measureBodyIndex.add(10);
            weightInfo.getRosm();
            weightInfo.getRom();
            measureBodyIndex.add(13);
            measureBodyIndex.add(8);
            //测量基础代谢
            measureBodyIndex.add(14);

            measureBodyIndex.add(15);


            //测量心率指标
            if (weightInfo.getHr() > 0) {
                // On page 1, heart rate and heart index go to the front, ahead of weight, giving
                // [4, 5, 1, 2, …]; on other pages they are appended after code 15.
                if (reqParams.getCurrentPage() == 1) {
                    measureBodyIndex.add(0, 4);
                    measureBodyIndex.add(1, 5);
                } else {
                    measureBodyIndex.add(4);
                    measureBodyIndex.add(5);
                }
            }

            // currentLangs is matched by substring, so any value containing "ko" or "zh_hans"
            // qualifies, as does a record that DataUtil.is10ImpDev accepts.
            if (currentLangs.contains("ko") || currentLangs.contains("zh_hans") || DataUtil.is10ImpDev(weightInfo)) {
                // Adds fat mass, water and protein amounts, standard weight, obesity grade and
                // body type, in that order after any heart-rate codes.
                measureBodyIndex.add(22);

                measureBodyIndex.add(16);
                measureBodyIndex.add(17);

                measureBodyIndex.add(23);

                measureBodyIndex.add(18);

                measureBodyIndex.add(19);
            }

            //分段数据
            if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
                // Segment code 28 is chosen when the parsed adc list has exactly ten entries,
                // otherwise 27. Either code requires eight electrodes and a non-null
                // electrodeInfo.
                if (DataUtil.adcListStrToList(weightInfo.getAdc_list()).size() == 10) {
                    // Placement is the reverse of heart rate: on page 1 the segment code is
                    // appended at the end, and on other pages it becomes the first element.
                    measureBodyIndex.add(mFiveStatePager == 1 ? measureBodyIndex.size() : 0, 28);
                } else {
                    measureBodyIndex.add(mFiveStatePager == 1 ? measureBodyIndex.size() : 0, 27);
                }
            }
        }
        return measureBodyIndex;
    }

    /**
     * Korean variant with no stored-device or balance check, so a zero body-fat value stops only
     * after code 3. When impedance data exist, the codes follow a fixed order that includes 12, 24
     * and 25 and always ends with 18 and 19, before any segment code.
     */
    protected  ArrayList<Integer> initKoSpecialDisplayBodyIndex(IcCustomBfaReqParams reqParams){
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        ArrayList<Integer> measureBodyIndex = new ArrayList<>();
        measureBodyIndex.add(1);
        measureBodyIndex.add(2);
        boolean isJustMeasureWeight = false;
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo weiExt = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
            if (null != weiExt && weiExt.isOnlyMeasureWeight() == 1) {
                isJustMeasureWeight = true;
            }
        }
        if (isJustMeasureWeight) {
            return measureBodyIndex;
        }
        //自己增加非体重指标
        measureBodyIndex.add(3);
        if (!(weightInfo.getBfr() <= 0) && !(weightInfo.getAdc() <= 0)) {
            // Unlike the common list, this adds skeletal-muscle amount (12) unconditionally and
            // omits rates 9, 11 and 7.
            measureBodyIndex.add(21);
            measureBodyIndex.add(6);
            measureBodyIndex.add(10);
            measureBodyIndex.add(12);
            measureBodyIndex.add(13);
            measureBodyIndex.add(24);
            measureBodyIndex.add(14);
            measureBodyIndex.add(15);
            measureBodyIndex.add(25);
            measureBodyIndex.add(22);
            measureBodyIndex.add(16);
            measureBodyIndex.add(17);
            measureBodyIndex.add(23);
            //测量心率指标
            if (weightInfo.getHr() > 0) {
                // Same page rule as initCommonDisplayBodyIndex: on page 1, codes 4 and 5 go first;
                // otherwise they come after 23 and before 18.
                if (reqParams.getCurrentPage() == 1) {
                    measureBodyIndex.add(0, 4);
                    measureBodyIndex.add(1, 5);
                } else {
                    measureBodyIndex.add(4);
                    measureBodyIndex.add(5);
                }
            }

            measureBodyIndex.add(18);
            measureBodyIndex.add(19);


            if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
                // The segment code is always 27 here, whatever the adc list length, and it is
                // always appended last.
                measureBodyIndex.add(27);
            }
        }
        return measureBodyIndex;
    }

    /**
     * Same as initKoSpecialDisplayBodyIndex except that subcutaneous fat (20) follows 21. For
     * example, positive bfr and adc, hr 0 and electrode 4 give [1, 2, 3, 21, 20, 6, 10, 12, 13,
     * 24, 14, 15, 25, 22, 16, 17, 23, 18, 19].
     */
    protected  ArrayList<Integer> initKoIgv1DisplayBodyIndex(IcCustomBfaReqParams reqParams){
        WeightInfo weightInfo = reqParams.getWeight();
        ElectrodeInfo electrodeInfo = reqParams.getElectrodeInfo();
        ArrayList<Integer> measureBodyIndex = new ArrayList<>();
        measureBodyIndex.add(1);
        measureBodyIndex.add(2);
        boolean isJustMeasureWeight = false;
        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
            WeightExtInfo weiExt = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
            if (null != weiExt && weiExt.isOnlyMeasureWeight() == 1) {
                isJustMeasureWeight = true;
            }
        }
        if (isJustMeasureWeight) {
            return measureBodyIndex;
        }
        //自己增加非体重指标
        measureBodyIndex.add(3);
        if (!(weightInfo.getBfr() <= 0) && !(weightInfo.getAdc() <= 0)) {
            measureBodyIndex.add(21);
            measureBodyIndex.add(20);
            measureBodyIndex.add(6);
            measureBodyIndex.add(10);
            measureBodyIndex.add(12);
            measureBodyIndex.add(13);
            measureBodyIndex.add(24);
            measureBodyIndex.add(14);
            measureBodyIndex.add(15);
            measureBodyIndex.add(25);
            measureBodyIndex.add(22);
            measureBodyIndex.add(16);
            measureBodyIndex.add(17);
            measureBodyIndex.add(23);
            //测量心率指标
            if (weightInfo.getHr() > 0) {
                if (reqParams.getCurrentPage() == 1) {
                    measureBodyIndex.add(0, 4);
                    measureBodyIndex.add(1, 5);
                } else {
                    measureBodyIndex.add(4);
                    measureBodyIndex.add(5);
                }
            }

            measureBodyIndex.add(18);
            measureBodyIndex.add(19);


            if (weightInfo.getElectrode() == 8 && electrodeInfo != null) {
                // Appended last, as in the Korean variant, with 27 regardless of how many adc
                // values the record holds.
                measureBodyIndex.add(27);
            }
        }
        return measureBodyIndex;
    }


}
