/*
 * Turns weight records and raw kilogram values into display strings in kilograms, pounds or
 * stones-and-pounds. The format is picked by an int unit code: 0 is kg, 2 is lb and 3 is st:lb,
 * while formatWeight also treats 1 as kg. weightValues pulls a {kg, lb} pair out of a WeightInfo
 * according to an electrode code, and scaleDivisionDigits turns the record's scale division into a
 * digit count. formatFixed and formatDecimal do the half-up rounding that formatWeight and
 * formatWeightLabel build on. weightDifference formats two records with formatWeight and subtracts
 * the results, after writing the first record's scale divisions onto the second.
 */
package app.compare;

import app.metrics.MeltaToUtil;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * Formatting of weight-related display.
 */
public abstract class WeightFormatter {

    /**
     * Rounds a value to one decimal place; the decimal count does not change the result.
     *
     * @param value   The value to format.
     * @param decimal The number of decimal places.
     * @return The formatted number.
     */
    public static String formatRounded(double value, int decimal) {
        if (decimal > 1) {
            return String.valueOf(NumberRounding.roundToOneDecimal(value));
        }
        return String.valueOf(NumberRounding.roundToOneDecimal(value));
    }

    /**
     * Delegates to formatDecimal, so for decimal of 1 or more the text shows exactly that many
     * digits after the point; for example 5.0 with 2 gives "5.00".
     */
    public static String formatFixed(double value, int decimal) {
        return formatDecimal(value, decimal);
    }

    /**
     * Gets the difference between a weight and a previous weight.
     *
     * @param weightInfo1 Previous weight.
     * @param weightInfo2 Latest weight.
     * @param unit        Unit.
     * @param electrode   Electrode type.
     * @return The difference between this weight and the previous one.
     */
    public static String weightDifference(WeightInfo weightInfo1, WeightInfo weightInfo2, int unit, int electrode) {
        // The previous record is formatted before its scale divisions are copied, and the copy
        // makes the latest record round to the same number of digits; the copy also changes
        // weightInfo2 for the caller.
        String lastWeight = WeightFormatter.formatWeight(weightInfo1, unit, electrode);
        weightInfo2.setLb_scale_division(weightInfo1.getLb_scale_division());
        weightInfo2.setKg_scale_division(weightInfo1.getKg_scale_division());
        String weight = WeightFormatter.formatWeight(weightInfo2, unit, electrode);
        if (unit == 3) {
            // Stones-and-pounds text contains a colon and cannot be parsed as a number, so this
            // branch subtracts the raw pound values (index 1) and formats the absolute difference
            // with the lb division's digit count.
            double weightLbTmp = WeightFormatter.weightValues(weightInfo1, electrode)[1];
            double weightTmp = Math.abs(weightLbTmp - WeightFormatter.weightValues(weightInfo2, electrode)[1]);
            return MeltaToUtil.formatStonePoundsValue(weightTmp,
                    WeightFormatter.scaleDivisionDigits(weightInfo2.getLb_scale_division()));
        } else if (unit == 2) {
            // Parses the two formatted strings back to doubles so the difference matches what was
            // displayed; for example "80.25" and "79.90" differ by 0.35, which is rounded to two
            // decimals and suffixed with "lb".
            return String.valueOf(NumberRounding.roundToTwoDecimals(Math.abs(Double.parseDouble(lastWeight) - Double.parseDouble(weight)))).concat("lb");
        } else {
            // Every unit code other than 2 and 3, including 1, lands here and is labelled kg.
            return String.valueOf(NumberRounding.roundToTwoDecimals(Math.abs(Double.parseDouble(lastWeight) - Double.parseDouble(weight)))).concat("kg");
        }
    }

