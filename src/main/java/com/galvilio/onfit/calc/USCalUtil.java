/*
 * Turns body-composition readings into band bounds, status labels and colours, and derives extra
 * values from scale impedance data. The range getters send ELE_US to Igril2CalUtil and every other
 * type to T9CalcUtil, passing an integer code. The status methods pass that same code to
 * getDisplay for the matching labels, then walk the bounds with strict less-than tests, returning
 * a label or writing label and colour into a MeasureInfo. A second group works from impedances:
 * linear formulas over ElectrodeInfo values, gates that decide whether the newer calculation
 * applies (English language only, with complete impedance data), and recalculations that overwrite
 * WeightInfo fields. The class has no fields and every method is static.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.EWeightType;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Status methods test bounds in index order and stop at the first one the value is below, so a
 * range array has to rise for each band to be reachable. With n bounds tested, the label array
 * needs n + 1 entries, or the last branch indexes past its end.
 */
public class USCalUtil {

    /**
     * Weight band bounds under code 1, the same code getWtStatus and setWtColorStatus pass to
     * getDisplay, so bounds and labels line up index for index. Only ELE_US goes to Igril2CalUtil;
     * any other type goes to T9CalcUtil. type must be non-null because equals is called on it.
     */
    public static double[] getWtRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 1);
        } else {
            return T9CalcUtil.getT9Range(height, user, 1);
        }

    }


    /**
     * BMI bounds under code 2; setBmiColorStatus and getBmiStatus read five entries from this
     * array and six labels from the code 2 display set.
     */
    public static double[] getBmiRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 2);
        } else {

            return T9CalcUtil.getT9Range(height, user, 2);
        }
    }

    /**
     * Code 5 bounds; both visceral status methods read only two entries, giving three bands.
     */
    public static double[] getVfRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 5);
        } else {
            return T9CalcUtil.getT9Range(height, user, 5);
        }
    }

    /**
     * Code 3 bounds, read three deep by the body-fat status methods and also scaled by height /
     * 100 in the fat-mass methods.
     */
    public static double[] getBfrRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 3);
        } else {
            return T9CalcUtil.getT9Range(height, user, 3);
        }
    }

    /**
     * Code 19 bounds; setRomColorStatus and getRomStatus read two entries and three labels.
     */
    public static double[] getRomKgRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 19);
        } else {
            return T9CalcUtil.getT9Range(height, user, 19);
        }

    }

    /**
     * Code 23 bounds, rounded in place after the call. Only indices 0 and 1 are rounded, the lower
     * one through formatDouble1 and the upper through formatDouble2; any further entries keep the
     * raw values.
     */
    public static double[] getRosmKgRang(double height, User user, EWeightType type) {
        double[] rang;
        if (type.equals(EWeightType.ELE_US)) {
            rang = Igril2CalUtil.getRange(height, user, 23);
        } else {
            rang = T9CalcUtil.getT9Range(height, user, 23);
        }
        rang[0] = DecimalUtil.formatDouble1(rang[0]);
        rang[1] = DecimalUtil.formatDouble2(rang[1]);
        return rang;
    }


    /**
     * Code 9 bounds with the same mixed rounding as getRosmKgRang. For T9_US the Bm status methods
     * discard this result and refetch the raw T9 range.
     */
    public static double[] getBmKgRang(double height, User user, EWeightType type) {
        double[] rang;
        if (type.equals(EWeightType.ELE_US)) {
            rang = Igril2CalUtil.getRange(height, user, 9);
        } else {
            rang = T9CalcUtil.getT9Range(height, user, 9);
        }
        rang[0] = DecimalUtil.formatDouble1(rang[0]);
        rang[1] = DecimalUtil.formatDouble2(rang[1]);
        return rang;
    }

    /**
     * Code 14 bounds, read two deep by the water status methods.
     */
    public static double[] getWaterKgRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 14);
        } else {
            return T9CalcUtil.getT9Range(height, user, 14);
        }

    }

    /**
     * Code 16 bounds, read two deep by the Pp status methods.
     */
    public static double[] getPpKgRang(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 16);
        } else {
            return T9CalcUtil.getT9Range(height, user, 16);
        }

    }

    /**
     * Code 27 bounds, with both of the first two entries rounded through formatDouble2. For T9_US
     * the Mt status methods replace this with the unrounded T9 range.
     */
    public static double[] getMtRang(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getRange(height, user, 27);
        } else {
            res = T9CalcUtil.getT9Range(height, user, 27);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }

    /**
     * Code 26 bounds with both of the first two entries rounded through formatDouble2; the WHR
     * status methods read two entries.
     */
    public static double[] getWHRRang(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getRange(height, user, 26);
        } else {
            res = T9CalcUtil.getT9Range(height, user, 26);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Code 17 bounds. setFatLvColorStatus reads five of them for T9_US and ELE_US and six for
     * every other type.
     */
    public static double[] getFatLvRange(double height, User user, EWeightType type) {
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(height, user, 17);
        } else {
            return T9CalcUtil.getT9Range(height, user, 17);
        }
    }


    /**
     * Unlike the range getters, the limit calls take only the user's sex, so height and sex alone
     * decide the pair. Both returned ends are rounded through formatDouble2 before returning.
     */
    public static double[] getPpMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 16);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 16);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Limit pair under code 14, built from height and sex and rounded at both ends like
     * getPpMinMax.
     */
    public static double[] getWtMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 14);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 14);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Limit pair under code 27, rounded at both ends through formatDouble2.
     */
    public static double[] getMtMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 27);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 27);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }

    /**
     * Limit pair under code 19, rounded at both ends through formatDouble2.
     */
    public static double[] getRomKgMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 19);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 19);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Limit pair under code 9; both ends use formatDouble2, unlike getBmKgRang, which rounds the
     * lower bound through formatDouble1.
     */
    public static double[] getBmMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 9);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 9);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Limit pair under code 23; both ends use formatDouble2, unlike getRosmKgRang's mixed
     * rounding.
     */
    public static double[] getRosmMinMax(double height, User user, EWeightType type) {
        double[] res;
        if (type.equals(EWeightType.ELE_US)) {
            res = Igril2CalUtil.getLimit(height, user.getSex(), 23);
        } else {
            res = T9CalcUtil.getT9Limit(height, user.getSex(), 23);
        }
        res[0] = DecimalUtil.formatDouble2(res[0]);
        res[1] = DecimalUtil.formatDouble2(res[1]);
        return res;
    }


    /**
     * Four weight bands from three bounds. Because every test is strict, a value equal to a bound
     * lands in the higher band: with range[0] = 50 and v = 50 the first test fails and disp[1] is
     * returned. No zero check here, so v = 0 returns disp[0] rather than an empty string.
     */
    public static String getWtStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getWtRang(height, user, type);
        String disp[] = getDisplay(context, 1, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else if (v < range[2]) {
            return disp[2];
        } else {
            return disp[3];
        }

    }

    /**
     * Same band choice as getWtStatus, with red for both outer bands, green for the second and
     * yellow for the third.
     */
    public static void setWtColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getWtRang(height, user, type);
        String disp[] = getDisplay(context, 1, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else if (v < range[2]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(disp[2]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[3]);
        }
        // Runs after the band choice so it overrides it: a missing or zero reading ends with
        // colour 0 and an empty status whatever band it fell into.
        if (v <= 0) {
            info.setColor(0);
            info.setStatus("");
        }
    }


    /**
     * 取体脂分颜色
     */
    public static void setBfrColorStatus(double height, User user, double bfr, Context context, MeasureInfo info, EWeightType type) {
        // Bounds come from T9CalcUtil for every type except ELE_US, while labels come from
        // Igril2CalUtil for every type except T9_US.
        double[] range = getBfrRang(height, user, type);
        String[] disp = getDisplay(context, 3, type);
        // Default palette for the four bands; index 0 may be swapped to yellow below before any
        // band is picked.
        int[] colors = {
                ContextCompat.getColor(context, R.color.status_red),
                ContextCompat.getColor(context, R.color.status_green),
                ContextCompat.getColor(context, R.color.status_yellow),
                ContextCompat.getColor(context, R.color.status_red)};
        // For the two US types a below-range value shows yellow instead of red; the top band stays
        // red.
        if (type.equals(EWeightType.T9_US) || type.equals(EWeightType.ELE_US)) {
            colors[0] = ContextCompat.getColor(context, R.color.status_yellow);
        }
        if (bfr < range[0]) {
            info.setColor(colors[0]);
            info.setStatus(disp[0]);
        } else if (bfr < range[1]) {
            info.setColor(colors[1]);
            info.setStatus(disp[1]);
        } else if (bfr < range[2]) {
            info.setColor(colors[2]);
            info.setStatus(disp[2]);
        } else {
            info.setColor(colors[3]);
            info.setStatus(disp[3]);
        }
        // Placed after the band selection so a non-positive body-fat value always clears colour
        // and status, overriding whichever band matched.
        if (bfr <= 0) {
            info.setColor(0);
            info.setStatus("");
        }
    }

    /**
     * 取体脂分状态
     */
    public static String getBfrStatus(double height, User user, double bfr, Context context, EWeightType type) {
        // Same three-bound walk as setBfrColorStatus but with no non-positive check, so bfr = 0
        // returns disp[0].
        double bfrRang[] = getBfrRang(height, user, type);
        String[] disp = getDisplay(context, 3, type);

        if (bfr < bfrRang[0]) {
            return disp[0];
        } else if (bfr < bfrRang[1]) {
            return disp[1];
        } else if (bfr < bfrRang[2]) {
            return disp[2];
        } else {
            return disp[3];
        }

    }


    /**
     * Three bands from two bounds, coloured green, yellow, red from low to high, so a low value is
     * the good case here.
     */
    public static void setUviColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double[] range = getVfRang(height, user, type);
        String[] disp = getDisplay(context, 5, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[2]);
        }
    }

    /**
     * String-only counterpart of setUviColorStatus using the same code 5 bounds and labels.
     */
    public static String getUviColorStatus(double height, User user, double v, Context context, EWeightType type) {
        double[] range = getVfRang(height, user, type);
        String[] disp = getDisplay(context, 5, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }

    }

    /**
     * Two bounds split three bands; values at or above range[0] are green whether they fall in the
     * middle or top band, and only the lowest band is red.
     */
    public static void setRomColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double[] range = getRomKgRang(height, user, type);
        String[] disp = getDisplay(context, 19, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * Returns disp[0], disp[1] or disp[2] for below range[0], below range[1], or at or above
     * range[1].
     */
    public static String getRomStatus(double height, User user, double v, Context context, EWeightType type) {
        double[] range = getRomKgRang(height, user, type);
        String[] disp = getDisplay(context, 19, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }

    }

    /**
     * Uses the rounded code 23 bounds from getRosmKgRang, so the thresholds compared are the
     * rounded values, not the raw ones.
     */
    public static void setRosmColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getRosmKgRang(height, user, type);
        String[] disp = getDisplay(context, 23, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * String counterpart of setRosmColorStatus with the same rounded bounds.
     */
    public static String getRosmStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getRosmKgRang(height, user, type);
        String[] disp = getDisplay(context, 23, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }

    }


    /**
     * Reuses the code 3 bounds but scales each by height / 100 before comparing. With range[1] =
     * 25 and height = 80 the second threshold is 25 * 80 / 100 = 20, so v = 19.9 is disp[1] and v
     * = 20 moves on to the range[2] test. The 100.f literal is widened to double in the
     * arithmetic.
     */
    public static void setFatMassColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getBfrRang(height, user, type);
        String[] disp = getDisplay(context, 3, type);
        // The lowest band is always yellow here, regardless of type, and no non-positive check
        // follows the band choice.
        if (v < range[0] * height / 100.f) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(disp[0]);
        } else if (v < range[1] * height / 100.f) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else if (v < range[2] * height / 100.f) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(disp[2]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[3]);
        }
    }

    /**
     * Same scaled thresholds as setFatMassColorStatus: with range[0] = 10 and height = 70, any v
     * below 7 returns disp[0].
     */
    public static String getFatMassStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getBfrRang(height, user, type);
        String[] disp = getDisplay(context, 3, type);
        if (v < range[0] * height / 100.f) {
            return disp[0];
        } else if (v < range[1] * height / 100.f) {
            return disp[1];
        } else if (v < range[2] * height / 100.f) {
            return disp[2];
        } else {
            return disp[3];
        }
    }


    /**
     * Three bands from the code 14 bounds; only the lowest band is red, and both upper bands are
     * green.
     */
    public static void setWaterKgColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {

        double range[] = getWaterKgRang(height, user, type);
        String disp[] = getDisplay(context, 14, type);

        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * String counterpart of setWaterKgColorStatus using the same code 14 bounds and labels.
     */
    public static String getWaterKgStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getWaterKgRang(height, user, type);
        String disp[] = getDisplay(context, 14, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }
    }

    /**
     * Three bands from the code 16 bounds; red below range[0], green otherwise.
     */
    public static void setPpKgColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getPpKgRang(height, user, type);
        String disp[] = getDisplay(context, 16, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * String counterpart of setPpKgColorStatus using the same code 16 bounds and labels.
     */
    public static String getPpKgStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getPpKgRang(height, user, type);
        String disp[] = getDisplay(context, 16, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }
    }

    /**
     * Three bands from the rounded code 26 bounds, coloured green, yellow, red from low to high.
     */
    public static void setWhrColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getWHRRang(height, user, type);
        String disp[] = getDisplay(context, 26, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[2]);
        }
    }

    /**
     * String counterpart of setWhrColorStatus using the same rounded bounds.
     */
    public static String getWhrStatus(double height, User user, double v, Context context, EWeightType type) {
        double range[] = getWHRRang(height, user, type);
        String disp[] = getDisplay(context, 26, type);
        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }
    }


    /**
     * The two branches differ in depth: the US types test five bounds and need six labels, while
     * any other type tests six bounds and needs seven labels, so the code 17 range and display
     * arrays must match the branch taken.
     */
    public static void setFatLvColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double[] range = getFatLvRange(height, user, type);
        String[] disp = getDisplay(context, 17, type);
        // For the US types the fourth band is red; in the other branch it is yellow, and red
        // begins at the fifth band.
        if (type.equals(EWeightType.T9_US) || type.equals(EWeightType.ELE_US)) {
            if (v < range[0]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[0]);
            } else if (v < range[1]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_green));
                info.setStatus(disp[1]);
            } else if (v < range[2]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
                info.setStatus(disp[2]);
            } else if (v < range[3]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[3]);
            } else if (v < range[4]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[4]);
            } else {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[5]);
            }
        } else {
            if (v < range[0]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[0]);
            } else if (v < range[1]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_green));
                info.setStatus(disp[1]);
            } else if (v < range[2]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
                info.setStatus(disp[2]);
            } else if (v < range[3]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
                info.setStatus(disp[3]);
            } else if (v < range[4]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[4]);
            } else if (v < range[5]) {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[5]);
            } else {
                info.setColor(ContextCompat.getColor(context, R.color.status_red));
                info.setStatus(disp[6]);
            }
        }
    }


    /**
     * For T9_US, getMtRang already routes to T9CalcUtil with code 27, so the reassignment below
     * only drops the formatDouble2 rounding and refetches the same T9 labels; other types keep the
     * rounded bounds.
     */
    public static void setMtColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getMtRang(height, user, type);
        String disp[] = getDisplay(context, 27, type);
        if (type.equals(EWeightType.T9_US)) {
            range = T9CalcUtil.getT9Range(height, user, 27);
            disp = T9CalcUtil.getT9Display(context, 27);
        }
        // Below range[0] is red; both higher bands are green.
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * Mirrors setMtColorStatus, including the unrounded T9 bounds for T9_US, and returns only the
     * label.
     */
    public static String getMtStatus(double height, User user, double v, Context context, EWeightType type) {

        double range[] = getMtRang(height, user, type);
        String disp[] = getDisplay(context, 27, type);

        if (type.equals(EWeightType.T9_US)) {
            range = T9CalcUtil.getT9Range(height, user, 27);
            disp = T9CalcUtil.getT9Display(context, 27);
        }

        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }
    }


    /**
     * Uses neither user nor type: the height argument is compared against NewHealthRange's fixed
     * bounds and labels, so the status strings come from getBodyTypeDisp rather than from Context
     * resources. Four bounds give five bands.
     */
    public static void setBodyLvColorStatus(double height, Context context, MeasureInfo info) {
        String status[] = NewHealthRange.getBodyTypeDisp();
        double value[] = NewHealthRange.getBodTypeStdValue();
        if (height < value[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(status[0]);
        } else if (height < value[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(status[1]);
        } else if (height < value[2]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
            info.setStatus(status[2]);
        } else if (height < value[3]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(status[3]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(status[4]);
        }
    }

    /**
     * Five bounds give six bands: red, green, yellow, then red for the last three. Status and
     * colour are set in the opposite order in the later branches, which changes nothing because
     * they are independent setters.
     */
    public static void setBmiColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double[] range = getBmiRang(height, user, type);
        String[] disp = getDisplay(context, 2, type);
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setStatus(disp[1]);
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
        } else if (v < range[2]) {
            info.setStatus(disp[2]);
            info.setColor(ContextCompat.getColor(context, R.color.status_yellow));
        } else if (v < range[3]) {
            info.setStatus(disp[3]);
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
        } else if (v < range[4]) {
            info.setStatus(disp[4]);
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
        } else {
            info.setStatus(disp[5]);
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
        }
    }

    /**
     * Separate if statements behave exactly like an else-if chain because each branch returns.
     * With bounds {18.5, 25, 30, 35, 40} and v = 27, the first two tests fail and 27 < 30 returns
     * disp[2].
     */
    public static String getBmiStatus(double height, User user, double v, Context context, EWeightType type) {
        double[] range = getBmiRang(height, user, type);
        String[] disp = getDisplay(context, 2, type);
        if (v < range[0]) {
            return disp[0];
        }
        if (v < range[1]) {
            return disp[1];
        }
        if (v < range[2]) {
            return disp[2];
        } else if (v < range[3]) {
            return disp[3];
        } else if (v < range[4]) {
            return disp[4];
        } else {
            return disp[5];
        }

    }


    /**
     * For T9_US the rounded code 9 range is replaced by the raw T9 range and display; other types
     * compare against the mixed-rounded bounds from getBmKgRang.
     */
    public static void setBmColorStatus(double height, User user, double v, Context context, MeasureInfo info, EWeightType type) {
        double range[] = getBmKgRang(height, user, type);
        String disp[] = getDisplay(context, 9, type);

        if (type.equals(EWeightType.T9_US)) {
            range = T9CalcUtil.getT9Range(height, user, 9);
            disp = T9CalcUtil.getT9Display(context, 9);
        }

        // Red only below range[0]; both upper bands are green.
        if (v < range[0]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_red));
            info.setStatus(disp[0]);
        } else if (v < range[1]) {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[1]);
        } else {
            info.setColor(ContextCompat.getColor(context, R.color.status_green));
            info.setStatus(disp[2]);
        }
    }

    /**
     * Mirrors setBmColorStatus, including the T9_US swap to unrounded bounds, and returns the
     * label only.
     */
    public static String getBmStatus(double height, User user, double v, Context context, EWeightType type) {

        double range[] = getBmKgRang(height, user, type);
        String disp[] = getDisplay(context, 9, type);

        if (type.equals(EWeightType.T9_US)) {
            range = T9CalcUtil.getT9Range(height, user, 9);
            disp = T9CalcUtil.getT9Display(context, 9);
        }

        if (v < range[0]) {
            return disp[0];
        } else if (v < range[1]) {
            return disp[1];
        } else {
            return disp[2];
        }
    }


    /**
     * Reads the first two digits of a dotted version string as a number and returns true once it
     * reaches 15. "1.5.2" becomes "152", then "15", so it passes; "1.4" gives 14 and fails.
     */
    public static boolean translateAppVer(String version) {
        // Blank strings and any version starting with "0" are rejected before parsing.
        if (StringUtils.isTrimEmpty(version) || version.startsWith("0")) {
            return false;
        }
        int verCode = 0;
        try {
            String hex = version.replace(".", "");
            // A version with fewer than two digits, such as "1", throws here, and a non-digit pair
            // fails in parseInt; the catch logs it and verCode stays 0, so the method returns
            // false.
            hex = hex.substring(0, 2);
            verCode = Integer.parseInt(hex);
        } catch (Exception e) {
            LogUtil.logV("版本号判断出错", e.toString());
        }
        if (verCode < 15) {
            return false;
        }
        return true;
    }


    /**
     * Only English-language apps with a four-electrode reading and a two-entry ADC list that
     * passes hasAllImp are recalculated; in any other case weightData is left untouched. The
     * electrodeInfo argument is not read.
     */
    public static void changeBfrOrNot(WeightInfo weightData, User user, ElectrodeInfo electrodeInfo) {
        LogUtil.logV("changeBfrOrNot", "changeBfrOrNot");

        if (MKHelper.getLanguage().contains("en")) {
            if (weightData.getElectrode() == 4) {
                List<Double> adcList = DataUtil.adcListStrToList(weightData.getAdc_list());
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    double bfr = T9CalcUtil.getT9Bfr(user, weightData, adcList);
                    // The value from getT9Bfr is multiplied by 100 before storing, so the stored
                    // body-fat figure is that value scaled by 100.
                    weightData.setBfr(bfr * 100);
                    double vf = T9CalcUtil.getT9Vf(user, weightData, adcList);
                    weightData.setUvi((float) vf);

                    double bm = T9CalcUtil.getT9Bm(user, weightData, adcList);
                    weightData.setBm(bm);

                    double bmr = T9CalcUtil.getT9Bmr(user, weightData, adcList);
                    weightData.setBmr((float) bmr);

                    double water = T9CalcUtil.getT9WaterKg(user, weightData, adcList);
                    // Mass results are stored as percentages of body weight: water of 30 kg at 75
                    // kg body weight stores 30 / 75 * 100 = 40. A zero weight_kg makes these
                    // double divisions produce infinity or NaN rather than throw.
                    weightData.setVwc(water / weightData.getWeight_kg() * 100);

                    double pp = T9CalcUtil.getT9PpKg(user, weightData, adcList);
                    weightData.setPp(pp / weightData.getWeight_kg() * 100);

                    double rom = T9CalcUtil.getT9RomKg(user, weightData, adcList);
                    weightData.setRom(rom / weightData.getWeight_kg() * 100);

                    double skm = T9CalcUtil.getT9Skm(user, weightData, adcList);
                    weightData.setRosm(skm / weightData.getWeight_kg() * 100);


                }
            }

        }
    }


    /**
     * Linear estimate from weight, height and impedances imp2 to imp5 of the ElectrodeInfo, with
     * one coefficient set for sex code 0 and another for any other code. getIgrip1CotainWater
     * treats the result as a percentage of body weight.
     */
    public static double getIgrip1V2Bfr(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();

        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.6458 + imp2 * 0.07067 + imp3 * 0.02587 - imp4 * 0.02297;
            double second = imp5 * 0.0823;
            double three = first + second;
            double four = -0.72795 * height + three;
            result = 59.47486 + four;
        } else {
            double first = weight * 0.94035 + imp2 * 0.04721 + imp3 * 0.03181 + imp4 * 0.02095;
            double second = imp5 * 0.02417;
            double three = first + second;
            double four = -0.83309 * height + three;
            result = 68.08183 + four;
        }
        return result;

    }

    /**
     * Same linear shape as getIgrip1V2Bfr with its own coefficients: weight, four impedances and a
     * height term plus an intercept, split on sex code 0.
     */
    public static double getIgrip1V2Uvi(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.30807 + imp2 * 0.02009 + imp3 * 0.01294 + imp4 * 0.01632;
            double second = imp5 * 0.00278;
            double three = first + second;
            double four = -0.22394 * height + three;
            result = 8.53484 + four;
        } else {
            double first = weight * 0.4449 + imp2 * 0.01722 + imp3 * 0.00096 - imp4 * 0.002;
            double second = imp5 * 0.02214;
            double three = first + second;
            double four = -0.25701 * height + three;
            result = 10.57758 + four;
        }
        return result;

    }


    /**
     * Linear form like the other Igrip1 formulas; here weight and height raise the result while
     * each impedance term lowers it.
     */
    public static double getIgrip1V2Bsr(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.08545 - imp2 * 0.04188 - imp3 * 0.01739 - imp4 * 0.01955;
            double second = -imp5 * 0.00022;
            double three = first + second;
            double four = 0.3952 * height + three;
            result = four - 21.75115;
        } else {
            double first = weight * 0.06612 - imp2 * 0.01675 - imp3 * 0.01299 - imp4 * 0.00613;
            double second = -imp5 * 0.00655;
            double three = first + second;
            double four = 0.30738 * height + three;
            result = four - 17.26809;
        }
        return result;
    }


    /**
     * Linear impedance formula split on sex code 0; getIgrip1CotainWater subtracts its result
     * directly as a mass in kilograms.
     */
    public static double getIgrip1V2Mt(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.01211 - imp2 * 0.00446 + imp3 * 0.00069 - imp4 * 0.00457;
            double second = imp5 * 0.0001;
            double three = first + second;
            double four = 0.04979 * height + three;
            result = four - 3.58414;
        } else {
            double first = weight * 0.01191 - imp2 * 0.00207 + imp3 * 0.00027 - imp4 * 0.00056;
            double second = -imp5 * 0.00155;
            double three = first + second;
            double four = 0.03606 * height + three;
            result = four - 2.43010;
        }
        return result;
    }


    /**
     * Linear impedance formula split on sex code 0, with small coefficients and intercepts below
     * one.
     */
    public static double getIgrip1V2Whr(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.00606 + imp2 * 0.00038 - imp3 * 0.00064 + imp4 * 0.00058;
            double second = imp5 * 0.00127;
            double three = first + second;
            double four = -0.00464 * height + three;
            result = four + 0.85227;
        } else {
            double first = weight * 0.00545 + imp2 * 0.00022 - imp3 * 0.00067 + imp4 * 0.00018;
            double second = imp5 * 0.0012;
            double three = first + second;
            double four = -0.00204 * height + three;
            result = four + 0.62981;
        }
        return result;
    }


    /**
     * Linear impedance formula split on sex code 0; its height and intercept terms are much larger
     * than in the other Igrip1 formulas.
     */
    public static double getIgrip1V2Bmr(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 3.05293 - imp2 * 1.36683 - imp3 * 0.61181 - imp4 * 0.76997;
            double second = -imp5 * 0.08521;
            double three = first + second;
            double four = 14.45266 * height + three;
            result = four - 387.23766;
        } else {
            double first = weight * 2.33826 - imp2 * 0.56744 - imp3 * 0.43098 - imp4 * 0.26976;
            double second = -imp5 * 0.27784;
            double three = first + second;
            double four = 11.28986 * height + three;
            result = four - 204.66431;
        }
        return result;
    }


    /**
     * Linear impedance formula split on sex code 0; getIgrip1CotainWater subtracts its result
     * directly as a mass in kilograms.
     */
    public static double getIgrip1V2Pp(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.02852 - imp2 * 0.01346 - imp3 * 0.00611 - imp4 * 0.00656;
            double second = -imp5 * 0.00015;
            double three = first + second;
            double four = 0.13045 * height + three;
            result = four - 6.44932;
        } else {
            double first = weight * 0.02235 - imp2 * 0.00574 - imp3 * 0.00391 - imp4 * 0.00223;
            double second = -imp5 * 0.00216;
            double three = first + second;
            double four = 0.10180 * height + three;
            result = four - 5.10031;
        }
        return result;
    }


    /**
     * Shares its height terms and intercepts with getIgrip1V2Whr and differs only in slightly
     * changed weight and impedance coefficients.
     */
    public static double getIgrip1StandardWt(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {
        double height = user.getHeight();
        double weight = weightData.getWeight_kg();
        double imp3 = electrodeInfo.getImp3();
        double imp2 = electrodeInfo.getImp2();
        double imp5 = electrodeInfo.getImp5();
        double imp4 = electrodeInfo.getImp4();
        double result;
        if (user.getSex() == 0) {
            double first = weight * 0.006064 + imp2 * 0.000384 - imp3 * 0.000644 + imp4 * 0.000584;
            double second = imp5 * 0.001274;
            double three = first + second;
            double four = -0.00464 * height + three;
            result = four + 0.85227;
        } else {
            double first = weight * 0.005454 + imp2 * 0.000224 - imp3 * 0.000674 + imp4 * 0.000184;
            double second = imp5 * 0.00124;
            double three = first + second;
            double four = -0.00204 * height + three;
            result = four + 0.62981;
        }
        return result;
    }


    /**
     * Derives the remainder by subtraction: body weight minus fat mass, minus the Mt and Pp
     * results. With weight 70 and a body-fat result of 20, fat is 14; with Mt 3 and Pp 10 the
     * remainder is 70 - 14 - 3 - 10 = 43.
     */
    public static double getIgrip1CotainWater(User user, WeightInfo weightData, ElectrodeInfo electrodeInfo) {

        double weight = weightData.getWeight_kg();

        // The body-fat formula yields a percentage, so it is converted to kilograms here; Mt and
        // Pp are subtracted as returned.
        double bfr = getIgrip1V2Bfr(user, weightData, electrodeInfo) * weight / 100;
        double mt = getIgrip1V2Mt(user, weightData, electrodeInfo);
        double pp = getIgrip1V2Pp(user, weightData, electrodeInfo);

        double res = weight - bfr - mt - pp;
        return res;

    }

    /**
     * Decides whether a stored record uses the newer calculation. Non-English language strings
     * always return false, eight-electrode records always return true without touching the
     * database, and all others load their ElectrodeInfo by imp_data_id before deferring to
     * goNewCal.
     */
    public static boolean addBean(String appLg, WeightInfo info) {

        if (!appLg.contains("en")) {
            return false;
        }

        if (info.getElectrode() == 8) {
            return true;
        }

        ElectrodeInfo electrodeInfo = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
        return goNewCal(appLg, info, electrodeInfo);
    }

    /**
     * Repeats the English check so it gives the same answer when called directly rather than
     * through addBean.
     */
    public static boolean goNewCal(String appLg, WeightInfo info, ElectrodeInfo electrodeInfo) {

        if (!appLg.contains("en")) {
            return false;
        }
        // Scales recognised by Igril2CalUtil qualify only when an ElectrodeInfo was found; the ADC
        // list is then not consulted.
        if (Igril2CalUtil.isIgil2Scale(info)) {
            if (electrodeInfo != null) {
                return true;
            }

        } else {
            List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());
            // Equivalent to adcList.size() == 2 && hasAllImp(adcList): a list of any other length,
            // or one failing hasAllImp, falls through to false.
            if (!(adcList.size() != 2 || !DataUtil.hasAllImp(adcList))) {
                return true;
            }
        }

        return false;
    }


    /**
     * Acts only for English scale language and eight-electrode data with exactly ten impedances; a
     * null list or any other length leaves data unchanged. Entries 0 and 5 are the two readings
     * compared.
     */
    public static void checkImps(ICWeightData data, String scaleLanguage) {
        if (!scaleLanguage.contains("en")) {
            return;
        }
        if (data.getElectrode() == 8) {
            List<Double> impList = data.getImpendences();
            if (impList != null && impList.size() == 10) {
                LogUtil.logV("八电极阻抗", DataUtil.listToString(impList));
                double left = impList.get(0);
                double right = impList.get(5);
                // Discard the impedance data when the two readings are too far apart
                if (left > 60 || right > 60 || right > left * 1.1999 || right < left * 0.5990) {
                    // Imp, body-fat percentage, impedance list and extended data are all reset
                    // together, so no partial impedance result remains on data.
                    data.setImp(0.f);
                    data.setBodyFatPercent(0);
                    data.setImpendences(new ArrayList<>());
                    data.setExtData(null);
                }
            }
        }

    }


    /**
     * Returns the T9 or Igril2 estimate for the two US types and 0 for any other type; the ADC
     * list is parsed before the type check either way.
     */
    public static double getMinerals(User user, WeightInfo info, EWeightType type) {

        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());

        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Mt(user, info, adcList);
        } else if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getMt(user, info, adcList);
        }
        return 0;
    }


    /**
     * Starts from the stored percentage: rosm 40 at 70 kg gives 40 * 70 / 100 = 28. A two-entry
     * list with all impedances is replaced by the T9 estimate and a ten-entry one by the Igril2
     * estimate; a list can match only one size. The result is rounded through formatDouble2 on
     * every path. The electrodeInfo argument is not read.
     */
    public static double get8eleBsrContain(User user, WeightInfo info, ElectrodeInfo electrodeInfo) {

        double result = info.getRosm() * info.getWeight_kg() / 100;

        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());

        if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
            result = T9CalcUtil.getT9Skm(user, info, adcList);
        }

        if (adcList.size() == 10 && DataUtil.hasAllImp(adcList)) {
            result = Igril2CalUtil.getSkm(user, info, adcList);
        }
        result = DecimalUtil.formatDouble2(result);
        return result;
    }


    /**
     * Same dispatch as getMinerals: T9 for T9_US, Igril2 for ELE_US, 0 otherwise.
     */
    public static double getWhr(User user, WeightInfo info, EWeightType type) {
        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9WHR(user, info, adcList);
        } else if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getWHR(user, info, adcList);
        }
        return 0;
    }


    /**
     * Stored rom percentage times weight is the fallback, replaced by the T9 result for a complete
     * two-entry list or the Igril2 result for a complete ten-entry list. Unlike get8eleBsrContain,
     * no rounding is applied.
     */
    public static double getKoRomKg(User user, WeightInfo info, ElectrodeInfo electrodeInfo) {


        double result = info.getRom() * info.getWeight_kg() / 100;

        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());

        if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
            result = T9CalcUtil.getT9RomKg(user, info, adcList);
        }

        if (adcList.size() == 10 && DataUtil.hasAllImp(adcList)) {
            result = Igril2CalUtil.getRomKg(user, info, adcList);
        }

        return result;

    }


    /**
     * Only a complete two-entry ADC list triggers recalculation; ten-entry lists keep the stored
     * percentage, e.g. vwc 55 at 80 kg gives 44.
     */
    public static double getKoWaterContain(User user, WeightInfo info, ElectrodeInfo electrodeInfo) {

        double result = info.getWeight_kg() * info.getVwc() / 100;

        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());

        if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
            result = T9CalcUtil.getT9WaterKg(user, info, adcList);
        }

        return result;
    }


    /**
     * Same pattern as getKoWaterContain: stored pp percentage times weight unless a complete
     * two-entry list allows the T9 estimate.
     */
    public static double getKoPpContain(User user, WeightInfo info, ElectrodeInfo electrodeInfo) {

        double result = info.getWeight_kg() * info.getPp() / 100;

        List<Double> adcList = DataUtil.adcListStrToList(info.getAdc_list());

        if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
            result = T9CalcUtil.getT9PpKg(user, info, adcList);
        }

        return result;
    }


    /**
     * The two US types delegate with the parsed ADC list; any other type uses the stored body-fat
     * percentage.
     */
    public static double getNoBfr(User user, WeightInfo info, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9NoBfrKg(user, info, DataUtil.adcListStrToList(info.getAdc_list()));
        } else if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getNoBfrKg(user, info, DataUtil.adcListStrToList(info.getAdc_list()));
        }

        // Weight minus fat mass: at 80 kg with bfr 25 the result is 80 - 20 = 60.
        return info.getWeight_kg() - info.getWeight_kg() * info.getBfr() / 100;
    }

    /**
     * Only T9_US uses T9 labels; every other type, including ones that get T9 bounds from the
     * range getters, gets Igril2 labels.
     */
    public static String[] getDisplay(Context context, int cmd, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, cmd);
        } else {
            return Igril2CalUtil.getDisplay(context, cmd);
        }

    }


    /**
     * Returns the label of the first bound the value is below, or the last label when none is.
     * With range {18.5, 25, 30} and four labels, 27 stops at i = 2 and gives disp[2]; 31 never
     * breaks, so disp[3] stays. disp must be non-empty and at least as long as range.
     */
    public static String getUiDisplay(double range[], String[] disp, double value) {
        String res = disp[disp.length - 1];
        for (int i = 0; i < range.length; i++) {
            if (value < range[i]) {
                res = disp[i];
                break;
            }
        }
        return res;
    }


}
