package app.metrics;

import app.compare.ScaleModel;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Measurement formatting and metric-value extraction helpers. Covers unit
 * conversions, display formatting for weight/height/body composition, and the
 * isValidMeasurements / extractValues / clearUnmeasuredFields helpers.
 */
public abstract class MeltaToUtil {

    /** Returns a fixed [low, high] band chosen by gender and age flag. */
    public static double[] getRatioRange(int gender, int age) {
        // Age is only tested against 0, and gender 0 ignores it.
        if (gender == 0) {
            return new double[]{14.0, 17.0};
        }
        if (age == 0) {
            return new double[]{16.0, 18.0};
        }
        return new double[]{14.0, 16.0};

    }

    /** Ideal band [lo, hi]; the flag selects an alternative pair of bands. */
    public static double[] getWeightRange(int gender, boolean isChina) {
        if (isChina) {
            if (gender == 0) {
                return new double[]{67.0, 73.77};
            }
            return new double[]{58.9, 65.0};
        }
        if (gender == 0) {
            return new double[]{60.0, 70.0};
        }
        return new double[]{56.0, 70.0};
    }

    /** Band [lo, hi] by gender and age flag; the boolean flag overrides it with its own band. */
    public static double[] getFatRange(int gender, int age, boolean isChina) {
        double[] fat;
        if (gender == 0) {
            if (age == 0) {
                fat = new double[]{47.0, 57.0};
            } else {
                fat = new double[]{43.0, 53.0};
            }
        } else {
            if (age == 0) {
                fat = new double[]{40.0, 60.0};
            } else {
                fat = new double[]{30.0, 50.0};
            }
        }
        // When the flag is set, gender is ignored and the band depends only on the age flag.
        if (isChina) {
            if (age == 0) {
                fat = new double[]{40.3, 43.87};
            } else {
                fat = new double[]{33.5, 37.0};
            }
        }
        return fat;
    }

    /** Formats a value given in hundredths: as is for unit 0, converted to inches otherwise. */
    public static String formatWeight(float weightX100, int si, int w10, int age) {
        // A non-positive value returns "0.0" only for units 0 and 1. Other units still go through
        // the conversion.
        if (weightX100 <= 0 && si == 0) {
            return "0.0";
        }
        if (weightX100 <= 0 && si == 1) {
            return "0.0";
        }
        if (si == 0) {
            return String.valueOf(NumberRounding.roundToOneDecimal(weightX100 / 100F));
        }
        // 0.3937008 is 1/2.54. For example, 17000 becomes 170, and 170 × 0.3937008 ≈ 66.93.
        return String.valueOf(
                NumberRounding.roundToTwoDecimals((weightX100 / 100F) * 0.3937008));
    }

    /** Band [lo, hi] by gender and age flag. */
    public static double[] getMuscleRange(int gender, int age) {
        if (gender == 0) {
            if (age == 0) {
                return new double[]{7.0, 15.0};
            }
            return new double[]{13.0, 20.0};
        }
        if (age == 0) {
            return new double[]{7.0, 15.0};
        }
        return new double[]{11.0, 17.0};
    }

    /**
     * Unit 0 → kg + "kg"; unit 2 → lb (kg × 2.2046226) + "lb", both with one decimal;
     * otherwise stone:pounds format.
     */
    public static String formatWeightWithUnit(double smartKg, int heightCm) {
        // heightCm is compared as a unit code here. For 70 kg with code 2: 70 × 2.2046226 ≈
        // 154.32, shown as "154.3lb". Any code other than 0 or 2 uses stone format with two
        // decimals.
        if (heightCm == 0) {
            double kg = roundOneDecimal(smartKg);
            return String.format(Locale.ENGLISH, "%.1f", kg) + "kg";
        }
        if (heightCm == 2) {
            double lb = roundOneDecimal(smartKg * 2.2046226);
            return String.format(Locale.ENGLISH, "%.1f", lb) + "lb";
        }
        return formatStonePounds(smartKg, 2);
    }

    /**
     * Returns the rounded weight, branching by unit:
     * unit 2 → smartKg × 2.2046226 rounded to 1 decimal; otherwise smartKg rounded to 1 decimal.
     */
    public static double roundWeight(double smartKg, int si) {
        // Only unit 2 converts. Unit 0 and every other value return kilograms.
        if (si == 0) {
            return roundOneDecimal(smartKg);
        } else if (si == 2) {
            return roundOneDecimal(smartKg * 2.2046226);
        }
        return roundOneDecimal(smartKg);
    }

