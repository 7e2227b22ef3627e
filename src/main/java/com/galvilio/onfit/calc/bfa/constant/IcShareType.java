/*
 * Int codes 1 to 4 for where a share starts; values are not in declaration order.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IcShareType {
    int SINGLE_DETAIL_FROM_HISTORY = 2;
    int SINGLE_DETAIL_FROM_HOME = 1;
    int COMPARE_FROM_HISTORY = 3;
    int BOTH_FROM_HOME = 4;
}
