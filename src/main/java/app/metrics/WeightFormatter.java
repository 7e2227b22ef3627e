/*
 * Turns WeightInfo records and raw kilogram values into display text. weightValues and
 * getWeightValues pick a quantity by code and return it as a kg, lb pair. A record's kg or lb
 * scale division then maps to one or two decimals. Stone text is built from pounds at 14 per stone
 * as "stones:remainder". The difference methods copy scale divisions from one record to the other,
 * which changes the caller's object, and then parse the unsuffixed texts back to numbers. Rounding
 * differs by path: formatDecimal(double,int) rounds half up, while formatWithPrecision and
 * formatDecimalPlaces truncate and step up only at a fraction of 0.9.
 */
package app.metrics;

import android.text.TextUtils;

import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * Formatting of weight values for display: kg, lb and st:lb text, scale-division precision and
 * differences between two records. It also holds the weight formatting that the comparison and
 * detail screens use (formatWeight, formatWeightLabel, weightDifference, ...).
 */
public abstract class WeightFormatter {

    /**
     * Keeps one decimal and raises the tenths only when the part beyond them exceeds 0.5. For
     * 72.46, t = 4.6, whose fraction 0.6 gives 5, so the result is 72.5; 72.44 gives 72.4.
     */
    public static double amendment(double amendment)

    {

        double k = (int) Math.pow(10.0, 1);

        double t = amendment % 1.0 * k;

        return (int) amendment + (int) (t % 1.0 > 0.5 ? t + 1.0 : t) / k;



    }




    /**
     * Returns the value in whole tenths as an int, e.g. 72.46 becomes 72.5 and then 725. A
     * remainder of 0.99 or more after scaling is treated as float error and rounded up, so
     * 724.9999 would still give 725.
     */
    public static int getWo(float amendment){

        double t = amendment(amendment) * Math.pow(10.0f,1.0f);

        int o = (int) t;

        double x = t - o;

        if(x >= 0.99f){

            return o + 1;
        }else{

            return o;
        }

    }

    /**
     * localContent picks the layout: 2 gives pounds, 1 doubles the kg value, 3 gives stones and
     * pounds, and anything else gives kg. Each has one decimal, with unit appended as given. A
     * weightLbData of 0 or less means no pound reading, so the kg value, first cut to one decimal,
     * is multiplied by 2.2046.
     */
    public static String formatWeight(double weightData, double weightLbData, String unit, int localContent) {
            String value;
        if (localContent == 2) {
            // Example: 70 kg with no pound value gives 70.0 * 2.2046 = 154.322, shown as 154.3.
            double w = weightLbData <= 0 ? parseOrDefault(formatOneDecimal(weightData), weightData) * 2.2046 : weightLbData;
            value = formatOneDecimal(w);
            value = value.concat(unit);
        } else if (localContent == 1) {
            value = formatOneDecimal(parseOrDefault(formatOneDecimal(weightData), weightData) * 2);
            value = value.concat(unit);
        } else if (localContent == 3) {
            double lb = parseOrDefault(formatOneDecimal(weightData), weightData);
            if (weightLbData <= 0) {
                lb = lb * 2.2046;
            } else {
                lb = weightLbData;
            }
            // The pound value is cut to one decimal before the split, so 154.322 becomes 154.3,
            // giving 11 stones and 0.3 and the text 11:0.3.
            lb = getWeightToOneDecimal(lb);
            int st = getStones(lb);
            double b = getStoneRemainder(lb);
            value = String.valueOf(st).concat(":").concat(formatDecimalPlaces(b, 1));
            value = value.concat(unit);
        } else {
            value = formatOneDecimal(weightData);
            value = value.concat(unit);
        }
        return value;
    }

    /**
     * Returns dft for a null or empty string and for any text Double.parseDouble rejects, so
     * callers never see a parse exception.
     */
    public static double parseOrDefault(String text, double dft) {
        double ret;
        if (!TextUtils.isEmpty(text)) {
            try {
                ret = Double.parseDouble(text);
            } catch (Exception e) {
                ret = dft;
            }
        } else {
            ret = dft;
        }
        return ret;
    }

