/*
 * Plugs into the same calculator base as the other algorithms but produces fixed defaults. Every
 * `cal*` method and `getStandardWeight` return 0, the array getters return empty arrays,
 * `getCurrentStatus` returns null and `getCurrentColor` returns 0. Only the constructor does work,
 * wiring the range object to `genderRange` and initialising it.
 */
package com.galvilio.onfit.calc.bfa.imp.cal;

import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

public class WellandBfaCalculate extends IcBfaCalculate {


    /**
     * Calls the two init methods on the `range` parameter itself, then `genderRange.init()`. The
     * order matches the TX calculator.
     */
    public WellandBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        range.initGenderRange(genderRange);
        range.initGenderLimit(genderRange);
        genderRange.init();
    }

    @Override
    public double calBmi(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calBfr(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calBmr(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calBm(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calMt(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }


    @Override
    public double calUvi(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calWithoutBfr(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double calWhr(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    @Override
    public double[] getRange(IcCustomBfaReqParams icCustomBfaReqParams) {
        // Returns a new zero-length array, so callers that index into it throw
        // `ArrayIndexOutOfBoundsException`.
        return new double[0];
    }

    @Override
    public double[] getLimit(IcCustomBfaReqParams icCustomBfaReqParams) {
        return new double[0];
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
        return new String[0];
    }

    @Override
    public String getCurrentStatus(IcCustomBfaReqParams icCustomBfaReqParams) {
        // Returns null, so callers must check before using the string.
        return null;
    }

    @Override
    public int getCurrentColor(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }
}
