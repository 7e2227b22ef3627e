/*
 * Supplies IGrip2.1 label text and colours per body index. At construction the special colours and
 * data are loaded from `Context`, then `initMap`, explanations and extra data run. Each getter
 * reads the entry for the request's current body part from the filled tables.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 *     IGrip2.1 体脂指标的显示文案与颜色。
 */
public class Igrip2v1BfaDisplay extends IcCustomBfaDisplay {

	public Igrip2v1BfaDisplay(Context context){
		init(context);
	}

	private void init(Context context){
		initKoSpecialBfaColor(context);
		initKoSpecialBfaData(context);
		initMap();
		initKoSpecialBfaIndexExplain();
		initKoSpecialBfaExtData(context);
	}

	@Override
	public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icCustomBfaReqParams) {
		// Chooses the displayed indexes from the special list for this request.
		return initKoSpecialDisplayBodyIndex(icCustomBfaReqParams);
	}

	@Override
	public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		return bodyIndexSupportDisplay.get(icCustomBfaReqParams.getCurrentBodyPart());
	}


	@Override
	public int getCurrentStatusPosition(double value, double[] range) {
		// The returned position indexes both the label and colour arrays, so they must line up.
		return super.getCurrentStatusPosition(value, range);
	}

	@Override
	public int[] getColorArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		return bodyIndexSupportColor.get(icCustomBfaReqParams.getCurrentBodyPart());
	}

}
