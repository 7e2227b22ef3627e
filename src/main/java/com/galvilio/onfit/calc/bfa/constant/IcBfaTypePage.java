/*
 * Int codes 1 to 5 for the page a report is shown or shared from.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 报告分享页面类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IcBfaTypePage {
    int HOME = 1;
    int DETAIL = 2;
    int SINGLE_SHARE = 3;
    int COMPARE = 4;
    int NONE = 5;
}