    /**
     * Rounds a value half-up to the given number of decimal places and formats it.
     *
     * @param data The value to format.
     * @param scal Number of decimal places.
     * @return The formatted value.
     */
    public static String formatDecimal(double data, int scal) {
        // Rounds half-up by scaling: for data 72.456 and scal 2, data1 is about 7245.6, a
        // truncates to 7245, and the remainder of about .6 bumps it to 7246.
        double digit = Math.pow(10.0, scal);
        double data1 = data * (digit);
        int a = (int) (data1);
        double bres = data1 - a;
        if (bres >= 0.5f) {
            a = a + 1;
        }
        // The digits of a are split so that the last scal of them become the fraction; "7246" with
        // scal 2 gives "72.46".
        String b = String.valueOf(a);
        // Too few digits to fill the fraction happen for small values; for example 0.0625 with
        // scal 2 gives a = 6, b = "6" and the result "0.06".
        if (b.length() < scal) {
            if (data < 1.0f) {
                if (scal == 1) {
                    return "0.".concat(b);
                }
                return "0.0".concat(b);
            }
            return b;
        }
        String prefix = b.substring(b.length() - scal);
        String upfix = b.substring(0, b.length() - scal);
        // When the value is below one but has enough digits, upfix is empty and "0" is supplied:
        // 0.25 with scal 2 gives "25" and then "0.25".
        return ((upfix.length() > 0 ? upfix : "0").concat(".").concat(prefix));
    }

    /**
     * Formatting weight data for display.
     *
     * @param weightInfo Weight data.
     * @param unit       Which unit is used to display weight data.
     * @param electrode  Electrode type.
     * @return Format the display weight data.
     */
    public static String formatWeightLabel(WeightInfo weightInfo, int unit, int electrode) {
        // Index 0 holds kilograms and index 1 pounds, as filled by weightValues for the given
        // electrode code.
        double[] weightData = WeightFormatter.weightValues(weightInfo, electrode);
        int scale;
        // Only unit 0 uses the kg scale division; every other unit, stones included, takes its
        // digit count from the lb division.
        if (unit == 0) {
            scale = WeightFormatter.scaleDivisionDigits(weightInfo.getKg_scale_division());
        } else {
            scale = WeightFormatter.scaleDivisionDigits(weightInfo.getLb_scale_division());
        }
        // Unlike formatWeight, unit 1 has no case here and falls through to the empty string.
        switch (unit) {
            case 0:
                String weightKg = WeightFormatter.formatFixed(weightData[0], scale);
                return weightKg.concat("kg");
            case 2:
                String weightLb = WeightFormatter.formatFixed(weightData[1], scale);
                return weightLb.concat("lb");
            case 3:
                // Stones mode splits the pound value into whole stones and a pound remainder, and
                // only the remainder is rounded, giving stones, a colon, the remainder and then
                // "st:lb".
                int st = MeltaToUtil.getStones(weightData[1]);
                double lb = MeltaToUtil.getStoneRemainder(weightData[1]);
                String weightSt = WeightFormatter.formatFixed(lb, scale);
                return String.valueOf(st).concat(":").concat(weightSt).concat("st:lb");
            default:
                return "";
        }
    }

    /**
     * Formatting weight data for display.
     *
     * @param weightInfo Weight data.
     * @param unit       Which unit is used to display weight data.
     * @param electrode  Electrode type.
     * @return Format the display weight data.
     */
    public static String formatWeight(WeightInfo weightInfo, int unit, int electrode) {
        // Uses the same unit and digit selection as formatWeightLabel but adds no unit suffix and
        // treats unit 1 as kilograms. weightDifference parses these strings as numbers for every
        // unit except 3.
        double[] weightData = WeightFormatter.weightValues(weightInfo, electrode);

        int scaleTmp;
        if (unit == 0) {
            scaleTmp = WeightFormatter.scaleDivisionDigits(weightInfo.getKg_scale_division());
        } else {
            scaleTmp = WeightFormatter.scaleDivisionDigits(weightInfo.getLb_scale_division());
        }
        switch (unit) {
            case 0:
            case 1:
                String weightKg = WeightFormatter.formatFixed(weightData[0], scaleTmp);
                return weightKg;
            case 2:
                String weightLb = WeightFormatter.formatFixed(weightData[1], scaleTmp);
                return weightLb;
            case 3:
                int st = MeltaToUtil.getStones(weightData[1]);
                double lb = MeltaToUtil.getStoneRemainder(weightData[1]);
                String weightSt = WeightFormatter.formatFixed(lb, scaleTmp);
                return String.valueOf(st).concat(":").concat(weightSt);
            default:
                return "";
        }
    }