    /**
     * Passes 0 as the pound value, so layouts 2 and 3 always convert from kg.
     */
    public static String formatWeightWithUnit(double weightData, String unit, int localContent) {
        return formatWeight(weightData, 0, unit, localContent);
    }

    /**
     * With tag set, this defers to formatWithPrecision. Otherwise a division of 1 gives one
     * decimal and any other value two. String.format uses the default locale, which may write a
     * comma as the decimal point; commas are replaced with dots so that the difference methods can
     * parse the text.
     */
    public static String formatDecimal(double number, int division, boolean tag) {
        if (tag) {
            return formatWithPrecision(number, division);
        }
        if (division == 1) {
            return String.format("%.1f", Double.valueOf(NumberRounding.roundToOneDecimal(number))).replaceAll(",", ".");
        }
        return String.format("%.2f", Double.valueOf(NumberRounding.roundToTwoDecimals(number))).replaceAll(",", ".");
    }

    /**
     * Uses 14 pounds per stone, truncated: 155.6 gives 11.
     */
    public static int getStones(double weight) {
        return (int) (weight / 14);
    }

    /**
     * Returns the pounds left after whole stones: 155.6 - 154 gives about 1.6.
     */
    public static double getStoneRemainder(double weight) {
        int st = (int) (weight / 14);
        return weight - st * 14;
    }

    /**
     * Copies end's scale divisions onto start, changing the caller's object, so both records
     * format at the same precision. localUnit is passed as the format code that picks the quantity
     * in getWeightValues.
     */
    public static String formatDifference(WeightInfo start, WeightInfo end, int unit, int localUnit, boolean tag) {
        start.setLb_scale_division(end.getLb_scale_division());
        start.setKg_scale_division(end.getKg_scale_division());

        String first = formatValue(start, unit, localUnit, tag);
        String second = formatValue(end, unit, localUnit, tag);
        String text = "";
        // For stones, the difference is taken in pounds, from both values formatted as unit 2,
        // because st:lb text cannot be parsed as a number. It is then handed to
        // MeltaToUtil.formatStoneFromPounds with the lb decimal count.
        if (unit == 3) {
            first.equals(second);
            String lbFirst = formatValue(start, 2, localUnit, tag);
            String lbSecond = formatValue(end, 2, localUnit, tag);
            double diff = Math.abs(Double.parseDouble(lbSecond) - Double.parseDouble(lbFirst));
            text = MeltaToUtil.formatStoneFromPounds(diff, scaleDivisionDigits(end.getLb_scale_division()));
        } else if (unit == 2) {
            int precision = getPrecision(end.getLb_scale_division());
            // Subtracts the formatted texts, so both sides are already at display precision; e.g.
            // 72.4 and 71.9 give 0.5.
            double diff = Math.abs(Double.parseDouble(second) - Double.parseDouble(first));
            text = formatDecimal(diff, precision, tag).concat("lb");
        } else {
            int precision = getPrecision(end.getKg_scale_division());
            double diff = Math.abs(Double.parseDouble(second) - Double.parseDouble(first));
            text = formatDecimal(diff, precision, tag).concat("kg");
        }
        return text;
    }

    /**
     * Null data returns 2 decimals. Otherwise unit 0 reads the kg division and every other unit
     * reads the lb division, which getPrecision maps to 1 or 2.
     */
    public static int getDivision(WeightInfo data, int unit) {
        int division = 2;
        if (data == null) {
            return division;
        }
        if (unit == 0) {
            division = data.getKg_scale_division();
        } else {
            division = data.getLb_scale_division();
        }
        division = getPrecision(division);
        return division;
    }

    /**
     * Narrows to float first, so only float precision reaches the tenths rounding.
     */
    public static String formatOneDecimal(double weight) {
        return formatTenths((float) weight);
    }

    /**
     * Inserts a point before the last digit of the tenths count: 725 becomes 72.5 and 5 becomes
     * 0.5.
     */
    public static String formatTenths(float weight) {
        String value = String.valueOf(getWo(weight));
        if (value.length() >= 2) {
            value = value.substring(0, value.length() - 1) + "." + value.substring(value.length() - 1, value.length());
        } else if (value.length() == 1) {
            value = "0." + value;
        }
        return value;
    }

