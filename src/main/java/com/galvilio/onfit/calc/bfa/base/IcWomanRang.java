/*
 * Holds the female display ranges and limits, keyed by IcBodyIndexPart ids and built the same way
 * as in IcManRang. init fills a limit map and a range map from the array fields inherited from
 * IcGenderRange. getRange and getLimit read those maps afterwards. Both classes register the same
 * keys, so the entries differ only in whatever the inherited arrays hold for this instance.
 */
package com.galvilio.onfit.calc.bfa.base;

import com.galvilio.onfit.calc.bfa.constant.IcBodyIndexPart;

import java.util.HashMap;

/**
 * 女性指标范围
 */
public class IcWomanRang extends IcGenderRange {
    /**
     * 根据各指标id获取不同的范围
     */
    @Override
    public double[] getRange(Integer onOffType) {
        // Returns null for any id absent from the range map, for example HEALTH_WEIGHT, BALANCE or
        // either eight-electrode id. The returned array is shared with the map, not a copy.
        return bodyIndexSupportDisplayRange.get(onOffType);
    }


    /**
     * 根据各指标id获取限值
     */
    @Override
    public double[] getLimit(Integer onOffType) {
        // Only ROM_KG, ROSM_KG, BM, MT, WATER_CONTAIN and PP_CONTAIN are keyed here, so asking for
        // BMI or BFR returns null.
        return bodyIndexSupportDisplayLimit.get(onOffType);
    }

    /**
     * 初始化数据
     */
    @Override
    public void init() {
        // A fresh map on each call, so calling init twice rebuilds the entries instead of piling
        // onto stale ones. The stored arrays are the field references current at this point.
        bodyIndexSupportDisplayLimit = new HashMap<>();
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.ROM_KG,romKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.ROSM_KG,rosmKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.BM,bmLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.MT,mtLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.WATER_CONTAIN,waterKgLimit);
        bodyIndexSupportDisplayLimit.put(IcBodyIndexPart.PP_CONTAIN,ppKgLimit);

        /**
         * 身体指标范围
         */
        bodyIndexSupportDisplayRange = new HashMap<>();
        // Twenty-four ids are registered below, the six limit ids included, in the same order and
        // set as the male class.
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
