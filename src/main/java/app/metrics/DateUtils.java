/*
 * Collects date and age helpers for display: localizing yyyy-MM-dd strings by language, counting
 * months between two points in time, deriving an age in years with fallback values, and looking up
 * a per-sex reference row by age in months. Month counts are calendar-based in formatElapsedMonths
 * and monthsBetween, but fixed 30-day periods in monthsSince and formatInfantAge. The methods are
 * static and independent; those taking a Context use it only to fetch the localized month and year
 * labels through ViewHelper.
 */
package app.metrics;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.TimeUtils;

import logging.timber.LogRoot;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date utility methods.
 */
public abstract class DateUtils {

    /**
     * Formats a yyyy-MM-dd date (optionally followed by a time) for display:
     * yyyy/MM/dd for Korean and Japanese, dd/MM/yyyy otherwise.
     *
     * @param combined Combined date or date.
     * @return Just date.
     */
    public static String localizeDate(String combined) {
        // Korean and Japanese keep year-first order and only swap the separators; both branches
        // first cut everything after the tenth character, so a trailing time is dropped.
        String language = MKHelper.getLanguage();
        if (language.equals("ko") || language.equals("ja")) {
            String datePart = combined;
            if (combined.length() > 10) {
                datePart = combined.substring(0, 10);
            }
            // replaceAll treats "-" as a regular expression, which here still matches only the
            // hyphen.
            return datePart.replaceAll("-", "/");
        } else {
            String datePart = combined;
            if (combined.length() > 10) {
                datePart = combined.substring(0, 10);
            }
            // The reordering needs at least three hyphen-separated pieces; a string with fewer
            // makes pieces[2] throw ArrayIndexOutOfBoundsException.
            String[] pieces = datePart.split("\\-");
            return pieces[2].concat("/").concat(pieces[1]).concat("/").concat(pieces[0]);
        }
    }

    /**
     * Counts whole calendar months from startTime's month to endTime's month, ignoring the days,
     * and formats the count with localized labels.
     */
    public static String formatElapsedMonths(Date startTime, Date endTime, Context context, boolean twoLevel) {
        Calendar calBgLifefit = Calendar.getInstance();
        calBgLifefit.setTime(startTime);
        Calendar calEndLifefit = Calendar.getInstance();
        calEndLifefit.setTime(endTime);
        int byear = calBgLifefit.get(Calendar.YEAR);
        int bmonth = calBgLifefit.get(Calendar.MONTH);
        int eyear = calEndLifefit.get(Calendar.YEAR);
        int emonth = calEndLifefit.get(Calendar.MONTH);
        String month = ViewHelper.getStringOrDefault("month", context, R.string.month);
        String year = ViewHelper.getStringOrDefault("year", context, R.string.year);
        // Both dates become a count of months since year zero; for example a start in month index
        // 10 and an end two years later in month index 1 gives 24 + 1 - 10 = 15. An end before the
        // start yields a negative count, which takes the first branch.
        int leftMonths = eyear * 12 + emonth - (byear * 12 + bmonth);
        // Up to 24 months is shown as a plain month count; beyond that the count is split into
        // years and months, so 30 becomes 2 and 6.
        if (leftMonths <= 24) {
            return String.valueOf(leftMonths).concat(month);
        } else if (twoLevel) {
            // twoLevel adds the year and month labels, giving "2", the year label, "/6" and the
            // month label; otherwise only the bare numbers "2/6" are returned.
            return String.valueOf(leftMonths / 12).concat(year).concat("/").concat(String.valueOf(leftMonths % 12)).concat(month);
        } else {
            return String.valueOf(leftMonths / 12).concat("/").concat(String.valueOf(leftMonths % 12));
        }
    }