    /**
     * Round-trips through the tenths text so that the number equals what formatTenths shows, e.g.
     * 154.322 gives 154.3.
     */
    public static double getWeightToOneDecimal(double weight) {
        return parseOrDefault(formatTenths((float) weight), weight);
    }

    /**
     * A negative number or decimal count yields 0.0. The scaled value is truncated and raised by
     * one only when its fraction is 0.9 or more, so (2.35, 1) gives 23 and then 2.3.
     */
    public static String formatDecimalPlaces(double number, int decimal) {
        if (number < 0 || decimal < 0) {
            return "0.0";
        }
        String value;
        double amendment = Math.pow(10.0f, decimal);
        double x = number * amendment - (int) (number * amendment);
        int y = (int) (number * amendment);
        y = x >= 0.9f ? y + 1 : y;
        StringBuilder sb = new StringBuilder();
        // d counts the zeros needed after "0." when y has no more digits than decimal; (0.05, 2)
        // gives y = 5, d = 1 and 0.05.
        int d = decimal - String.valueOf(y).length();
        if (d >= 0) {
            sb.append("0.");
            if (d > 0) {
                for (int i = 0; i < d; i++) {
                    sb.append("0");
                }
            }
            sb.append(y);
            return sb.toString();
        }
        // Otherwise the last decimal digits become the fraction: y = 23 with decimal 1 splits into
        // 2 and 3.
        value = String.valueOf(y);
        String xv = value.substring(0, value.length() - decimal);
        String yv = value.substring(value.length() - decimal);
        sb.append(xv);
        if (decimal > 0) {
            sb.append(".");
            sb.append(yv);
        }
        return sb.toString();
    }

    /**
     * Uses the same truncation with a 0.9 step-up as formatDecimalPlaces; 72.46 at precision 1
     * gives 724.6, truncated to 724 and shown as 72.4.
     */
    public static String formatWithPrecision(double value, int precision) {
        double k = Math.pow(10.0f, precision);
        double x = value * k - (int) (value * k);
        int y = (int) (value * k);
        y = x >= 0.9f ? y + 1 : y;
        String vString = String.valueOf(y);
        // A digit string shorter than precision gets leading zeros, e.g. 0.05 at precision 2 gives
        // 5 and then 0.05.
        if (vString.length() < precision) {
            if (value < 1) {
                return precision == 1 ? "0." + vString : "0.0" + vString;
            }
            return vString;
        }
        String planes = vString.substring(vString.length() - precision);
        String integer = vString.substring(0, vString.length() - precision);
        // An empty integer part, as for 0.5 at precision 1 (digits "5"), is written as 0.
        if (integer.length() <= 0) {
            integer = "0";
        }
        vString = integer.concat(".").concat(planes);
        return vString;
    }

    /**
     * A scale division of 3 or more shows one decimal and anything lower shows two;
     * scaleDivisionDigits applies the same rule.
     */
    public static int getPrecision(int division) {
        int accuracy = 2;
        if (division >= 3) {
            accuracy = 1;
        }
        return accuracy;
    }

    /**
     * format selects the quantity, and the result is always a kg, lb pair. Percentage fields are
     * applied to total weight and divided by 100, so a 70 kg record with bfr 20 gives 14 kg for
     * format 13 and 56 kg for format 20. An unlisted format returns 0, 0.
     */
    public static double[] getWeightValues(WeightInfo d, int format) {
        double[] weightValues = new double[2];
        switch (format) {

            case 20: {
                weightValues[0] = d.getWeight_kg() - d.getWeight_kg() * d.getBfr() / 100.0;
                weightValues[1] = d.getWeight_lb() - d.getWeight_lb() * d.getBfr() / 100.0;
                break;
            }


            case 14: {
                weightValues[0] = d.getWeight_kg() * d.getVwc() / 100.0;
                weightValues[1] = d.getWeight_lb() * d.getVwc() / 100.0;
                break;
            }

            case 9: {
                // The pound figure comes from converting getBm with 2.2046226, not from a stored
                // pound field.
                weightValues[0] = d.getBm() ;
                weightValues[1] = d.getBm() * 2.2046226;
                break;
            }
            case 13: {
                weightValues[0] = d.getWeight_kg() * d.getBfr() / 100.0;
                weightValues[1] = d.getWeight_lb() * d.getBfr() / 100.0;
                break;
            }

            case 16: {
                weightValues[0] = d.getWeight_kg() * d.getPp() / 100.0;
                weightValues[1] = d.getWeight_lb() * d.getPp() / 100.0;
                break;
            }

            case 19: {
                weightValues[0] = d.getWeight_kg() * d.getRom() / 100.0;
                weightValues[1] = d.getWeight_lb() * d.getRom() / 100.0;
                break;
            }

            case 99: {
                weightValues[0] = d.getWeight_kg() * d.getRosm() / 100.0;
                weightValues[1] = d.getWeight_lb() * d.getRosm() / 100.0;
                break;
            }

            case 1: {
                weightValues[0] = d.getWeight_kg();
                weightValues[1] = d.getWeight_lb();
                break;
            }

        }
        return weightValues;
    }

