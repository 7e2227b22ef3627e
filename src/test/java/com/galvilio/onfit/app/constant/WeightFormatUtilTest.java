package com.galvilio.onfit.app.constant;

import static org.junit.Assert.assertEquals;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import org.junit.Test;

/**
 * WeightFormatUtil: a record's weight in kg, lb and st:lb with the decimals its scale division
 * allows, and the difference of two records.
 */
public class WeightFormatUtilTest {

    private static WeightInfo record(double kg, double lb) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setWeight_kg(kg);
        weightInfo.setWeight_lb(lb);
        // One decimal in kg, two in lb.
        weightInfo.setKg_scale_division(3);
        weightInfo.setLb_scale_division(1);
        return weightInfo;
    }

    @Test
    public void weightAndDifferenceInEachUnit() {
        WeightInfo weightInfo = record(69.88, 154.05);
        assertEquals("69.9kg", WeightFormatUtil.getDisplayStrWithBean(weightInfo, AicareBleConfig.UNIT_KG, DetailPartType.TypeWeight));
        assertEquals("154.05lb", WeightFormatUtil.getDisplayStrWithBean(weightInfo, AicareBleConfig.UNIT_LB, DetailPartType.TypeWeight));
        // 154.05 lb is 11 st and 0.05 lb.
        assertEquals("11:0.05st:lb", WeightFormatUtil.getDisplayStrWithBean(weightInfo, AicareBleConfig.UNIT_ST, DetailPartType.TypeWeight));
        assertEquals("11:0.05", WeightFormatUtil.getDisplayStrWithBeanWithoutUnit(weightInfo, AicareBleConfig.UNIT_ST, DetailPartType.TypeWeight));
        // Muscle mass is its percentage of the weight: 40 % of 69.88 kg.
        weightInfo.setRom(40.0);
        assertEquals("28.0kg", WeightFormatUtil.getDisplayStrWithBean(weightInfo, AicareBleConfig.UNIT_KG, DetailPartType.TypeMucleMass));

        WeightInfo later = record(68.5, 151.02);
        assertEquals("3.03lb", WeightFormatUtil.getCompareResultStr(weightInfo, later, AicareBleConfig.UNIT_LB, DetailPartType.TypeWeight));
        assertEquals("1.4kg", WeightFormatUtil.getCompareResultStr(weightInfo, later, AicareBleConfig.UNIT_KG, DetailPartType.TypeWeight));
        // In st the muscle masses are compared too: 61.62 lb and 60.408 lb, not the whole weights.
        later.setRom(40.0);
        assertEquals("0:1.21st:lb", WeightFormatUtil.getCompareResultStr(weightInfo, later, AicareBleConfig.UNIT_ST, DetailPartType.TypeMucleMass));
    }
}
