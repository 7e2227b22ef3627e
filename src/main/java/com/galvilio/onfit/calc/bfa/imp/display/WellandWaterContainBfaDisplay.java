/*
 * Creates the display for a water-content device variant. It starts from the shared labels and
 * colors and then reduces the body-fat, BMR, and UVI color scales to fewer bands. The constructor
 * runs the shared setup, then this variant's color and label changes, then initMap. After that,
 * each getter looks up the request's current body part or forwards the call to the base
 * implementation.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class WellandWaterContainBfaDisplay extends IcCustomBfaDisplay {

    /**
     * Setup happens here, so a new instance is ready to use as soon as it is returned.
     */
    public  WellandWaterContainBfaDisplay(Context context) {
        init(context);
    }

    /**
     * Colors and labels are replaced before initMap, so any of these fields that initMap reads
     * hold this variant's values.
     */
    private void init(Context context) {
        initCommonBfaData(context);
        initCommonColor(context);
        initWl00BfaColor(context);
        initWl00BfaData(context);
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

    private void initWl00BfaColor(Context context) {

        int green = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int blue = ContextCompat.getColor(context, R.color.color_detail_green);

        int colorGreenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);
        int yellow = ContextCompat.getColor(context, R.color.color_detail_orange);
        int orange = ContextCompat.getColor(context, R.color.color_detail_red);
        int deepOrange = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int purple = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int blueDeep = ContextCompat.getColor(context, R.color.color_detail_blue);


        // Three colors, one for each of the three bfrDisplay labels: position 0 "low" gets
        // blueDeep, 1 "standard" gets blue, 2 "over_high" gets orange. bfrKgColor shares this same
        // array object.
        bfrColor = new int[]{blueDeep, blue, orange};
        bfrKgColor = bfrColor;
        // uviColor is replaced with three colors, but uviDisplay is not assigned in this class, so
        // its labels come from the shared setup.
        uviColor = new int[]{blue, yellow, orange};
        // Two colors, one for each of the two bmDisplay labels, "low" and "standard".
        bmColor = new int[]{blueDeep, blue};

    }

    private void initWl00BfaData(Context context) {

        // The three labels line up by index with the three bfrColor entries.
        bfrDisplay = new String[3];
        bfrDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bfrDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        bfrDisplay[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);
        // The kilogram display uses the same array object as bfrDisplay.
        bfrKgDisplay = bfrDisplay;

        // Only two labels, so the status position for this index should stay within 0 and 1.
        bmDisplay = new String[2];
        bmDisplay[0] = ViewUtil.getTransText("low", context, R.string.low);
        bmDisplay[1] = ViewUtil.getTransText("standard", context, R.string.standard);

    }
}