    /**
     * Precision comes from the kg division for unit 0 and from the lb division otherwise. Unit 3
     * splits the pound value into stones from MeltaToUtil.getStones and a remainder from
     * getStoneRemainder. Units other than 0, 2 and 3 return an empty string. No suffix is added,
     * which lets formatDifference parse the text.
     */
    public static String formatValue(WeightInfo d, int unit, int format, boolean revert) {

        double[] value = getWeightValues(d, format);

        int precision;
        if (unit == 0) {
            precision = getPrecision(d.getKg_scale_division());
        } else {
            precision = getPrecision(d.getLb_scale_division());
        }

        if (unit == 0) {
            return formatDecimal(value[0], precision, revert);
        }
        if (unit == 2) {
            return formatDecimal(value[1], precision, revert);
        }
        if (unit == 3) {
            int st = MeltaToUtil.getStones(value[1]);
            double lb = getStoneRemainder(value[1]);
            return String.valueOf(st).concat(":").concat(formatDecimal(lb, precision, revert));
        }
        return "";
    }

    /**
     * Uses the same selection and precision as formatValue, with kg, lb or st:lb appended.
     */
    public static String formatValueWithUnit(WeightInfo d, int unit, int format, boolean revert) {

        double[] value = getWeightValues(d, format);

        int precision;
        if (unit == 0) {
            precision = getPrecision(d.getKg_scale_division());
        } else {
            precision = getPrecision(d.getLb_scale_division());
        }

        if (unit == 0) {
            return formatDecimal(value[0], precision, revert).concat("kg");
        }
        if (unit == 2) {
            return formatDecimal(value[1], precision, revert).concat("lb");
        }
        if (unit == 3) {
            int st = MeltaToUtil.getStones(value[1]);
            double lb = getStoneRemainder(value[1]);
            return String.valueOf(st).concat(":").concat(formatDecimal(lb, precision, revert)).concat("st:lb");
        }
        return "";
    }