    /**
     * Takes kilograms and converts to pounds with the factor 2.2046226 for units 2 and 3, with
     * scale used directly as the digit count; for example 70 kg at scale 1 is 154.323582 lb and
     * prints as "154.3".
     */
    public static String formatWeightValue(double sourceWeight, int scale, int unit) {
        switch (unit) {
            case 0:
                return WeightFormatter.formatFixed(sourceWeight, scale);
            case 2:
                StringBuilder lbBuilder = new StringBuilder();
                lbBuilder.append(WeightFormatter.formatFixed((sourceWeight * 2.2046226), scale));
                return lbBuilder.toString();
            case 3:
                double st_lbWeight = sourceWeight * 2.2046226;
                String stWeight = String.valueOf(MeltaToUtil.getStones(st_lbWeight));
                double sourceST_LBWeight = MeltaToUtil.getStoneRemainder(st_lbWeight);
                stWeight += ":" + WeightFormatter.formatFixed(sourceST_LBWeight, scale);
                return stWeight;
            default:
                break;
        }
        return "";
    }


    /**
     * Converts a height in centimetres to square metres (170 gives 28900 / 10000 = 2.89),
     * multiplies each of the three locale thresholds from MeltaToUtil by it, and returns the three
     * products rounded to one decimal in threshold order.
     */
    public static double[] computeBodyComposition(int height) {
        double squareHeight = height * height / 10000.0f;
        double[] thresholds = MeltaToUtil.getBmiThresholdsByLocale();
        double leanWeight = thresholds[0] * squareHeight;
        double fatWeight = thresholds[1] * squareHeight;
        double truncatedBMI = thresholds[2] * squareHeight;
        double leanWeightOneDot = NumberRounding.roundToOneDecimal(leanWeight);
        double fatWeightOneDot = NumberRounding.roundToOneDecimal(fatWeight);
        double truncatedBMIOneDot = NumberRounding.roundToOneDecimal(truncatedBMI);
        return new double[]{leanWeightOneDot, fatWeightOneDot, truncatedBMIOneDot};
    }

    /**
     * Maps a scale division code to a digit count: 3 or more gives one decimal, and anything
     * lower, including zero or negative, gives two.
     */
    public static int scaleDivisionDigits(int scaleDivision) {
        return scaleDivision >= 3 ? 1 : 2;
    }

    /**
     * Goes through formatRounded, so the value is rounded to one decimal whatever scale is, unlike
     * formatWeightValue, which honours scale; units 2 and 3 first convert kilograms to pounds.
     */
    public static String formatWeightWithUnit(double sourceWeight, int scale, int unit) {
        switch (unit) {
            case 0:
                String WeightKG = WeightFormatter.formatRounded(sourceWeight, scale);
                WeightKG += "kg";
                return WeightKG;
            case 2:
                String WeightLB = String.valueOf(WeightFormatter.formatRounded((sourceWeight * 2.2046226), scale));
                WeightLB += "lb";
                return WeightLB;
            case 3:
                double st_lb = sourceWeight * 2.2046226;
                String stWeight = String.valueOf(MeltaToUtil.getStones(st_lb));
                double sourceST_LBWeight = MeltaToUtil.getStoneRemainder(st_lb);
                stWeight += ":" + WeightFormatter.formatRounded(sourceST_LBWeight, scale) + "st:lb";
                return stWeight;
            default:
                break;
        }
        return "";
    }

    /**
     * Unit suffix string.
     *
     * @param unit Weight unit.
     * @return Format string.
     */
    public static String unitSuffix(int unit) {
        switch (unit) {
            case 0:
                return "kg";
            case 2:
                return "lb";
            case 3:
                return "st:lb";
            default:
                return "";
        }
    }

    /**
     * Returns {kg, lb}. Electrode 1 reads both stored weights directly, and 9 derives both from
     * getBm. Electrode 19 scales both stored weights by getRom as a percentage, so 80 kg with rom
     * 45 gives 36.0 kg. Any other code leaves both entries at 0.0.
     */
    public static double[] weightValues(WeightInfo weightInfo, int electrode) {
        double[] weightArray = new double[2];
        switch (electrode) {
            case 1:
                weightArray[0] = weightInfo.getWeight_kg();
                weightArray[1] = weightInfo.getWeight_lb();
                break;
            case 9:
                weightArray[0] = weightInfo.getBm();
                weightArray[1] = weightInfo.getBm() * 2.2046226;
                break;
            case 19:
                weightArray[0] = weightInfo.getWeight_kg() * weightInfo.getRom() / 100.0;
                weightArray[1] = weightInfo.getWeight_lb() * weightInfo.getRom() / 100.0;
                break;
            default:
                break;
        }
        return weightArray;
    }
}
