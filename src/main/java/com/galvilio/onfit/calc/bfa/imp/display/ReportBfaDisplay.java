/*
 * Supplies label text and colours for the report page. Construction loads report data, then common
 * colours, then report colours, then builds the map and sets report decimals. Getters look up the
 * current body part in the filled tables.
 */
package com.galvilio.onfit.calc.bfa.imp.display;

import android.content.Context;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 *     报告页体脂指标的显示文案与颜色。
 */
public class ReportBfaDisplay extends IcCustomBfaDisplay {

	public ReportBfaDisplay(Context context){
		init(context);
	}

	private void init(Context context){
		initReportBfaData(context);
		initCommonColor(context);
		initReportColor(context);
		initMap();
		// Decimal settings are applied last, after the map is built.
		setReportDecimal();
	}

	@Override
	public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icCustomBfaReqParams) {
		// The supported indexes come from the common list rather than the special one.
		return initCommonDisplayBodyIndex(icCustomBfaReqParams);
	}

	@Override
	public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		return bodyIndexSupportDisplay.get(icCustomBfaReqParams.getCurrentBodyPart());
	}

	@Override
	public int getCurrentStatusPosition(double value, double[] range) {
		return super.getCurrentStatusPosition(value, range);
	}

	@Override
	public int[] getColorArray(IcCustomBfaReqParams icCustomBfaReqParams) {
		// Returns the colour array stored for the current body part.
		return bodyIndexSupportColor.get(icCustomBfaReqParams.getCurrentBodyPart());
	}
}