    /**
     * Takes kilograms and converts with 2.2046226 for units 2 and 3. A precision of 1 gives one
     * decimal and any other value gives two, as formatDecimal with tag false decides.
     */
    public static String formatByUnit(double weight, int precision, int unit) {
        String value;
        if (unit == 2) {
            weight = weight * 2.2046226;
            value = formatDecimal(weight, precision, false);
        } else if (unit == 3) {
            weight = weight * 2.2046226;
            int st = MeltaToUtil.getStones(weight);
            double b = getStoneRemainder(weight);
            value = String.valueOf(st).concat(":").concat(formatDecimal(b, precision, false));
        } else {
            value = formatDecimal(weight, precision, false);
        }
        return value;
    }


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
     * Rounds half up through the two-argument formatDecimal, e.g. 72.46 with 1 decimal gives 72.5.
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
        // weightInfo2's scale divisions are overwritten with weightInfo1's, changing that object,
        // so both texts use one precision. This is the reverse direction from formatDifference,
        // which copies from end to start.
        String lastWeight = WeightFormatter.formatWeight(weightInfo1, unit, electrode);
        weightInfo2.setLb_scale_division(weightInfo1.getLb_scale_division());
        weightInfo2.setKg_scale_division(weightInfo1.getKg_scale_division());
        String weight = WeightFormatter.formatWeight(weightInfo2, unit, electrode);
        // For stones, the raw pound values from weightValues are compared, not the formatted
        // texts, and the absolute difference goes to MeltaToUtil.formatStoneFromPounds.
        if (unit == 3) {
            double weightLbTmp = WeightFormatter.weightValues(weightInfo1, electrode)[1];
            double weightTmp = Math.abs(weightLbTmp - WeightFormatter.weightValues(weightInfo2, electrode)[1]);
            return MeltaToUtil.formatStoneFromPounds(weightTmp,
                    WeightFormatter.scaleDivisionDigits(weightInfo2.getLb_scale_division()));
        } else if (unit == 2) {
            // Pounds and kilograms subtract the formatted texts; any unit other than 2 or 3 falls
            // through to the kg branch and gets the kg label.
            return String.valueOf(NumberRounding.roundToTwoDecimals(Math.abs(Double.parseDouble(lastWeight) - Double.parseDouble(weight)))).concat("lb");
        } else {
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
        // Rounds half up on the scaled value: 72.46 at scale 1 gives 724.6, raised to 725 and
        // shown as 72.5.
        double digit = Math.pow(10.0, scal);
        double data1 = data * (digit);
        int a = (int) (data1);
        double bres = data1 - a;
        if (bres >= 0.5f) {
            a = a + 1;
        }
        String b = String.valueOf(a);
        // Fewer digits than scale means leading zeros are needed: 0.05 at scale 2 gives 5,
        // returned as 0.05.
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
        // weightValues picks the quantity by electrode, and unknown electrodes give 0, 0. Unit 1
        // returns an empty string here, while formatWeight treats it as kg.
        double[] weightData = WeightFormatter.weightValues(weightInfo, electrode);
        int scale;
        if (unit == 0) {
            scale = WeightFormatter.scaleDivisionDigits(weightInfo.getKg_scale_division());
        } else {
            scale = WeightFormatter.scaleDivisionDigits(weightInfo.getLb_scale_division());
        }
        switch (unit) {
            case 0:
                String weightKg = WeightFormatter.formatFixed(weightData[0], scale);
                return weightKg.concat("kg");
            case 2:
                String weightLb = WeightFormatter.formatFixed(weightData[1], scale);
                return weightLb.concat("lb");
            case 3:
                int st = MeltaToUtil.getStones(weightData[1]);
                double lb = getStoneRemainder(weightData[1]);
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
        // Units 0 and 1 both return the kg text. The result has no suffix, so weightDifference can
        // parse it with Double.parseDouble.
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
                double lb = getStoneRemainder(weightData[1]);
                String weightSt = WeightFormatter.formatFixed(lb, scaleTmp);
                return String.valueOf(st).concat(":").concat(weightSt);
            default:
                return "";
        }
    }

    /**
     * Input is kilograms, and units 2 and 3 convert with 2.2046226. For example, 70 kg becomes
     * 154.32 lb, and unit 3 shows 11:0.32. Other units return an empty string.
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
                double sourceST_LBWeight = getStoneRemainder(st_lbWeight);
                stWeight += ":" + WeightFormatter.formatFixed(sourceST_LBWeight, scale);
                return stWeight;
            default:
                break;
        }
        return "";
    }


    /**
     * Converts a height in centimetres to square metres and multiplies it by the first three
     * values from MeltaToUtil.getBmiThresholdsByLocale, so that array must hold at least three
     * entries. Height 170 gives 2.89, so a threshold of 18.5 maps to about 53.47 before
     * roundToOneDecimal.
     */
    public static double[] computeBodyComposition(int height) {
        // height * height is computed in int and divided in float, so the square metres carry only
        // float precision.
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

    public static int scaleDivisionDigits(int scaleDivision) {
        return scaleDivision >= 3 ? 1 : 2;
    }

    /**
     * Input is kilograms. Because formatRounded ignores its decimal count, scale does not change
     * the digits for any unit.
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
                double sourceST_LBWeight = getStoneRemainder(st_lb);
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
     * Returns a kg, lb pair for electrode 1 (total weight), 9 (getBm, converted to pounds) or 19
     * (getRom percent of total). Any other electrode leaves both at 0, which the format methods
     * then show as zero.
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
