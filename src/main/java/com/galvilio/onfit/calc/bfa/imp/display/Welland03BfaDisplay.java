/*
 * Builds the status labels and colors that one device variant shows for each body-composition
 * index. Setup happens once in the constructor: the shared defaults are loaded first, then this
 * variant replaces its own arrays, and initMap runs last. After that, each getter looks up the
 * current body part from the request params, or forwards the call to the base class. The arrays
 * are never changed again.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class Welland03BfaDisplay extends IcCustomBfaDisplay {

    /**
     * All setup happens here, so the getters can be used as soon as the object is built.
     */
    public Welland03BfaDisplay(Context context) {
        init(context);
    }

    /**
     * The order matters. The common initializers run first, so the variant-specific assignments
     * after them replace any shared values for the same fields. initMap runs last, so any of these
     * fields it reads already hold the replaced arrays.
     */
    private void init(Context context) {
        initCommonBfaData(context);
        initCommonColor(context);
        initWl03BfaColor(context);
        initWl03BfaData(context);
        initMap();
    }


    @Override
    public int[] getColorArray(IcCustomBfaReqParams icCustomBfaReqParams) {
        return bodyIndexSupportColor.get(icCustomBfaReqParams.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icCustomBfaReqParams) {

        return initCommonDisplayBodyIndex(icCustomBfaReqParams);
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
        return bodyIndexSupportDisplay.get(icCustomBfaReqParams.getCurrentBodyPart());
    }

    @Override
    public int getCurrentStatusPosition(double value, double[] value2) {

        return super.getCurrentStatusPosition(value, value2);
    }

    private void initWl03BfaColor(Context context) {

        int green = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int blue = ContextCompat.getColor(context, R.color.color_detail_green);

        int colorGreenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);
        int yellow = ContextCompat.getColor(context, R.color.color_detail_orange);
        int orange = ContextCompat.getColor(context, R.color.color_detail_red);
        int deepOrange = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int purple = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int blueDeep = ContextCompat.getColor(context, R.color.color_detail_blue);

        // Five colors, one for each of the five bfrDisplay labels, so a status index picks one
        // color and one label at the same position. For example, index 2 pairs the third color
        // with the "Fitness" label.
        bfrColor = new int[]{green, blue, colorGreenDeep, yellow, orange};
        // bfrKgColor points at the same array object, not a copy, so the body-fat rate and its
        // kilogram form share one palette.
        bfrKgColor = bfrColor;

        // Four colors match the four uviDisplay labels in order.
        uviColor = new int[]{green, blue, yellow, orange};

    }

    private void initWl03BfaData(Context context) {
        // Four weight labels are set here, but weightColor is not assigned in this class, so it
        // keeps whatever value the shared color setup gave it.
        weightDisplay = new String[4];
        weightDisplay[0] = ViewUtil.getTransText("thin", context, R.string.thin);
        weightDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        weightDisplay[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);
        weightDisplay[3] = ViewUtil.getTransText("high", context, R.string.high);

        bfrDisplay = new String[5];
        bfrDisplay[0] = ViewUtil.getTransText("thin", context, R.string.thin);
        bfrDisplay[1] = ViewUtil.getTransText("Athletes", context, R.string.Athletes);
        bfrDisplay[2] = ViewUtil.getTransText("Fitness", context, R.string.Fitness);
        bfrDisplay[3] = ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);
        bfrDisplay[4] = ViewUtil.getTransText("obesity", context, R.string.obesity);

        // The kilogram display shares the bfrDisplay array object.
        bfrKgDisplay = bfrDisplay;

        uviDisplay = new String[4];
        uviDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        uviDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        uviDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        uviDisplay[3] = ViewUtil.getTransText("high", context, R.string.high);

        bmDisplay = new String[3];
        bmDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bmDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);

        ppDisplay = new String[3];
        ppDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        ppDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        ppDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        // ppContainDisplay is the same array object as ppDisplay, so both show the same three
        // labels.
        ppContainDisplay = ppDisplay;


        // Only two BMR labels are set, so the BMR status can only be the first or the second.
        bmrDisplay = new String[2];
        bmrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmrDisplay[1] = ViewUtil.getTransText("excellent", context, R.string.excellent);

    }
}
