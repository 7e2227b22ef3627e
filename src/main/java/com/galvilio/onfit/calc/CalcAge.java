/*
 * Date arithmetic on "yyyy-MM-dd" birth dates: whole-year ages with fallback values, month counts
 * to now or to a given end time, localized month or year-and-month strings, a date reformatter
 * driven by the stored app language, and a table of growth reference values by sex and age in
 * months. The methods are independent static helpers with no shared state. They count months in
 * different ways, by calendar fields in some and by 30-day blocks in others, and their end times
 * use different units, so the same birth date can give different counts depending on which helper
 * is used.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class CalcAge {
    /**
     * Returns fixed fallbacks instead of failing: 24 for a null or unparsable birthday, 18 for a
     * birth date after now, and 5 when the computed age is zero or less. Example: born 2000-06-15
     * and checked on 2024-03-01 gives 2024 - 2000 = 24, then 23 because March is before June.
     */
    public static int getAge(String birthday) {
        if (birthday == null) {
            return 24;
        }
        try {
            // SimpleDateFormat is lenient by default and parse(String) reads only a leading match,
            // so "2000-06-15 08:30" parses as the date, and an out-of-range month rolls over into
            // the next year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date birthDate = sdf.parse(birthday);
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthDate);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            // A future birth date is answered with 18 rather than a negative age.
            if (birth.after(now)) {
                return 18;
            }

            // Takes the year difference, less one when this year's month and day have not reached
            // the birth month and day. Born on day 200 and checked on day 150 thirty years later
            // gives 29.
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age -= 1;
            }
            // A child under one year comes out as 0 here and is reported as 5.
            return (age > 0 ? age : 5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 24;
    }

    /**
     * 根据出生日期算出相对现在多少个月
     *
     * @param birthday
     * @return 相隔的月数
     */
    public static int getMonthSpace(String birthday) {
        // 设置生日
        long birthTs = TimeUtils.string2Millis(birthday, new SimpleDateFormat(
                "yyyy-MM-dd"));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTimeInMillis(birthTs);

        // 设置当前时间
        Calendar cNow = Calendar.getInstance();
        // Months are the year difference times 12 plus the month difference, minus one if today's
        // day of month is before the birth day. Example: born 2020-05-20 and checked 2021-03-10
        // gives 12 + (2 - 4) = 10, then 9. The zero-based Calendar.MONTH values cancel out in the
        // difference.
        long monthSpace = (cNow.get(Calendar.YEAR) - c.get(Calendar.YEAR))
                * 12 + (cNow.get(Calendar.MONTH) - c.get(Calendar.MONTH));
        if ((cNow.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)) < 0) {
            monthSpace -= 1;
        }
        return (int) monthSpace;
    }

    /**
     * Cuts a "yyyy-MM-dd" date, with or without a time part, to its first 10 characters and
     * reformats it by app language.
     */
    public static String dateFormatCnToUs(String date) {
        String language = MKHelper.getLanguage();
        // For ko and ja the year-first order is kept and dashes become slashes: "2023-04-05 12:00"
        // becomes "2023/04/05".
        if (language.equals("ko") || language.equals("ja")) {
            if (date.length() > 10)
                return date.substring(0, 10).replaceAll("-", "/");
            else
                return date.replaceAll("-", "/");
        } else {
            if (date.length() > 10)
                date = date.substring(0, 10);
            // Every other language gets day/month/year: "2023-04-05" becomes "05/04/2023". The
            // input needs at least three dash-separated parts here or d[2] throws
            // ArrayIndexOutOfBoundsException.
            String[] d = date.split("\\-");
            return d[2].concat("/").concat(d[1]).concat("/").concat(d[0]);
        }


    }

    /**
     * Approximates age in months as elapsed milliseconds divided by a 30-day month, truncated, so
     * a future birthday gives zero or a negative count.
     */
    public static long getMonthByBirthday(String birthday) {
        // A date-only string gets a midnight time appended so it matches the date-and-time form
        // that the one-argument string2Millis parses.
        if (birthday.length() <= 10)
            birthday = birthday.concat(" 00:00:00");

        long millions = System.currentTimeMillis() - TimeUtils.string2Millis(birthday);
        // One month is 2,592,000,000 ms, more than the int maximum of 2,147,483,647, so the 1000L
        // keeps the multiplication in long. Example: 95 days elapsed divides to 3 months.
        long monthMillions = ((30 * 24 * 60 * 60) * 1000L);
        long monthByBirthday = millions / monthMillions;
        return monthByBirthday;
    }


    /**
     * Counts calendar months from birthday to endTime, where endTime is epoch milliseconds: the
     * month difference plus 12 times the year difference, less one when the end day of month is
     * before the birth day. Example: born 2022-01-31 with an end of 2022-03-15 gives (2 - 0) - 1 +
     * 0 = 1. This is the same count as getMonthSpace but against a chosen end instead of now.
     */
    public static int getMonthByBirthday(String birthday, long endTime) {
        long startMillions = TimeUtils.string2Millis(birthday, new SimpleDateFormat("yyyy-MM-dd"));

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startMillions));

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(endTime));

        int dayOffset = 0;
        // An end day earlier in the month than the birth day means the last month is not complete,
        // so one is subtracted.
        if (endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH) < 0) {
            dayOffset = -1;
            int currentMonthDay = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int currentDay = endCalendar.get(Calendar.DAY_OF_MONTH);
            int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        }
        int endMonth = endCalendar.get(Calendar.MONTH);
        int startMonth = startCalendar.get(Calendar.MONTH);
        Timber.e("endMonth "+ endMonth+" startMonthMonth "+ startMonth);
        int totalMonth = (endMonth - startMonth) + dayOffset;
        totalMonth = totalMonth + 12 * (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR));

        return totalMonth;
    }

    /**
     * Unlike the overloads above, endTime is in seconds here, because the birthday millis are
     * divided by 1000 before subtracting. The gap is split into 30-day months of 2,592,000
     * seconds, truncated.
     */
    public static String getYearByBirthday(Context context, String birthday, long endTime) {
        if (birthday.length() <= 10) {
            birthday = birthday.concat(" 00:00:00");
        }


        long startMillions = TimeUtils.string2Millis(birthday);
        long millions = (endTime - (startMillions / 1000));
        long month = millions / (30 * 24 * 60 * 60);

        // Under 24 months the result is the count followed by the translated month label, with
        // negative counts clamped to 0; the two branches differ only in that clamp, which only
        // negative counts reach.
        if (month < 12) {
            if (month < 0) month = 0;
            return String.valueOf(month).concat(ViewUtil.getTransText("month", context, R.string.month));
        } else if (month < 24) {
            return String.valueOf(month).concat(ViewUtil.getTransText("month", context, R.string.month));
        } else {
            // From 24 months the text is years and leftover months joined by a slash, with no
            // labels: 30 months gives "2/6".
            int y = (int) (month / 12);
            int m = (int) (month % 12);
            return String.valueOf(y).concat("/").concat(String.valueOf(m));
        }
    }

    /**
     * Counts whole calendar months between the two dates from year and month alone, ignoring days:
     * 2021-11-30 to 2022-01-01 gives (2022*12 + 0) - (2021*12 + 10) = 2.
     */
    public static String dayCompare(Date startDate, Date endDate, Context context, boolean isJapan) {
        Calendar startC = Calendar.getInstance();
        startC.setTime(startDate);
        Calendar endC = Calendar.getInstance();
        endC.setTime(endDate);
        int startYear = startC.get(Calendar.YEAR);
        int startMonth = startC.get(Calendar.MONTH);
        int endYear = endC.get(Calendar.YEAR);
        int endMonth = endC.get(Calendar.MONTH);


        String month = ViewUtil.getTransText("month", context, R.string.month);
        String year = ViewUtil.getTransText("year", context, R.string.year);
        int monthSize = (endYear * 12 + endMonth) - (startYear * 12 + startMonth);
        // Up to and including 24 months the count is shown with the month label; getYearByBirthday
        // already switches to the year form at 24.
        if (monthSize <= 24) {
            return String.valueOf(monthSize).
                    concat(month);
        } else {
            // Past 24 months, with isJapan both parts carry labels (year count, year label, slash,
            // months, month label); otherwise 27 months reads "2/3".
            if (isJapan) {
                return monthSize / 12 + year + "/" + (monthSize % 12) + month;
            } else
                return monthSize / 12 + "/" + (monthSize % 12);
        }
    }

    /**
     * Ignores birthday and truncates age toward zero: 23.9 gives 23.
     */
    public static int getDisplayAge(String birthday, float age) {
        return (int) age;
    }

    /**
     * Looks up three reference values for a sex and an age in months, returned in the order std_h,
     * std_w, std_sh. Bands step monthly below 12 months, then every 3 months to 24, every 6 to 84
     * and every 12 to 228. Example: sex 0 and month 16 fall in the below-18 band and give {11.10,
     * 81.15, 47.32}.
     */
    public static double[] getGrownStandard(int sex, long month) {
        double std_h = 0;
        double std_w = 0;

        double std_sh = 0;

        double[] threeData = new double[3];
        // Sex 0 has its own table; every other value, not just 1, uses the second table.
        if (sex == 0) {
            // A negative month also passes this first test and gets the first band.
            if (month < 1) {
                std_h = 3.41;
                std_w = 50.12;
                std_sh = 34.7;
            } else if (month < 2) {
                std_h = 5.68;
                std_w = 57.7;
                std_sh = 38.8;
            } else if (month < 3) {
                std_h = 6.45;
                std_w = 60.9;
                std_sh = 39.85;
            } else if (month < 4) {
                std_h = 7.04;
                std_w = 63.47;
                std_sh = 41.05;
            } else if (month < 5) {
                std_h = 7.54;
                std_w = 65.65;
                std_sh = 42.02;
            } else if (month < 6) {
                std_h = 7.97;
                std_w = 67.56;
                std_sh = 42.83;
            } else if (month < 7) {
                std_h = 8.36;
                std_w = 69.27;
                std_sh = 43.51;
            } else if (month < 8) {
                std_h = 8.71;
                std_w = 70.83;
                std_sh = 44.11;
            } else if (month < 9) {
                std_h = 9.04;
                std_w = 72.26;
                std_sh = 44.63;
            } else if (month < 10) {
                std_h = 9.34;
                std_w = 73.6;
                std_sh = 45.09;
            } else if (month < 11) {
                std_h = 9.63;
                std_w = 74.85;
                std_sh = 45.51;
            } else if (month < 12) {
                std_h = 9.9;
                std_w = 76.03;
                std_sh = 45.88;
            } else if (month < 15) {
                std_h = 10.41;
                std_w = 78.22;
                std_sh = 46.53;
            } else if (month < 18) {
                std_h = 11.10;
                std_w = 81.15;
                std_sh = 47.32;
            } else if (month < 21) {
                std_h = 11.74;
                std_w = 83.77;
                std_sh = 47.94;
            } else if (month < 24) {
                std_h = 12.33;
                std_w = 86.15;
                std_sh = 48.45;
            } else if (month < 30) {
                std_h = 13.14;
                std_w = 89.38;
                std_sh = 0;
            } else if (month < 36) {
                std_h = 14.04;
                std_w = 93.13;
                std_sh = 0;
            } else if (month < 42) {
                std_h = 14.92;
                std_w = 96.70;
                std_sh = 0;
            } else if (month < 48) {
                std_h = 15.91;
                std_w = 100.3;
                std_sh = 0;
            } else if (month < 54) {
                std_h = 16.97;
                std_w = 103.8;
                std_sh = 0;
            } else if (month < 60) {
                std_h = 18.07;
                std_w = 107.2;
                std_sh = 0;
            } else if (month < 66) {
                std_h = 19.22;
                std_w = 110.47;
                std_sh = 0;
            } else if (month < 72) {
                std_h = 20.39;
                std_w = 113.62;
                std_sh = 0;
            } else if (month < 78) {
                std_h = 21.6;
                std_w = 116.64;
                std_sh = 0;
            } else if (month < 84) {
                std_h = 22.85;
                std_w = 119.54;
                std_sh = 0;
            } else if (month < 96) {
                std_h = 24.84;
                std_w = 123.71;
                std_sh = 0;
            } else if (month < 108) {
                std_h = 27.81;
                std_w = 129.05;
                std_sh = 0;
            } else if (month < 120) {
                std_h = 31.32;
                std_w = 134.21;
                std_sh = 0;
            } else if (month < 132) {
                std_h = 35.50;
                std_w = 139.43;
                std_sh = 0;
            } else if (month < 144) {
                std_h = 40.3;
                std_w = 145.26;
                std_sh = 0;
            } else if (month < 156) {
                std_h = 45.48;
                std_w = 151.81;
                std_sh = 0;
            } else if (month < 168) {
                std_h = 50.66;
                std_w = 159.03;
                std_sh = 0;
            } else if (month < 180) {
                std_h = 55.42;
                std_w = 165.48;
                std_sh = 0;
            } else if (month < 192) {
                std_h = 59.40;
                std_w = 169.69;
                std_sh = 0;
            } else if (month < 204) {
                std_h = 62.41;
                std_w = 171.81;
                std_sh = 0;
            } else if (month < 216) {
                std_h = 64.46;
                std_w = 172.8;
                std_sh = 0;
            } else if (month < 228) {
                std_h = 65.76;
                std_w = 173.35;
                std_sh = 0;
            }
        } else {
            if (month < 1) {
                std_h = 3.29;
                std_w = 49.35;
                std_sh = 34.05;
            } else if (month < 2) {
                std_h = 5.37;
                std_w = 56.65;
                std_sh = 37.52;
            } else if (month < 3) {
                std_h = 6.08;
                std_w = 59.76;
                std_sh = 39.02;
            } else if (month < 4) {
                std_h = 6.64;
                std_w = 62.28;
                std_sh = 40.19;
            } else if (month < 5) {
                std_h = 7.10;
                std_w = 64.42;
                std_sh = 41.12;
            } else if (month < 6) {
                std_h = 7.51;
                std_w = 66.31;
                std_sh = 41.90;
            } else if (month < 7) {
                std_h = 7.88;
                std_w = 68.01;
                std_sh = 42.57;
            } else if (month < 8) {
                std_h = 8.21;
                std_w = 69.56;
                std_sh = 43.15;
            } else if (month < 9) {
                std_h = 8.52;
                std_w = 70.99;
                std_sh = 43.66;
            } else if (month < 10) {
                std_h = 8.81;
                std_w = 72.33;
                std_sh = 44.12;
            } else if (month < 11) {
                std_h = 9.09;
                std_w = 73.58;
                std_sh = 44.53;
            } else if (month < 12) {
                std_h = 9.35;
                std_w = 74.76;
                std_sh = 44.89;
            } else if (month < 15) {
                std_h = 9.84;
                std_w = 76.96;
                std_sh = 45.54;
            } else if (month < 18) {
                std_h = 10.51;
                std_w = 79.97;
                std_sh = 46.32;
            } else if (month < 21) {
                std_h = 11.13;
                std_w = 82.55;
                std_sh = 46.95;
            } else if (month < 24) {
                std_h = 11.70;
                std_w = 84.97;
                std_sh = 47.46;
            } else if (month < 30) {
                std_h = 12.50;
                std_w = 88.21;
                std_sh = 48.08;
            } else if (month < 36) {
                std_h = 13.42;
                std_w = 91.93;
                std_sh = 48.71;
            } else if (month < 42) {
                std_h = 14.32;
                std_w = 95.56;
                std_sh = 49.18;
            } else if (month < 48) {
                std_h = 15.28;
                std_w = 99.20;
                std_sh = 49.54;
            } else if (month < 54) {
                std_h = 16.30;
                std_w = 102.73;
                std_sh = 49.82;
            } else if (month < 60) {
                std_h = 17.35;
                std_w = 106.14;
                std_sh = 50.04;
            } else if (month < 66) {
                std_h = 18.44;
                std_w = 109.40;
                std_sh = 50.21;
            } else if (month < 72) {
                std_h = 19.57;
                std_w = 112.51;
                std_sh = 50.34;
            } else if (month < 78) {
                std_h = 20.73;
                std_w = 115.47;
                std_sh = 50.44;
            } else if (month < 84) {
                std_h = 21.95;
                std_w = 118.31;
                std_sh = 50.51;
            } else if (month < 96) {
                std_h = 23.92;
                std_w = 122.39;
                std_sh = 0;
            } else if (month < 108) {
                std_h = 26.93;
                std_w = 127.76;
                std_sh = 0;
            } else if (month < 120) {
                std_h = 30.52;
                std_w = 133.49;
                std_sh = 0;
            } else if (month < 132) {
                std_h = 34.69;
                std_w = 139.9;
                std_sh = 0;
            } else if (month < 144) {
                std_h = 39.24;
                std_w = 146.71;
                std_sh = 0;
            } else if (month < 156) {
                std_h = 43.79;
                std_w = 152.67;
                std_sh = 0;
            } else if (month < 168) {
                std_h = 47.84;
                std_w = 156.6;
                std_sh = 0;
            } else if (month < 180) {
                std_h = 50.93;
                std_w = 158.52;
                std_sh = 0;
            } else if (month < 192) {
                std_h = 52.82;
                std_w = 159.42;
                std_sh = 0;
            } else if (month < 204) {
                std_h = 53.64;
                std_w = 159.98;
                std_sh = 0;
            } else if (month < 216) {
                std_h = 53.87;
                std_w = 160.42;
                std_sh = 0;
            } else if (month < 228) {
                std_h = 54.12;
                std_w = 160.74;
                std_sh = 0;
            }
        }

        // A month of 228 or more matches no band, so all three values stay 0 and callers get zeros
        // rather than an error.
        threeData[0] = std_h;
        threeData[1] = std_w;
        threeData[2] = std_sh;

        return threeData;
    }

}
