/*
 * Supplies IGrip1.1 label text and colours for each body index. The constructor fills the base
 * class's lookup tables from `Context` resources in a fixed order, then `initMap`, explanations
 * and extra data. Lookups key on the request's current body part.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 *     IGrip1.1 体脂指标的显示文案与颜色。
 */
public class Igrip1v1BfaDisplay extends IcCustomBfaDisplay {

	public Igrip1v1BfaDisplay(Context context){
		init(context);
	}

	/**
	 * Unlike the other IGrip displays, this loads Igv1 data, then applies the special colours,
	 * then the Igv1 colours on top.
	 */
	private void init(Context context){
		initKoIgv1BfaData(context);
		initKoSpecialBfaColor(context);
		initKoIgv1BfaColor(context);
		initMap();
		initKoSpecialBfaIndexExplain();
		initKoSpecialBfaExtData(context);
	}

	@Override
	public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icCustomBfaReqParams) {
		return initKoIgv1DisplayBodyIndex(icCustomBfaReqParams);
	}

	@Override
	public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		// Both getters use the same current body part, so labels and colours come from the same
		// entry.
		return bodyIndexSupportDisplay.get(icCustomBfaReqParams.getCurrentBodyPart());
	}

	@Override
	public int getCurrentStatusPosition(double value, double[] range) {
		return super.getCurrentStatusPosition(value, range);
	}

	@Override
	public int[] getColorArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		return bodyIndexSupportColor.get(icCustomBfaReqParams.getCurrentBodyPart());
	}
}
