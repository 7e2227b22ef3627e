/*
 * Holds the male-specific display ranges and limits for body indices, keyed by the ids in
 * IcBodyIndexPart. init copies the array fields inherited from IcGenderRange into two HashMaps.
 * getRange and getLimit then only look ids up in those maps. Lookups see these entries only after
 * init has run. Each init call replaces both maps with new ones rather than adding to the old
 * maps.
 */
package com.galvilio.onfit.calc.bfa.base;

import com.galvilio.onfit.calc.bfa.constant.IcBodyIndexPart;

import java.util.HashMap;

public class IcManRang extends IcGenderRange {

    @Override
    public double[] getRange(Integer onOffType) {
        // Plain map lookup: an id that init did not put in, such as HEALTH_WEIGHT or BALANCE,
        // yields null. The array returned is the instance the map holds, so writing into it
        // changes what later calls see.
        return bodyIndexSupportDisplayRange.get(onOffType);
    }

    /**
     * 根据各指标id获取限值
     */
    @Override
    public double[] getLimit(Integer onOffType) {
        // Only the six kilogram-based indices have limits here, so
        // getLimit(IcBodyIndexPart.WEIGHT) returns null even though
        // getRange(IcBodyIndexPart.WEIGHT) finds an entry.
        return bodyIndexSupportDisplayLimit.get(onOffType);
    }

    /**
     * 初始化数据
     */
    @Override
    public void init() {

        // The map stores references to the inherited arrays as they are at this moment;
        // reassigning a field afterwards does not reach the map until init runs again.
        bodyIndexSupportDisplayLimit = new HashMap<>();
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.ROM_KG,romKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.ROSM_KG,rosmKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.BM,bmLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.MT,mtLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.WATER_CONTAIN,waterKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.PP_CONTAIN,ppKgLimit);

        // All six limit ids also get a range entry, alongside eighteen ids that have only a range,
        // 24 keys in all.
        bodyIndexSupportDisplayRange = new HashMap<>();
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.WEIGHT,weightRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BMI,bmiRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BFR,bfrRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.ROM_KG,romKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.ROSM_KG,rosmKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BM,bmRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.MT,mtRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.WATER_CONTAIN,waterKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.PP_CONTAIN,ppKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.FFM_KG,ffmKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BFR_KG,bfrKgRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.ROM,romRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.ROSM,rosmRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.VWC,vwcRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.PP,ppRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.UVI,uviRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.SF,sfRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.HR,hrRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.HR_INDEX,hrIndexRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.WHR,whrRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BMR,bmrRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.AGE,ageRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.FAT_LV,fatLvRange);
        bodyIndexSupportDisplayRange.put(IcBodyIndexPart.BODY_TYPE,bodyTypeRange);
    }
}
