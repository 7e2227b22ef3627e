/*
 * Creates the display for the base variant, which uses only the shared labels and colors from the
 * base class. Korean-only extra data and index explanations are added when the app language is
 * Korean. Every getter either looks up the request's current body part or forwards the call to the
 * base class.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class WellandBfaDisplay extends IcCustomBfaDisplay {


    public WellandBfaDisplay(Context context) {
        init(context);
    }

    /**
     * initMap runs before the Korean-specific setup, so the Korean calls run after the map is
     * already built.
     */
    private void init(Context context) {
        initCommonBfaData(context);
        initCommonColor(context);
        initMap();
        // The extra setup runs only when MKHelper.getLanguage() returns exactly "ko". Putting the
        // constant first means a null language just skips the branch instead of throwing.
        if ("ko".equals(MKHelper.getLanguage())) {
            initKoSpecialBfaExtData(context);
            initKoSpecialBfaIndexExplain();//特殊指标解释
        }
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
}