    /**
     * Returns whole years since a yyyy-MM-dd birth date, with fixed fallbacks: 24 for null or
     * unparsable input, 18 for a date in the future, and 5 when the computed age is zero or less.
     */
    public static int calculateAge(String birthDateString) {
        if (birthDateString == null) {
            return 24;
        }
        int age = 24;
        try {
            // A new SimpleDateFormat is built on each call; its parse throws ParseException for
            // text it cannot read, and the catch then leaves the default of 24.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date birthDate = dateFormat.parse(birthDateString);
            Calendar calendarBirthDate = Calendar.getInstance();
            calendarBirthDate.setTime(birthDate);
            Calendar calendarCurrentDate = Calendar.getInstance();
            Date currentDate = new Date();
            calendarCurrentDate.setTime(currentDate);
            if (calendarBirthDate.after(calendarCurrentDate)) {
                return 18;
            }
            age = calendarCurrentDate.get(Calendar.YEAR) - calendarBirthDate.get(Calendar.YEAR);
            // Month index times 100 plus day orders dates within a year: month index 2 day 15
            // gives 215, which is below 310 for month index 3 day 10, so that birthday has not
            // come yet.
            int currentMonthDay = calendarCurrentDate.get(Calendar.MONTH) * 100 + calendarCurrentDate.get(Calendar.DAY_OF_MONTH);
            int birthMonthDay = calendarBirthDate.get(Calendar.MONTH) * 100 + calendarBirthDate.get(Calendar.DAY_OF_MONTH);
            // Subtracts a year when this year's birthday, by month and day, has not been reached
            // yet.
            if (currentMonthDay < birthMonthDay) {
                age--;
            }
            // Reached for a birth date less than a year before today, where the year difference is
            // 0, or 1 reduced to 0.
            if (age <= 0) {
                return 5;
            }
            return age;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * The text argument is not read; the float is cast toward zero, so 3.9 gives 3 and -3.9 gives
     * -3.
     */
    public static int toIntTruncated(String text, float value) {
        return (int) (value);
    }

    /**
     * Gets reference growth data for a child; all zeros from 228 months on.
     *
     * @param sex            Gender.
     * @param monthsChildren Age in months.
     * @return Reference data.
     */
    public static double[] referenceWeightData(int sex, long monthsChildren) {
        // Picks a row of three values by age band: one-month bands below 12 months, three-month
        // bands up to 24, six-month bands up to 84 and twelve-month bands up to 228. Every test is
        // a strict less-than, so each band includes its lower bound.
        double[] lastData = new double[3];
        // Only sex 0 selects this table; every other value, not just 1, uses the second one.
        if (sex == 0) {
            // Negative month counts also fall into this first band. At 13 months the lookup lands
            // in the below-15 band and returns 10.41, 78.22 and 46.53.
            if (monthsChildren < 1) {
                lastData[0] = 3.41;
                lastData[1] = 50.12;
                lastData[2] = 34.7;
            } else if (monthsChildren < 2) {
                lastData[0] = 5.68;
                lastData[1] = 57.7;
                lastData[2] = 38.8;
            } else if (monthsChildren < 3) {
                lastData[0] = 6.45;
                lastData[1] = 60.9;
                lastData[2] = 39.85;
            } else if (monthsChildren < 4) {
                lastData[0] = 7.04;
                lastData[1] = 63.47;
                lastData[2] = 41.05;
            } else if (monthsChildren < 5) {
                lastData[0] = 7.54;
                lastData[1] = 65.65;
                lastData[2] = 42.02;
            } else if (monthsChildren < 6) {
                lastData[0] = 7.97;
                lastData[1] = 67.56;
                lastData[2] = 42.83;
            } else if (monthsChildren < 7) {
                lastData[0] = 8.36;
                lastData[1] = 69.27;
                lastData[2] = 43.51;
            } else if (monthsChildren < 8) {
                lastData[0] = 8.71;
                lastData[1] = 70.83;
                lastData[2] = 44.11;
            } else if (monthsChildren < 9) {
                lastData[0] = 9.04;
                lastData[1] = 72.26;
                lastData[2] = 44.63;
            } else if (monthsChildren < 10) {
                lastData[0] = 9.34;
                lastData[1] = 73.6;
                lastData[2] = 45.09;
            } else if (monthsChildren < 11) {
                lastData[0] = 9.63;
                lastData[1] = 74.85;
                lastData[2] = 45.51;
            } else if (monthsChildren < 12) {
                lastData[0] = 9.9;
                lastData[1] = 76.03;
                lastData[2] = 45.88;
            } else if (monthsChildren < 15) {
                lastData[0] = 10.41;
                lastData[1] = 78.22;
                lastData[2] = 46.53;
            } else if (monthsChildren < 18) {
                lastData[0] = 11.10;
                lastData[1] = 81.15;
                lastData[2] = 47.32;
            } else if (monthsChildren < 21) {
                lastData[0] = 11.74;
                lastData[1] = 83.77;
                lastData[2] = 47.94;
            } else if (monthsChildren < 24) {
                lastData[0] = 12.33;
                lastData[1] = 86.15;
                lastData[2] = 48.45;
            } else if (monthsChildren < 30) {
                // From 24 months on, this table sets the third value to zero.
                lastData[0] = 13.14;
                lastData[1] = 89.38;
                lastData[2] = 0f;
            } else if (monthsChildren < 36) {
                lastData[0] = 14.04;
                lastData[1] = 93.13;
                lastData[2] = 0f;
            } else if (monthsChildren < 42) {
                lastData[0] = 14.92;
                lastData[1] = 96.7;
                lastData[2] = 0f;
            } else if (monthsChildren < 48) {
                lastData[0] = 15.91;
                lastData[1] = 100.3;
                lastData[2] = 0f;
            } else if (monthsChildren < 54) {
                lastData[0] = 16.97;
                lastData[1] = 103.8;
                lastData[2] = 0f;
            } else if (monthsChildren < 60) {
                lastData[0] = 18.07;
                lastData[1] = 107.2;
                lastData[2] = 0f;
            } else if (monthsChildren < 66) {
                lastData[0] = 19.22;
                lastData[1] = 110.47;
                lastData[2] = 0f;
            } else if (monthsChildren < 72) {
                lastData[0] = 20.39;
                lastData[1] = 113.62;
                lastData[2] = 0f;
            } else if (monthsChildren < 78) {
                lastData[0] = 21.6;
                lastData[1] = 116.64;
                lastData[2] = 0f;
            } else if (monthsChildren < 84) {
                lastData[0] = 22.85;
                lastData[1] = 119.54;
                lastData[2] = 0f;
            } else if (monthsChildren < 96) {
                lastData[0] = 24.84;
                lastData[1] = 123.71;
                lastData[2] = 0f;
            } else if (monthsChildren < 108) {
                lastData[0] = 27.81;
                lastData[1] = 129.05;
                lastData[2] = 0f;
            } else if (monthsChildren < 120) {
                lastData[0] = 31.32;
                lastData[1] = 134.21;
                lastData[2] = 0f;
            } else if (monthsChildren < 132) {
                lastData[0] = 35.5;
                lastData[1] = 139.43;
                lastData[2] = 0f;
            } else if (monthsChildren < 144) {
                lastData[0] = 40.3;
                lastData[1] = 145.26;
                lastData[2] = 0f;
            } else if (monthsChildren < 156) {
                lastData[0] = 45.48;
                lastData[1] = 151.81;
                lastData[2] = 0f;
            } else if (monthsChildren < 168) {
                lastData[0] = 50.66;
                lastData[1] = 159.03;
                lastData[2] = 0f;
            } else if (monthsChildren < 180) {
                lastData[0] = 55.42;
                lastData[1] = 165.48;
                lastData[2] = 0f;
            } else if (monthsChildren < 192) {
                lastData[0] = 59.4;
                lastData[1] = 169.69;
                lastData[2] = 0f;
            } else if (monthsChildren < 204) {
                lastData[0] = 62.41;
                lastData[1] = 171.81;
                lastData[2] = 0f;
            } else if (monthsChildren < 216) {
                lastData[0] = 64.46;
                lastData[1] = 172.8;
                lastData[2] = 0f;
            } else if (monthsChildren < 228) {
                lastData[0] = 65.76;
                lastData[1] = 173.35;
                lastData[2] = 0f;
            } else {
                lastData[0] = 0f;
                lastData[1] = 0f;
                lastData[2] = 0f;
            }
        } else {
            if (monthsChildren < 1) {
                lastData[0] = 3.29;
                lastData[1] = 49.35;
                lastData[2] = 34.05;
            } else if (monthsChildren < 2) {
                lastData[0] = 5.37;
                lastData[1] = 56.65;
                lastData[2] = 37.52;
            } else if (monthsChildren < 3) {
                lastData[0] = 6.08;
                lastData[1] = 59.76;
                lastData[2] = 39.02;
            } else if (monthsChildren < 4) {
                lastData[0] = 6.64;
                lastData[1] = 62.28;
                lastData[2] = 40.19;
            } else if (monthsChildren < 5) {
                lastData[0] = 7.1;
                lastData[1] = 64.42;
                lastData[2] = 41.12;
            } else if (monthsChildren < 6) {
                lastData[0] = 7.51;
                lastData[1] = 66.31;
                lastData[2] = 41.9;
            } else if (monthsChildren < 7) {
                lastData[0] = 7.88;
                lastData[1] = 68.01;
                lastData[2] = 42.57;
            } else if (monthsChildren < 8) {
                lastData[0] = 8.21;
                lastData[1] = 69.56;
                lastData[2] = 43.15;
            } else if (monthsChildren < 9) {
                lastData[0] = 8.52;
                lastData[1] = 70.99;
                lastData[2] = 43.66;
            } else if (monthsChildren < 10) {
                lastData[0] = 8.81;
                lastData[1] = 72.33;
                lastData[2] = 44.12;
            } else if (monthsChildren < 11) {
                lastData[0] = 9.09;
                lastData[1] = 73.58;
                lastData[2] = 44.53;
            } else if (monthsChildren < 12) {
                lastData[0] = 9.35;
                lastData[1] = 74.76;
                lastData[2] = 44.89;
            } else if (monthsChildren < 15) {
                lastData[0] = 9.84;
                lastData[1] = 76.96;
                lastData[2] = 45.54;
            } else if (monthsChildren < 18) {
                lastData[0] = 10.51;
                lastData[1] = 79.97;
                lastData[2] = 46.32;
            } else if (monthsChildren < 21) {
                lastData[0] = 11.13;
                lastData[1] = 82.55;
                lastData[2] = 46.95;
            } else if (monthsChildren < 24) {
                lastData[0] = 11.7;
                lastData[1] = 84.97;
                lastData[2] = 47.46;
            } else if (monthsChildren < 30) {
                lastData[0] = 12.5;
                lastData[1] = 88.21;
                lastData[2] = 48.08;
            } else if (monthsChildren < 36) {
                lastData[0] = 13.42;
                lastData[1] = 91.93;
                lastData[2] = 48.71;
            } else if (monthsChildren < 42) {
                lastData[0] = 14.32;
                lastData[1] = 95.56;
                lastData[2] = 49.18;
            } else if (monthsChildren < 48) {
                lastData[0] = 15.28;
                lastData[1] = 99.2;
                lastData[2] = 49.54;
            } else if (monthsChildren < 54) {
                lastData[0] = 16.3;
                lastData[1] = 102.73;
                lastData[2] = 49.82;
            } else if (monthsChildren < 60) {
                lastData[0] = 17.35;
                lastData[1] = 106.14;
                lastData[2] = 50.04;
            } else if (monthsChildren < 66) {
                lastData[0] = 18.44;
                lastData[1] = 109.4;
                lastData[2] = 50.21;
            } else if (monthsChildren < 72) {
                lastData[0] = 19.57;
                lastData[1] = 112.51;
                lastData[2] = 50.34;
            } else if (monthsChildren < 78) {
                lastData[0] = 20.73;
                lastData[1] = 115.47;
                lastData[2] = 50.44;
            } else if (monthsChildren < 84) {
                lastData[0] = 21.95;
                lastData[1] = 118.31;
                lastData[2] = 50.51;
            } else if (monthsChildren < 96) {
                // From 84 months on, this table sets the third value to zero, later than the first
                // table's 24 months.
                lastData[0] = 23.92;
                lastData[1] = 122.39;
                lastData[2] = 0f;
            } else if (monthsChildren < 108) {
                lastData[0] = 26.93;
                lastData[1] = 127.76;
                lastData[2] = 0f;
            } else if (monthsChildren < 120) {
                lastData[0] = 30.52;
                lastData[1] = 133.49;
                lastData[2] = 0f;
            } else if (monthsChildren < 132) {
                lastData[0] = 34.69;
                lastData[1] = 139.9;
                lastData[2] = 0f;
            } else if (monthsChildren < 144) {
                lastData[0] = 39.24;
                lastData[1] = 146.71;
                lastData[2] = 0f;
            } else if (monthsChildren < 156) {
                lastData[0] = 43.79;
                lastData[1] = 152.67;
                lastData[2] = 0f;
            } else if (monthsChildren < 168) {
                lastData[0] = 47.84;
                lastData[1] = 156.6;
                lastData[2] = 0f;
            } else if (monthsChildren < 180) {
                lastData[0] = 50.93;
                lastData[1] = 158.52;
                lastData[2] = 0f;
            } else if (monthsChildren < 192) {
                lastData[0] = 52.82;
                lastData[1] = 159.42;
                lastData[2] = 0f;
            } else if (monthsChildren < 204) {
                lastData[0] = 53.64;
                lastData[1] = 159.98;
                lastData[2] = 0f;
            } else if (monthsChildren < 216) {
                lastData[0] = 53.87;
                lastData[1] = 160.42;
                lastData[2] = 0f;
            } else if (monthsChildren < 228) {
                lastData[0] = 54.12;
                lastData[1] = 160.74;
                lastData[2] = 0f;
            } else {
                lastData[0] = 0f;
                lastData[1] = 0f;
                lastData[2] = 0f;
            }
        }
        return lastData;
    }

    /**
     * Get the difference in months between a date and a time in milliseconds;
     * a month is only counted once its day of month is reached.
     *
     * @return Number of months.
     */
    public static int monthsBetween(String startString, long endDate) {
        // The start string is read with an explicit yyyy-MM-dd pattern, giving local midnight of
        // that day, while endDate is already epoch milliseconds.
        long startDate = TimeUtils.string2Millis(startString, new SimpleDateFormat("yyyy-MM-dd"));
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date(startDate));
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date(endDate));
        // Years and month indexes are subtracted separately and combined at the end, so a negative
        // month difference is balanced by the year term: month 10 to month 1 of the next year
        // gives 1 - 10 + 12 = 3.
        int years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
        int months = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH);
        // Drops one month when the end's day of month is before the start's: start day 20 and end
        // day 10 two months later give 1, not 2.
        if ((endCal.get(Calendar.DAY_OF_MONTH) - startCal.get(Calendar.DAY_OF_MONTH)) < 0) {
            months -= 1;
        }
        // These two values only feed the debug log line and do not affect the result.
        int endMonth = endCal.get(Calendar.MONTH);
        int startMonthMonth = startCal.get(Calendar.MONTH);
        LogRoot.debug("endMonth " + endMonth + " startMonthMonth " + startMonthMonth);
        return months + years * 12;
    }

    /**
     * Get the number of 30-day months elapsed since the given date.
     *
     * @return Number of months.
     */
    public static long monthsSince(String string2Millis) {
        // Strings of ten characters or fewer are taken as a bare date and padded with midnight, so
        // they match the yyyy-MM-dd HH:mm:ss pattern that the one-argument TimeUtils.string2Millis
        // parses.
        if (string2Millis.length() <= 10) {
            string2Millis = string2Millis.concat(" 00:00:00");
        }
        // Divides elapsed milliseconds by 30 days (2,592,000,000 ms; the 1000L makes the product a
        // long) and truncates toward zero: 59 days gives 1, 10 days in the future gives 0, and 40
        // days in the future gives -1.
        long month = (System.currentTimeMillis() - TimeUtils.string2Millis(string2Millis)) / (30 * 24 * 60 * 60 * 1000L);
        return month;
    }

    /**
     * Formats the age at logTime in 30-day months from the birthday, padding bare dates the same
     * way as monthsSince.
     */
    public static String formatInfantAge(Context context, String birthday, long logTime) {
        String birthdayTime = birthday;
        if (birthday.length() <= 10) {
            birthdayTime = birthday.concat(" 00:00:00");
        }
        long birthdayMillis = TimeUtils.string2Millis(birthdayTime);
        // logTime is in seconds, since the birthday's milliseconds are divided by 1000 before
        // subtracting, and 30 * 24 * 60 * 60 is 2,592,000 seconds; 75 days after the birthday
        // gives 2.
        long infantBaseTime = (logTime - (birthdayMillis / (1000L))) / (30 * 24 * 60 * 60);
        String age = "";
        // Below 12 months, a negative result from a logTime before the birthday is clamped to 0;
        // the 12-to-23 branch prints the same month format without that clamp.
        if (infantBaseTime < 12) {
            if (infantBaseTime < 0) {
                infantBaseTime = 0;
            }
            age += String.valueOf(infantBaseTime);
            age += ViewHelper.getStringOrDefault("month", context, R.string.month);
        } else if (infantBaseTime < 24) {
            age += String.valueOf(infantBaseTime);
            age += ViewHelper.getStringOrDefault("month", context, R.string.month);
        } else {
            // From 24 months on, only bare numbers are returned, with no labels: 30 months gives
            // "2/6".
            int years = (int) (infantBaseTime / 12);
            int months = (int) (infantBaseTime % 12);
            age += String.valueOf(years);
            age += "/";
            age += String.valueOf(months);
        }
        return age;
    }
}
