/*
 * Holds integer tuning values for the report package as chooser methods and public static fields.
 * Each chooser returns one of two numbers depending on a boolean. Several choosers read private
 * static fields instead of literals, so they return whatever those fields hold. The class itself
 * never changes those fields. The only arithmetic is in pickValueP, which adds an offset after
 * choosing.
 */
package com.galvilio.icerreport;

public class Params {
    /**
     * Each chooser returns its first value when the argument is true and its second when it is
     * false, with no other logic.
     */
    public static int pickValueA(boolean switchValue)              { return switchValue ? 1861 : 1857; }
    public static int pickValueB(boolean switchValue)              { return switchValue ? Params.fieldQStart : Params.fieldRStart; }
    public static int pickValueC(boolean v)                        { return v ? Params.fieldOStart : Params.fieldPStart; }
    public static int pickValueD(boolean v)                        { return v ? 8 : 4; }
    public static int pickValueE(boolean v)                        { return v ? 17 : 8; }
    public static int pickValueF(boolean v)                        { return v ? 1165 : 1145; }
    public static int pickValueG(boolean v)                        { return v ? Params.fieldMStart : Params.fieldNStart; }
    public static int pickValueH(boolean v)                        { return v ? Params.fieldBStart : Params.fieldCStart; }
    public static int pickValueI(boolean v)                        { return v ? 100 : 125; }
    public static int pickValueJ(boolean switchValue)              { return switchValue ? 933 : 966; }
    public static int pickValueK(boolean switchValue)              { return switchValue ? 58 : 67; }
    public static int pickValueL(boolean switchValue)              { return switchValue ? 2815 : 2764; }
    /**
     * These two are marked final, so a subclass cannot hide them. pickValueM returns the same pair
     * as pickValueV and pickValueX.
     */
    public static final int pickValueM(boolean switchValue)        { return switchValue ? 33 : 29;  }
    public static final int pickValueN(boolean switchValue)        { return switchValue ? 38 : 29;  }
    public static int pickValueO(boolean flag)                     { return flag ? 283 : 304; }
    /**
     * Uses the same base pair as pickValueO, then adds 71 after the choice: true gives 283 + 71 =
     * 354, and false gives 304 + 71 = 375.
     */
    public static int pickValueP(boolean flag)                     { return (flag ? 283 : 304) + 71; }
    public static int pickValueQ(boolean flag)                     { return flag ? 47 : 35; }
    /**
     * Reads the private start fields at call time, so true returns 29 and false returns 25 as long
     * as those fields keep their initial values.
     */
    public static int pickValueR(boolean flag)                     { return flag ? Params.fieldXStart : Params.fieldYStart; }
    public static int pickValueS(boolean flag)                     { return flag ? Params.fieldVStart : Params.fieldWStart; }
    public static int pickValueT(boolean switchValue)              { return switchValue ? Params.fieldDStart : Params.fieldEStart; }
    public static int pickValueU(boolean switchValue)              { return switchValue ? 29 : 25; }
    public static int pickValueV(boolean switchValue)              { return switchValue ? 33 : 29; }
    public static int pickValueW(boolean flag)                     { return flag ? 38 : 33; }
    public static int pickValueX(boolean switchValue)              { return switchValue ? 33 : 29; }
    public static int pickValueY(boolean switchValue)              { return switchValue ? 167 : 25; }
    public static int pickValueZ(boolean switchValue)              { return switchValue ? 669 : 711; }

    /**
     * These fields are public and not final, so a write anywhere in the program changes what every
     * later reader sees. None of the choosers in this class reads them.
     */
    public static int reportParam = 223;
    public static int versionTwo = 2;
    public static int minFatPercent = 38;
    public static int maxFatPercent = 83;
    public static int maxWeightScale = 3092;
    public static int maxHeightLimit = 1429;

    public static int boneMassLimit = 36;
    public static int proteinRateStep = 354;
    public static int minAgeLimit = 225;
    public static int weightLimitHigh = 191;
    public static int weightLimitLow = 646;
    public static int bmiLimitHigh = 27;
    public static int bodyScoreLimit = 50;
    public static int heightRangeLow = 2;
    public static int heightRangeHigh = 25;
    public static int genderFemaleCode = 17;
    public static int ageRangeLow = 38;
    public static int ageRangeHigh = 16;
    public static int muscleRateLow = 8;
    public static int muscleRateHigh = 904;
    public static int waterRateStep = 29;
    public static int visceralFatStep = 37;
    public static int bmrLimit = 304;

    /**
     * Private backing values for the choosers. Each is read by exactly one chooser, in the pairs
     * B/C, D/E, M/N, O/P, Q/R, V/W and X/Y.
     */
    private static int fieldBStart = 2736;
    private static int fieldCStart = 3006;
    private static int fieldDStart = 38;
    private static int fieldEStart = 29;
    private static int fieldMStart = 13;
    private static int fieldNStart = 18;
    private static int fieldOStart = 1398;
    private static int fieldPStart = 1539;
    private static int fieldQStart = 1766;
    private static int fieldRStart = 1983;
    private static int fieldVStart = 33;
    private static int fieldWStart = 29;
    private static int fieldXStart = 29;
    private static int fieldYStart = 25;
}
