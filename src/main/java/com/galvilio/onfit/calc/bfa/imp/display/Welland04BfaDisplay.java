/*
 * Gives a second device variant its own status labels and colors for each body-composition index.
 * The constructor loads the shared defaults, then replaces the weight, body-fat, and UVI arrays
 * and several label sets, then calls initMap. The getters then resolve the current body part from
 * the request params. Status positions come from the unchanged base implementation.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class Welland04BfaDisplay extends IcCustomBfaDisplay {

    /**
     * The constructor does all the setup, so the getters can be used right away.
     */
    public Welland04BfaDisplay(Context context) {
        init(context);
    }

    /**
     * The variant-specific setup comes after the shared initializers so that its assignments are
     * the ones kept. initMap comes last so it sees the final arrays.
     */
    private void init(Context context) {
        initCommonBfaData(context);
        initCommonColor(context);
        initWl04BfaColor(context);
        initWl04BfaData(context);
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

    private void initWl04BfaColor(Context context) {

        int green = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int blue = ContextCompat.getColor(context, R.color.color_detail_green);

        int yellow = ContextCompat.getColor(context, R.color.color_detail_orange);
        int orange = ContextCompat.getColor(context, R.color.color_detail_red);
        int deepOrange = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int purple = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int blueDeep = ContextCompat.getColor(context, R.color.color_detail_blue);
        int saOrange = ContextCompat.getColor(context, R.color.color_detail_green_deep);

        // Five colors, one for each of the five weightDisplay labels in order. For example,
        // position 0 ("insufficient") gets blueDeep and position 4 ("high") gets purple.
        weightColor = new int[]{blueDeep, green, blue, orange, purple};

        // Four colors, one for each of the four bfrDisplay labels. bfrKgColor points to the same
        // array object.
        bfrColor = new int[]{green, blue, yellow, orange};
        bfrKgColor = bfrColor;

        // Three colors, one for each of the three uviDisplay labels, whose scale starts at
        // "standard" in this variant.
        uviColor = new int[]{blue, yellow, orange};

    }


    private void initWl04BfaData(Context context) {
        // The label order must match weightColor, because both are read by the same status index.
        weightDisplay = new String[5];
        weightDisplay[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        weightDisplay[1] = ViewUtil.getTransText("low", context, R.string.low);
        weightDisplay[2] = ViewUtil.getTransText("standard", context, R.string.standard);
        weightDisplay[3] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        weightDisplay[4] = ViewUtil.getTransText("high", context, R.string.high);

        bfrDisplay = new String[4];
        bfrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bfrDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bfrDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        bfrDisplay[3] = ViewUtil.getTransText("high", context, R.string.high);
        // The kilogram display shares the same array object as bfrDisplay.
        bfrKgDisplay = bfrDisplay;

        uviDisplay = new String[3];
        uviDisplay[0] = ViewUtil.getTransText("standard", context, R.string.standard);
        uviDisplay[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        uviDisplay[2] = ViewUtil.getTransText("high", context, R.string.high);

        bmDisplay = new String[3];
        bmDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bmDisplay[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);

        // ppContainDisplay is not assigned here, so it keeps its value from the shared
        // initialization.
        ppDisplay = new String[3];
        ppDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        ppDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        ppDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);


        bmrDisplay = new String[2];
        bmrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmrDisplay[1] = ViewUtil.getTransText("excellent", context, R.string.excellent);
    }
}
