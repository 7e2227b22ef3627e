/*
 * Int constants from 1 to 8 that name which kind of result a body-fat request asks for, from all
 * data down to a single bar's colour, range points, limit, result, or a progress comparison.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取比率的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IcBfaReqType {
    /**
     * None of the values is 0, so an int left at its default matches no request type.
     */
    int ALL = 1;                                        //所有数据
    int CUR_COLOR = 2;                                  //当前评估条的刻度颜色
    int CUR_DISPLAY = 3;                                //当前评估条显示
    int CUR_SINGLE_RANGE = 4;                           //当前评估条各范围线点
    int CUR_SINGLE_LIMIT = 5;                           //当前刻度限值显示
    int CUR_SINGLE_COLOR = 6;                           //当前评估条刻度
    int CUR_SINGLE_CAL_RESULT = 7;                      //当前评估条结果
    int CUR_COMPARE_RESULT = 8;                         //当前身体进展结果
}
