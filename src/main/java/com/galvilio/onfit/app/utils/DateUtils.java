/*
 * Turns measurement timestamps into the week, month and year labels stored on WeightInfo and
 * HeightInfo, and formats timestamps, durations and elapsed times as strings. Timestamps are in
 * seconds and are multiplied by 1000 before use. Most formatters pick their pattern from a
 * language tag, either passed in or read from MKHelper.getLanguage(), and format through blankj
 * TimeUtils with a new SimpleDateFormat on each call. The week helpers build "dd/MM" strings for
 * the first and last day of a week, and formatDateRange splits such strings on "/" with the day
 * first. Calendar and SimpleDateFormat here use the default time zone.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import com.galvilio.onfit.R;

public abstract class DateUtils {
    /**
     * Same pattern as the fallback branch of formatDateTime, including the two spaces between time
     * and date.
     */
    private static final java.text.DateFormat DATE_FORMAT =
            new SimpleDateFormat("HH:mm  dd/MM/yyyy", Locale.getDefault());

    /**
     * Sets three labels on weightInfo from its measured_time, read as seconds: week as
     * "year/week", month as "MM/year" and the year. The week number follows Calendar.WEEK_OF_YEAR
     * under the default locale's week rules.
     */
    public static void fillWeightDates(WeightInfo weightInfo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weightInfo.getMeasured_time()*1000L);
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentMonth = calendar.get(Calendar.MONTH)+1;
        int currentYear = calendar.get(Calendar.YEAR);

        // 调整周数
        int adjustedWeek = currentWeek;
        // Calendar can count the last days of December as week 1. When the month is 11 or 12 and
        // the week is 1, the week becomes 53, so such a reading gets "year/53" under its own year
        // instead of sharing "year/1" with early January.
        if (currentMonth >= 11 && currentWeek <= 1) {
            adjustedWeek += 52;
        }

        // 构造周字符串（年/周）
        StringBuilder weekStringBuilder = new StringBuilder();
        weekStringBuilder.append(String.valueOf(currentYear));
        weekStringBuilder.append("/");
        weekStringBuilder.append(String.valueOf(adjustedWeek));
        weightInfo.setWeek(weekStringBuilder.toString());

        // 构造月份字符串（月/年）
        StringBuilder monthStringBuilder = new StringBuilder();
        // Months 1 to 9 get a leading zero so every month label is two digits, then "/", then the
        // year. For example, month 3 gives "03/" followed by the year; months 10 to 12 are used as
        // they are.
        if (currentMonth < 10) {
            monthStringBuilder.append("0");
            monthStringBuilder.append(String.valueOf(currentMonth));
            monthStringBuilder.append("/");
            monthStringBuilder.append(String.valueOf(currentYear));
            weightInfo.setMonth(monthStringBuilder.toString());
        } else {
            monthStringBuilder.append(String.valueOf(currentMonth));
            monthStringBuilder.append("/");
            monthStringBuilder.append(String.valueOf(currentYear));
            weightInfo.setMonth(monthStringBuilder.toString());
        }

        // 设置年份
        weightInfo.setYear(String.valueOf(currentYear));
    }

    /**
     * Derives the month and year the same way as fillWeightDates, but sets no week label.
     */
    public static void fillHeightDates(HeightInfo heightInfo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(heightInfo.getMeasured_time()*1000L);
        int currentMonth = calendar.get(Calendar.MONTH)+1;
        int currentYear = calendar.get(Calendar.YEAR);

        // 构造月份字符串（月/年）
        StringBuilder monthStringBuilder = new StringBuilder();
        if (currentMonth < 10) {
            monthStringBuilder.append("0");
            monthStringBuilder.append(String.valueOf(currentMonth));
            monthStringBuilder.append("/");
            monthStringBuilder.append(String.valueOf(currentYear));
            heightInfo.setMonth(monthStringBuilder.toString());
        } else {
            monthStringBuilder.append(String.valueOf(currentMonth));
            monthStringBuilder.append("/");
            monthStringBuilder.append(String.valueOf(currentYear));
            heightInfo.setMonth(monthStringBuilder.toString());
        }

        // 设置年份
        heightInfo.setYear(String.valueOf(currentYear));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone. The result is epoch
     * milliseconds, not the seconds the other methods take.
     */
    public static long parseDateTime(String input) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return TimeUtils.string2Millis(input, format);
    }

    /**
     * Sets the same "MM/year" month and year strings on heightInfo as fillHeightDates, built with
     * String.concat instead of a StringBuilder.
     */
    public static void fillHeightMonthYear(HeightInfo heightInfo) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(heightInfo.getMeasured_time() * 1000L);
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);

        if (currentMonth < 10) {
            heightInfo.setMonth("0"
                    .concat(String.valueOf(currentMonth))
                    .concat("/")
                    .concat(String.valueOf(currentYear)));
        } else {
            heightInfo.setMonth(String.valueOf(currentMonth)
                    .concat("/")
                    .concat(String.valueOf(currentYear)));
        }

        // 设置年份
        heightInfo.setYear(String.valueOf(currentYear));
    }


    /**
     * Pads only 0 to 9 to two digits; negative numbers and numbers of two or more digits come back
     * unchanged.
     */
    private static String zeroPadNumber(int number) {
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        }
        return "" + number;
    }

    /**
     * Puts "0" before any value below 10, so 7 becomes "07". The week helpers pass it Calendar
     * days (1 to 31) and months (1 to 12).
     */
    public static String zeroPad(int value) {
        return value < 10 ? "0".concat(String.valueOf(value)) : String.valueOf(value);
    }


    /**
     * Formats a count of seconds as "mm:ss" below one hour and "HH:mm:ss" from one hour up. Zero
     * or negative input gives "00:00", and 100 hours (360000 seconds) or more gives "99:59:59".
     */
    public static String formatDuration(long totalSeconds) {

        if (totalSeconds <= 0) {
            return "00:00";
        }

        int secondsInMinute = 60;
        int secondsInHour = secondsInMinute * 60;

        // Example: 125 seconds gives totalMinutes 2 and seconds 5, so "02:05". 3725 seconds gives
        // totalMinutes 62, which takes the hour branch.
        int totalMinutes = (int) totalSeconds / secondsInMinute;

        if (totalMinutes < 60) {
            int seconds = (int) totalSeconds % secondsInMinute;
            return zeroPadNumber(totalMinutes) + ":" +
                    zeroPadNumber(seconds);
        } else {
            int totalHours = (totalMinutes / 60);
            if (totalHours > 99) {
                return "99:59:59";
            }

            int minutes = (totalMinutes % 60);
            // The seconds are what remains after whole hours and minutes are taken off. For 3725
            // that is 3725 - 3600 - 120 = 5, giving "01:02:05".
            int seconds = (int) (totalSeconds - ((totalHours * secondsInHour) +
                    (minutes * secondsInMinute)));
            return zeroPadNumber(totalHours) + ":" +
                    zeroPadNumber(minutes) + ":" +
                    zeroPadNumber(seconds);
        }
    }


    /**
     * Branch order matters. A tag containing "ko", or exactly "zh_hans" or "ja", gets "yyyy/MM".
     * Otherwise a tag containing "en" gets an English month abbreviation such as "Mar." followed
     * by the year, and all other tags get "MM/yyyy". language must not be null.
     */
    public static String formatMonthYear(String language, long timestamp) {
        long millis = timestamp * 1000;

        if (language.contains("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            return TimeUtils.millis2String(millis, new SimpleDateFormat("yyyy/MM"));
        }

        if (language.contains("en")) {
            return TimeUtils.millis2String(millis, new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH));
        }

        return TimeUtils.millis2String(millis, new SimpleDateFormat("MM/yyyy"));
    }

    /**
     * The absolute difference is compared with thresholds counted in seconds: 31536000 (365 days),
     * 2592000 (30 days), 86400 and 3600. The difference of the two arguments must therefore be in
     * seconds. The count is rounded down to one unit, so 7200 gives "2 h", 90000 gives "1 " plus
     * the day label, and anything under 60 gives "0 min".
     */
    public static String formatTimeAgo(long fromMillis,
                                       long toMillis,
                                       Context context) {
        long startTimeInSeconds = Math.abs(fromMillis - toMillis);
        if (startTimeInSeconds >= 31536000) {
            // diff more than a year
            startTimeInSeconds = (startTimeInSeconds / 31536000);
            // The year, month and day labels come from ViewHelper.getStringOrDefault with a key
            // and an R.string id; hours and minutes use the fixed "h" and "min".
            return startTimeInSeconds + " " + ViewHelper.getStringOrDefault("year", context, R.string.year);
        } else if (startTimeInSeconds >= 2592000) {
            startTimeInSeconds = startTimeInSeconds / 2592000;
            return startTimeInSeconds + " " + ViewHelper.getStringOrDefault("month", context, R.string.month);
        } else if (startTimeInSeconds >= 86400) {
            startTimeInSeconds = startTimeInSeconds / 86400;
            return startTimeInSeconds + " " + ViewHelper.getStringOrDefault("day", context, R.string.day);
        } else if (startTimeInSeconds >= 3600) {
            startTimeInSeconds = startTimeInSeconds / 3600;
            return startTimeInSeconds + " h";
        } else {
            startTimeInSeconds = startTimeInSeconds / 60;
            return startTimeInSeconds + " min";
        }
    }


    /**
     * Formats time first, then date. Only exact "ko" or "ja" put the year first. Unlike
     * formatMonthYear, "zh_hans" falls through to the day-first pattern, and tags containing "en"
     * get the English "HH:mm MMM.d,yyyy".
     */
    public static String formatDateTime(long timestamp) {
        String language = MKHelper.getLanguage();

        SimpleDateFormat format;

        if (language.equals("ko") || language.equals("ja")) {
            format = new SimpleDateFormat("HH:mm  yyyy/MM/dd", Locale.getDefault());

        } else if (language.contains("en")) {
            format = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);

        } else {
            format = new SimpleDateFormat("HH:mm  dd/MM/yyyy", Locale.getDefault());

        }

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Formats date first, then time with seconds. Here "zh_hans" joins "ko" and "ja" in year-first
     * order, and every tag that is neither those nor contains "en" gets "dd/MM/yyyy HH:mm:ss".
     */
    public static String formatDateTimeSeconds(long timestamp) {
        String language = MKHelper.getLanguage();

        SimpleDateFormat format;

        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        } else if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.d,yyyy HH:mm:ss", Locale.ENGLISH);

        } else {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        }

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Includes seconds for "ko", "ja" and the day-first fallback. The "en" branch leaves seconds
     * out and uses the same pattern as formatDateTime's English branch.
     */
    public static String formatTimeWithDate(long timestamp) {
        String language = MKHelper.getLanguage();

        SimpleDateFormat format;

        if (language.equals("ko") || language.equals("ja")) {
            format = new SimpleDateFormat("HH:mm:ss  yyyy/MM/dd", Locale.getDefault());

        } else if (language.contains("en")) {
            format = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);

        } else {
            format = new SimpleDateFormat("HH:mm:ss  dd/MM/yyyy", Locale.getDefault());

        }

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Formats the date only: year first for exact "ko" or "ja", English "MMM.d,yyyy" for tags
     * containing "en", day first otherwise.
     */
    public static String formatFullDate(long timestamp) {
        String language = MKHelper.getLanguage();


        SimpleDateFormat format;

        if (language.equals("ko") || language.equals("ja")) {
            format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.d,yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        }

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Formats "yyyy-MM-dd" from a timestamp in seconds, whatever the language.
     */
    public static String formatIsoDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        return TimeUtils.millis2String(timestamp * 1000, format);
    }

    /**
     * Formats day and month only: month first for "ko" or "ja", English "MMM.d" for tags
     * containing "en", and "dd/MM" otherwise.
     */
    public static String formatShortDate(long timestamp) {
        String language = MKHelper.getLanguage();
        SimpleDateFormat format;

        if (language.equals("ko") || language.equals("ja")) {
            format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.d", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("dd/MM", Locale.getDefault());
        }

        return TimeUtils.millis2String(timestamp * 1000, format);
    }

    /**
     * Only the exact tag "en" gets "MMM.yyyy", with the month abbreviation in the default locale
     * because Locale.getDefault() is passed. Every other tag, including ones that merely contain
     * "en", gets "yyyy-MM".
     */
    public static String formatFullDateShort(long timestamp) {
        String language = MKHelper.getLanguage();

        SimpleDateFormat format;

        if (!language.equals("en")) {
            format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("MMM.yyyy", Locale.getDefault());
        }

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Formats 24-hour time with seconds from a timestamp in seconds, with no date.
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat format =
                new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        return TimeUtils.millis2String(timestamp * 1000, format);
    }

    /**
     * Formats 24-hour hours and minutes only.
     */
    public static String formatHourMinute(long timestamp) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        return TimeUtils.millis2String(
                timestamp * 1000,
                format
        );
    }

    /**
     * Returns a Calendar for the current moment with DAY_OF_WEEK set to Sunday and YEAR set to
     * year. The time of day and the other fields come from now, and callers then set WEEK_OF_YEAR
     * to choose the week.
     */
    public static Calendar getSundayOfYear(int year) {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        startCalendar.set(Calendar.YEAR, year);

        return startCalendar;
    }

    /**
     * Gives the end date of a week as "dd/MM", the counterpart of formatWeekStart, in the
     * day/month layout that formatDateRange splits.
     */
    public static String formatWeekEnd(int year, int weekOfYear) {

        Calendar startCalendar = getSundayOfYear(year);
        startCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);

        // 加 6 天到周日（周六）
        startCalendar.add(Calendar.DAY_OF_WEEK, 6);

        // add moves the date normally, so a week that crosses a month or year end reports the
        // later month here.
        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        int month = startCalendar.get(Calendar.MONTH) + 1; // 月份从0开始

        return zeroPad(day) + "/" + zeroPad(month);
    }

    /**
     * Gives the Sunday of weekOfYear in year as "dd/MM" with both parts zero-padded. For example,
     * day 5 of month 3 becomes "05/03".
     */
    public static String formatWeekStart(int year, int weekOfYear) {

        Calendar startCalendar = getSundayOfYear(year);

        startCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        startCalendar.add(Calendar.DAY_OF_WEEK, 0);

        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        int endDayOfWeek = startCalendar.get(Calendar.DAY_OF_WEEK);
        int month = startCalendar.get(Calendar.MONTH) + 1; // 月份从0开始

        String dayString = zeroPad(day);
        String monthString = zeroPad(month);


        return dayString.concat("/").concat(monthString);
    }

    /**
     * Joins two "dd/MM" strings into one range label. For "ko", "zh_hans" or "ja", both are
     * switched to month first, so "05/03" and "11/03" give "03/05-03/11". Tags containing "en" use
     * English month names, and any other tag joins the inputs as they are: "05/03-11/03".
     */
    public static String formatDateRange(String startDate, String endDate, String language) {
        // 检查语言是否支持韩语和中文
        if ("ko".equals(language) || "zh_hans".equals(language) || language.equals("ja")) {

            // Each input needs a "/", or indexing [1] throws ArrayIndexOutOfBoundsException.
            String[] start = startDate.split("/");
            String[] end = endDate.split("/");
            String month = start[1];
            String startDay = start[0];
            String endMonth = end[1];
            String endDay = end[0];

            return month.concat("/").concat(startDay)
                    .concat("-")
                    .concat(endMonth).concat("/").concat(endDay);

        } else if (language.contains("en")) {
            // Both values stay 0 if parsing throws, so the formatting below still runs. Parsing
            // "dd/MM" without a year puts the dates in 1970; only the month and day are printed.
            long millis1 = 0;
            long millis2 = 0;
            try {
                millis1 = TimeUtils.string2Millis(startDate, new SimpleDateFormat("dd/MM"));
                millis2 = TimeUtils.string2Millis(endDate, new SimpleDateFormat("dd/MM"));
            } catch (Exception ex) {
            }
            String dayStart = TimeUtils.millis2String(millis1, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String dayEnd = TimeUtils.millis2String(millis2, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String vMonStart = TimeUtils.millis2String(millis1, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String vMonEnd = TimeUtils.millis2String(millis2, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String vDayStart = TimeUtils.millis2String(millis1, new SimpleDateFormat("d", Locale.ENGLISH));
            String vDayEnd = TimeUtils.millis2String(millis2, new SimpleDateFormat("d", Locale.ENGLISH));

            String date = "";
            // Dates in the same month share one month name: "05/03" and "11/03" give "Mar.5-11".
            // Dates in different months keep both names, so "29/03" and "04/04" give
            // "Mar.29-Apr.4".
            if (vMonStart.equals(vMonEnd)) {
                date = vMonStart.concat(".").concat(vDayStart).concat("-").concat(vDayEnd);
            } else {
                date = dayStart.concat("-").concat(dayEnd);
            }

            return date;
        } else {
            return startDate.concat("-").concat(endDate);
        }

    }

    /**
     * Takes a 1-based month and returns how many days it has; for example, month 2 of a leap year
     * gives 29.
     */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first, so that a current day such as 31 cannot push a shorter month
        // into the next one when the fields are recomputed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

}
