/*
 * Picks a scale variant for a weighing record, only when language is "en": an 8-electrode record
 * yields ELE_US if Igril2CalUtil.isIgil2Scale accepts it and UNKNOWN otherwise, with no T9 check,
 * while any other record yields T9_US if T9CalcUtil.isT9Scale accepts it. Every other case returns
 * UNKNOWN.
 */
package com.galvilio.onfit.calc;

import com.galvilio.onfit.app.constant.EWeightType;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class BfaUtil {
    public static EWeightType getWeightBfa(WeightInfo info, String language) {
        EWeightType type = EWeightType.UNKNOWN;
        if (language.equals("en")) {
            if (info.getElectrode() == 8) {
                if (Igril2CalUtil.isIgil2Scale(info)) {
                    type = EWeightType.ELE_US;
                }
                return type;
            }

            if (T9CalcUtil.isT9Scale(info)) {
                type = EWeightType.T9_US;
            }
        }

        return type;
    }

}