    /**
     * Two-decimal variant of {@link #formatWeightWithUnit(double, int)}. Format:
     * unit 0 → kg + "kg"; unit 2 → lb + "lb"; otherwise stone:pounds format.
     */
    public static String formatWeightTwoDecimals(double smartKg, int si) {
        if (si == 0) {
            double kg = roundTwoDecimals(smartKg);
            return String.format(Locale.ENGLISH, "%.2f", kg) + "kg";
        }
        if (si == 2) {
            // For 70 kg this gives "154.32lb".
            double lb = roundTwoDecimals(smartKg * 2.2046226);
            return String.format(Locale.ENGLISH, "%.2f", lb) + "lb";
        }
        return formatStonePounds(smartKg, 2);
    }

    /** Two-decimal counterpart of {@link #roundWeight(double, int)}. */
    public static double roundWeightTwoDecimals(double smartKg, int si) {
        if (si == 0) {
            return roundTwoDecimals(smartKg);
        } else if (si == 2) {
            return roundTwoDecimals(smartKg * 2.2046226);
        }
        return roundTwoDecimals(smartKg);
    }

    /**
     * Returns the three BMI boundaries for the current language setting.
     */
    public static double[] getBmiThresholdsByLocale() {
        String lang = MKHelper.getLanguage();
        // These are substring tests, checked in order. "zh_han" and "ko" win over the "ja", "th"
        // and "vi" set. Any other language gets {18.5, 25, 30}.
        if (lang.contains("zh_han") || lang.contains("ko")) {
            return new double[]{18.5, 24.0, 28.0};
        }
        if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            return new double[]{18.5, 23.0, 25.0};
        }
        return new double[]{18.5, 25.0, 30.0};
    }

    /** Returns eight fixed fractions of someFactor; strength 1 selects the first set. */
    public static float[] getMuscleRatios(int strength, int someFactor) {
        float[] ratios = new float[8];
        float factor = someFactor;
        // Any strength other than 1 selects the second set. With someFactor 100 the first set
        // starts 55, 21, 53.
        if (strength == 1) {
            ratios[0] = 0.55F * factor;
            ratios[1] = 0.21F * factor;
            ratios[2] = 0.53F * factor;
            ratios[3] = 0.37F * factor;
            ratios[4] = 0.54F * factor;
            ratios[5] = 0.3F * factor;
            ratios[6] = factor * 0.18F;
            ratios[7] = factor * 0.18F;
        } else {
            ratios[0] = 0.59F * factor;
            ratios[1] = 0.21F * factor;
            ratios[2] = 0.6F * factor;
            ratios[3] = 0.44F * factor;
            ratios[4] = 0.53F * factor;
            ratios[5] = 0.32F * factor;
            ratios[6] = 0.2F * factor;
            ratios[7] = factor * 0.18F;
        }
        return ratios;
    }

    /** Return predefined ideal bone mass range [lo, hi] based on age flag + weight + sex. */
    public static double[] getBoneMassRange(int age, double weightKg, int sex) {
        // When age is 0, the band collapses to a single value regardless of weight and sex.
        if (age == 0) {
            return new double[]{4.5, 4.5};
        }
        if (sex == 0) {
            // Weight boundaries are inclusive: exactly 75.0 kg takes the top band.
            if (weightKg >= 75.0) {
                return new double[]{3.1, 3.3};
            }
            if (weightKg >= 60.0) {
                return new double[]{2.8, 3.0};
            }
            return new double[]{2.4, 2.6};
        }
        if (weightKg >= 60.0) {
            return new double[]{2.4, 2.6};
        }
        if (weightKg >= 45.0) {
            return new double[]{2.1, 2.3};
        }
        return new double[]{1.7, 1.9};
    }

    /**
     * Compute weight boundaries [lo, mid, hi] in kg for a given height:
     * height_m^2 multiplied by each locale BMI boundary.
     */
    public static double[] getWeightRangeByHeight(int heightCm) {
        // With the default thresholds, 170 cm gives 2.89 m², which yields about {53.47, 72.25,
        // 86.7}. The result changes with the language setting.
        double heightM2 = heightCm * heightCm / 10000.0F;
        double[] thresholds = getBmiThresholdsByLocale();
        double lowKg = NumberRounding.roundToTwoDecimals(thresholds[0] * heightM2);
        double midKg = NumberRounding.roundToTwoDecimals(thresholds[1] * heightM2);
        double highKg = NumberRounding.roundToTwoDecimals(thresholds[2] * heightM2);
        return new double[]{lowKg, midKg, highKg};
    }

    /**
     * Fixed score boundaries: {40, 60, 100, 160}.
     */
    public static double[] getScoreBoundaries() {
        return new double[]{40.0, 60.0, 100.0, 160.0};
    }

    public static double[] getBoneMassBoundaries() {
        return new double[]{2.5, 4.2};
    }

    public static double calcLeanMass(double smartKg, int age, double height) {
        // The result is smartKg × 70 / (0.0061·age + 0.0128·height − 0.1529), divided by 1000 and
        // rounded. For age 30 and height 170 the denominator is 2.2061, a factor of about 31.73.
        double leanKg = smartKg * (70.0 / (age * 0.0061 + height * 0.0128 - 0.1529));
        return roundOneDecimal(leanKg / 1000.0);
    }

    /**
     * Feet and inches to whole centimetres.
     */
    public static int feetInchesToCm(int feet, int inches) {
        // 5 ft 7 in is 152.4 + 17.78 = 170.18, which rounds to 170.
        return (int) Math.round(feet * 30.48d + inches * 2.54d);
    }

    public static int cmToFeet(int cm) {
        // Whole feet of the height rounded to whole inches: 170 cm is 67 in, giving 5; 182 cm is
        // 72 in, giving 6.
        return (int) (Math.round(cm / 2.54d) / 12);
    }

    public static int cmToInchRemainder(int cm) {
        int feet = cmToFeet(cm);
        // Below one whole foot the foot count is 0, and the inch remainder is reported as 0.
        if (feet <= 0) {
            return 0;
        }
        // For 170 cm: 66.93 in rounds to 67, which leaves 7 past 5 ft.
        return (int) (Math.round(cm / 2.54d) % 12);
    }

    /**
     * "<ft>'<in>''" compact height format.
     */
    public static String formatHeightFeetInches(int cm) {
        int feet = cmToFeet(cm);
        long inches = cmToInchRemainder(cm);
        // The closing mark is two apostrophes, not a double quote. 170 cm gives "5'7''".
        return new StringBuffer().append(feet).append("'").append(inches).append("'")
                .append("'").toString();
    }

    /**
     * 1-decimal rounding.
     */
    public static double roundOneDecimal(double value) {
        // Math.round rounds halves toward positive infinity, so -0.25 gives -0.2.
        return Math.round(value * 10) / 10.0;
    }

    /**
     * 2-decimal rounding.
     */
    public static double roundTwoDecimals(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Round value to decimals count, force period decimal separator.
     */
    public static String formatDecimal(int decimals, double value) {
        // Any decimals value other than 1, including 0, produces two decimals.
        if (decimals == 1) {
            return String.format(Locale.ENGLISH, "%.1f",
                    NumberRounding.roundToOneDecimal(value)).replaceAll(",", ".");
        }
        return String.format(Locale.ENGLISH, "%.2f",
                NumberRounding.roundToTwoDecimals(value)).replaceAll(",", ".");
    }

    /**
     * Format weight in the given unit:
     *   0 →  "<kg>kg"
     *   2 →  "<lb>lb"
     *   3 →  stone:pounds format
     *   otherwise "".
     */
    public static String formatWeightUnit(double kg, int unit, int decimals) {
        // Unit 1 and any unlisted unit return an empty string.
        switch (unit) {
            case 0:
                return formatDecimal(decimals, kg).concat("kg");
            case 2:
                return formatDecimal(decimals, kg * 2.2046226).concat("lb");
            case 3:
                // For 70 kg with one decimal: 154.32 lb, which is 11 stone and 0.32 lb, shown as
                // "11:0.3st:lb".
                return formatStoneFromPounds(kg * 2.2046226, decimals);
            default:
                return "";
        }
    }

    /**
     * Like {@link #formatWeightUnit}, but a positive {@code nested} pound value is used directly
     * for units 2 and 3; otherwise pounds are converted from kg × 2.2046226.
     */
    public static String formatWeightWithOverride(double kg, int afkUnit, int afterDot, double nested) {
        // Unit 0 ignores nested. For units 2 and 3, a nested value of zero or below falls back to
        // the kilogram conversion.
        switch (afkUnit) {
            case 0:
                return formatDecimal(afterDot, kg).concat("kg");
            case 2:
                return formatDecimal(afterDot,
                        nested <= 0.0 ? kg * 2.2046226 : nested).concat("lb");
            case 3:
                return formatStoneFromPounds(nested <= 0.0 ? kg * 2.2046226 : nested, afterDot);
            default:
                return "";
        }
    }

    /**
     * Format kg as "<stone>:<rem-lb>st:lb".
     */
    public static String formatStonePounds(double kg, int afterDot) {
        return formatStoneFromPounds(kg * 2.2046226, afterDot);
    }

    /**
     * Format pounds as "<stone>:<rem-lb>st:lb".
     */
    public static String formatStoneFromPounds(double lb, int afterDot) {
        // The cast truncates toward zero, so negative pounds give a negative stone count and
        // remainder.
        int stones = (int) (lb / 14.0);
        return String.valueOf(stones).concat(":").concat(
                formatDecimal(afterDot, lb - stones * 14.0F)).concat("st:lb");
    }

    public static int toStone(double kg) {
        double lb = kg * 2.2046226;
        return (int) (lb / 14);
    }

    public static int getStones(double lb) {
        return (int) (lb / 14);
    }

    /**
     * Given kg, compute remainder in lb (after subtracting whole stones).
     */
    public static double getPoundRemainder(double kg) {
        // For 70 kg: 154.32 − 11 × 14 ≈ 0.32.
        double lb = kg * 2.2046226;
        int stone = (int) (lb / 14);
        double stoneLb = stone * 14;
        return lb - stoneLb;
    }

    /**
     * Given pounds, compute remainder in lb (after subtracting whole stones).
     */
    public static double getPoundRemainderFromLb(double lb) {
        return lb - (int) (lb / 14.0) * 14;
    }

    /**
     * Cm → inches rounded to 1 decimal.
     */
    public static double cmToInchesRounded(double cm) {
        return NumberRounding.roundToOneDecimal(cm / 2.54d);
    }

    /** Inches → cm rounded to 1 decimal. */
    public static double inchesToCm(double inches) {
        return NumberRounding.roundToOneDecimal(inches * 2.54d);
    }

    /**
     * Inches as "<ft>'<in>\"" string.
     */
    public static String formatFeetInches(double inches) {
        // The cast binds before % and /, so inches are truncated to tenths and then taken modulo
        // 12. For 66.93: 669 % 120 = 69, giving "5'6.9\"".
        return (int) (inches / 12d) + "'" +
                (int) (inches * 10d) % 120 / 10.0 +
                "\"";
    }

    /**
     * Float version: NumberRounding.roundToOneDecimal → "<ft>'<in>\"".
     */
    public static String formatFeetInchesFloat(float inches) {
        // Rounding first changes the result: 66.96 becomes 67.0, giving "5'7.0\"" rather than
        // "5'6.9\"".
        double rounded = NumberRounding.roundToOneDecimal(inches);
        return (int) (rounded / 12d) + "'" +
                (int) (rounded * 10d) % 120 / 10.0 +
                "\"";
    }

    /**
     * Stone-pounds → kg (float). Formula: kg = (stone*14 + pounds) / 2.2046226
     */
    public static float stonePoundsToKg(int stone, double poundPart) {
        // 11 stone 0.32 lb is 154.32 lb, about 70.0 kg.
        return (float) ((stone * 14 + poundPart) / 2.2046226);
    }

    /**
     * True when the values at indices 1 through 9 are all under 100.
     */
    public static boolean isValidMeasurements(List metrics) {
        // The list needs at least ten elements, and index 0 is never checked. Each element from 1
        // to 9 must be a Double: another type throws ClassCastException and null throws
        // NullPointerException.
        return (double) metrics.get(1) < 100 && (double) metrics.get(2) < 100
                && (double) metrics.get(3) < 100 && (double) metrics.get(4) < 100
                && (double) metrics.get(5) < 100 && (double) metrics.get(6) < 100
                && (double) metrics.get(7) < 100 && (double) metrics.get(8) < 100
                && (double) metrics.get(9) < 100;
    }

    /**
     * Extract min/max values for a given chart field across a list of
     * WeightInfos. Unit 0 keeps kg values; any other unit converts mass fields to lb.
     *
     * Returns {min, max}. When size == 1 both elements equal that single value.
     * When the list yields no values returns {0, 0}.
     */
    public static double[] extractValues(List<WeightInfo> items, int field, int unit) {
        List<Double> list = new ArrayList<>();
        for (WeightInfo info : items) {
            // Field codes not listed here add nothing, so a list of only such fields returns {0,
            // 0}. That result cannot be told apart from real zero readings.
            switch (field) {
                case 4:
                    // Weight in non-kg units reads the stored pound value instead of converting
                    // kilograms.
                    if (unit == 0) {
                        list.add(Double.valueOf(info.getWeight_kg()));
                    } else {
                        list.add(Double.valueOf(info.getWeight_lb()));
                    }
                    break;
                case 5:
                    list.add(info.getBmi());
                    break;
                case 6:
                    list.add(info.getBfr());
                    break;
                case 7:
                    list.add(info.getVwc());
                    break;
                case 8:
                    list.add(info.getRosm());
                    break;
                case 9:
                    list.add(Double.valueOf(info.getBmr()));
                    break;
                case 80:
                    if (unit == 0) {
                        list.add(info.getBm());
                    } else {
                        list.add(info.getBm() * 2.2046226);
                    }
                    break;
                case 81:
                    list.add(Double.valueOf(info.getBodyage()));
                    break;
                case 82:
                    if (unit == 0) {
                        list.add(Double.valueOf(info.getRosmKg()));
                    } else {
                        list.add(info.getRosmKg() * 2.2046226);
                    }
                    break;
                case 83:
                    if (unit == 0) {
                        list.add(Double.valueOf(info.getRomkg()));
                    } else {
                        list.add(info.getRomkg() * 2.2046226);
                    }
                    break;
                case 84:
                    list.add(Double.valueOf(info.getUvi()));
                    break;
                case 85:
                    list.add(info.getSfr());
                    break;
                case 86:
                    list.add(Double.valueOf(info.getHr()));
                    break;
                case 87:
                    list.add(Double.valueOf(info.getHrIndex()));
                    break;
                case 88:
                    list.add(info.getPp());
                    break;
                case 89:
                    if (unit == 0) {
                        list.add(Double.valueOf(info.getNoBfr()));
                    } else {
                        list.add(info.getNoBfr() * 2.2046226);
                    }
                    break;
            }
        }
        // After sorting, min and max are the ends of the list. For example, 70.2, 68.5 and 71.0
        // give {68.5, 71.0}.
        Collections.sort(list);
        double min = 0, max = 0;
        if (list.size() > 1) {
            min = list.get(0);
            max = list.get(list.size() - 1);
        } else if (list.size() > 0) {
            min = list.get(0);
            max = list.get(0);
        }
        return new double[]{min, max};
    }

    /**
     * Clears body-composition fields when the computed value for {@code birth} is
     * under 6 (BMI included) or under 10 (BMI kept).
     */
    public static void clearUnmeasuredFields(String birth, WeightInfo data) {
        // Any computed value below 6, including a negative one, clears BMI as well. From 6 to 9,
        // BMI is kept. At 10 and above nothing is changed. Weight is never cleared.
        int age = DateUtils.calculateAge(birth);
        if (age < 6) {
            data.setBmi(0);
            data.setBfr(0);
            data.setSfr(0);
            data.setUvi(0);
            data.setRom(0);
            data.setBmr(0);
            data.setBm(0);
            data.setVwc(0);
            data.setBodyage(0);
            data.setPp(0);
            data.setAdc(0);
            data.setRosm(0);
        } else if (age < 10) {
            data.setBfr(0);
            data.setSfr(0);
            data.setUvi(0);
            data.setRom(0);
            data.setBmr(0);
            data.setBm(0);
            data.setVwc(0);
            data.setBodyage(0);
            data.setPp(0);
            data.setAdc(0);
            data.setRosm(0);
        }
    }

    /**
     * Percent display, e.g., formatPercent(23.456) → "23.5%".
     */
    public static String formatPercent(double value) {
        return roundOneDecimal(value) + "%";
    }

    /**
     * Insert `:` before every even-indexed inner char for visual grouping.
     * Only applied when source string lacks the `:` separator; returns "" for null.
     */
    public static String insertColons(String input) {
        if (input == null) {
            return "";
        }
        // Input that already contains ':' is returned as given, without trimming.
        if (!input.contains(":")) {
            input = input.trim();
            StringBuilder sb = new StringBuilder();
            // The first and last characters never get a colon. "ABCDEF" becomes "AB:CD:EF", while
            // odd-length "ABCDE" becomes "AB:CDE".
            for (int i = 0; i < input.length(); ++i) {
                if (i == 0 || i == input.length() - 1) {
                    sb.append(input.charAt(i));
                } else if (i % 2 == 0) {
                    sb.append(":").append(input.charAt(i));
                } else {
                    sb.append(input.charAt(i));
                }
            }
            input = sb.toString();
        }
        return input;
    }

    /**
     * Body-fat thresholds: two values when {@code gender} is 0, otherwise three,
     * chosen by {@code heightCm < 30} and {@code age}.
     */
    public static double[] getBodyFatThresholds(int gender, int age, int heightCm) {
        if (gender == 0) {
            if (age == 0) {
                return new double[]{10.0, 20.0};
            }
            return new double[]{18.0, 28.0};
        }
        // heightCm is compared against 30 as it stands; each three-value set is in ascending
        // order.
        if (heightCm < 30) {
            if (age == 0) {
                return new double[]{10.0, 21.0, 26.0};
            }
            return new double[]{16.0, 24.0, 30.0};
        }
        if (age == 0) {
            return new double[]{11.0, 22.0, 27.0};
        }
        return new double[]{19.0, 27.0, 30.0};
    }

    /**
     * Per-type variant of {@link #getBodyFatThresholds}. The T9 model and {@code gender} 2
     * return four thresholds, {@code gender} 3 has its own three-value set.
     */
    public static double[] getBodyFatThresholdsByType(int gender, int age, int heightCm, ScaleModel type) {
        // T9 is tested first, so gender is ignored for that model. A null type throws
        // NullPointerException here.
        if (type.equals(ScaleModel.T9)) {
            if (age == 0) {
                return new double[]{6.0, 13.0, 17.0, 25.0};
            }
            return new double[]{14.0, 21.0, 25.0, 32.0};
        }
        // The order of tests decides the result: gender 0, then 3, then 2, then the heightCm test.
        if (gender == 0) {
            if (age == 0) {
                return new double[]{10.0, 20.0};
            }
            return new double[]{18.0, 28.0};
        }
        if (gender == 3) {
            if (age == 0) {
                return new double[]{11.0, 21.0, 26.0};
            }
            return new double[]{21.0, 31.0, 36.0};
        }
        if (gender == 2) {
            if (age == 0) {
                return new double[]{6.0, 13.0, 17.0, 25.0};
            }
            return new double[]{14.0, 21.0, 25.0, 32.0};
        }
        if (heightCm < 30) {
            if (age == 0) {
                return new double[]{10.0, 21.0, 26.0};
            }
            return new double[]{16.0, 24.0, 30.0};
        }
        if (age == 0) {
            return new double[]{11.0, 22.0, 27.0};
        }
        return new double[]{19.0, 27.0, 30.0};
    }

    public static double[] getBodyWaterRange(int gender, int age) {
        if (gender == 0) {
            if (age == 0) {
                return new double[]{54.0, 66.0};
            }
            return new double[]{52.0, 64.0};
        }
        if (age == 0) {
            return new double[]{55.0, 65.0};
        }
        return new double[]{45.0, 60.0};
    }

    /**
     * Basal metabolic rate from weight and age bands. Units: weight kg, age years.
     */
    public static int calcBmr(double weightKg, int age, int gender) {
        // Age bands include their lower bound, so age 30 uses the first formula. The int cast
        // truncates: for gender 0, age 35 and 70 kg, 812 + 879 gives 1691.
        int bmrCal = 0;
        if (gender == 0) {
            if (age >= 30) {
                bmrCal = (int) (11.6 * weightKg + 879);
            } else if (age >= 18) {
                bmrCal = (int) (15.3 * weightKg + 679);
            } else if (age >= 10) {
                bmrCal = (int) (17.5 * weightKg + 651);
            } else if (age >= 3) {
                bmrCal = (int) (22.7 * weightKg + 495);
            } else {
                bmrCal = (int) (60.9 * weightKg - 54);
            }
        } else {
            if (age >= 30) {
                bmrCal = (int) (8.7 * weightKg + 820);
            } else if (age >= 18) {
                bmrCal = (int) (14.7 * weightKg + 496);
            } else if (age >= 10) {
                bmrCal = (int) (12.2 * weightKg + 746);
            } else if (age >= 3) {
                bmrCal = (int) (22.5 * weightKg + 499);
            } else {
                bmrCal = (int) (61 * weightKg - 51);
            }
        }
        return bmrCal;
    }
}
