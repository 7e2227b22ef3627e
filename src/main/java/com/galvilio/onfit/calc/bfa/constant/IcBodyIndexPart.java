package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 各指标id
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IcBodyIndexPart {
        /**
         * Ids are map keys in IcManRang and IcWomanRang, so each value must stay unique, or two
         * indices would share a range.
         */
        int WEIGHT = 1;                        //体重
        int BMI = 2;                           //BMI
        int BFR = 3;                           //体脂率
        int HR = 4;                            //心率
        int HR_INDEX = 5;                      //供氧量
        int UVI = 6;                           //uvi
        int VWC = 7;                           //内脏揽压
        int PP = 8;                            //生理年龄，与年龄互斥
        int ROM = 9;                           //肌率
        int ROM_KG = 10;                       //重点：骨骼肌 公斤
        int ROSM = 11;                         //肌率
        int ROSM_KG = 12;                      //重点：骨骼肌 公斤
        int BM = 13;                           //重点：骨量公斤
        int BMR = 14;                          //基础代谢
        int AGE = 15;

        int WATER_CONTAIN = 16;                 //重点：含水量公斤
        int PP_CONTAIN = 17;                    //重点：蛋白质 公斤
        int FAT_LV = 18;                        //脂肪等级
        int BODY_TYPE = 19;                     //体型
        int SF = 20;                            //皮下脂肪
        int FFM_KG = 21;                        //重点：去脂体重
        int BFR_KG = 22;                        //重点：脂肪重量
        /**
         * HEALTH_WEIGHT and ids 26 to 28 have no entry in the range maps, so their lookups return
         * null.
         */
        int HEALTH_WEIGHT = 23;                 //重点：标准体重

        int MT = 24;                            //重点：肌肉量 公斤
        int WHR = 25;                           //腰臀比
        int BALANCE = 26;                       //平衡力
        int SINGLE_EIGHT_ELECTRODE = 27;        //单边八电极
        int DOUBLE_EIGHT_ELECTRODE = 28;        //双边八电极
}
