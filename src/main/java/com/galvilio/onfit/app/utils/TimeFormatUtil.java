/*
 * Formats epoch timestamps for display according to the app's language setting, and derives
 * grouping keys for weight and height records. Most formatters take seconds, multiply by 1000 and
 * pass a SimpleDateFormat built on each call to TimeUtils.millis2String. The language code from
 * MKHelper picks the pattern: "ko" or "ja" mostly get year-first numeric dates, codes containing
 * "en" get English month abbreviations, and the rest get day-first dates. The week helpers produce
 * dd/MM day keys, the same form that displayWeekKey splits and parses.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galvilio.onfit.R;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "HH:mm  dd/MM/yyyy", Locale.getDefault());

    public static String getTime(long mtime) {

        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        // ko and ja are matched exactly before the substring test for "en"; any other code falls
        // to the day-first pattern.
        if (language.equals("ko") || language.equals("ja")) {
            sdf = new SimpleDateFormat("HH:mm  yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            sdf = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("HH:mm  dd/MM/yyyy", Locale.getDefault());
        }
        // mtime is in epoch seconds; the multiplication converts it to the milliseconds that
        // millis2String expects.
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }


    public static String getTimeMonthDay(long mtime) {

        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        if (language.equals("ko") || language.equals("ja")) {
            sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            sdf = new SimpleDateFormat("MMM.d", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("dd/MM", Locale.getDefault());
        }
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }

    public static String getYearMonthDayHHmm(long mtime){

        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        // Unlike the sibling formatters, zh_hans also gets the year-first pattern here.
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        } else if (language.contains("en")) {
            sdf = new SimpleDateFormat("MMM.d,yyyy HH:mm:ss", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        }
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }

    public static String getYearMonthDay(long mtime) {
        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        if (language.equals("ko") || language.equals("ja")) {
            sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            sdf = new SimpleDateFormat("MMM.d,yyyy", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        }
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }

    public static String getYearMonthDayForSave(long mtime) {
        SimpleDateFormat sdf;
        // The pattern is fixed whatever the language, so the same timestamp always yields the same
        // string under every setting.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }

    public static String getYearMonthDayForKey(long mtime) {
        // The year-month and year keys also use fixed patterns, so records group the same way
        // under every language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" +"-" +"MM",Locale.getDefault());
        return TimeUtils.millis2String(mtime *1000, sdf);
    }
    public static String getYearForKey(long mtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy",Locale.getDefault());
        return TimeUtils.millis2String(mtime *1000, sdf);
    }

    public static String getYearMonth(long mtime){
        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        // Only the exact code "en" switches to the month-name pattern, and it takes the month name
        // from the default locale rather than English.
        switch (language) {
            case "en":
                sdf = new SimpleDateFormat("MMM.yyyy", Locale.getDefault());
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                break;
        }
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }


    public static String getYearMonthDayHourMinute(long mtime) {

        String language = MKHelper.getLanguage();

        SimpleDateFormat sdf = null;
        if (language.equals("ko") || language.equals("ja")) {
            // Seconds are shown for ko, ja and the fallback, but the English pattern stops at
            // minutes.
            sdf = new SimpleDateFormat("HH:mm:ss  yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            sdf = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("HH:mm:ss  dd/MM/yyyy", Locale.getDefault());
        }
        return TimeUtils.millis2String(mtime * 1000, sdf);
    }

    public static String getTimeHourMin(long mTime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return TimeUtils.millis2String(mTime * 1000, sdf);
    }

    public static String getTimeDay(long mTime){
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        return TimeUtils.millis2String(mTime * 1000, sdf);
    }

    public static String getTimeHourMinSecond(long mTime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return TimeUtils.millis2String(mTime * 1000, sdf);
    }


    public static int getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month, so a current day such as 31 cannot roll the date
        // into the next month. month is 1-based; for example, month 2 of a leap year gives 29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getResultDays(long time1, long time2, Context context) {
        // The inputs are seconds. The gap uses 365-day years, 30-day months and 86400-second days,
        // with integer division: a 90000-second gap gives "1" plus the day string, 5400 gives "1
        // h", and 59 gives "0 min".
        long betTime = Math.abs(time1 - time2);
        if (betTime >= 31536000) {
            return betTime / 31536000 + " " + ViewHelper.getStringOrDefault("year", context, R.string.year);
        } else if (betTime >= 2592000) {
            return betTime / 2592000 + " " + ViewHelper.getStringOrDefault("month", context, R.string.month);
        } else if (betTime >= 86400) {
            return betTime / 86400 + " " + ViewHelper.getStringOrDefault("day", context, R.string.day);
        } else if (betTime >= 3600) {
            return betTime / 3600 + " h";
        } else {
            return betTime / 60 + " min";
        }
    }


    public static void AddAvgKey(WeightInfo weightInfo) {
        Calendar cal = Calendar.getInstance();
        // 1000L forces the product into long arithmetic.
        cal.setTimeInMillis(weightInfo.getMeasured_time() * 1000L);
        int week = cal.get(Calendar.WEEK_OF_YEAR);//周
        int month = cal.get(Calendar.MONTH) + 1;//月
        int year = cal.get(Calendar.YEAR);//年
        // Calendar can number the last days of December as week 1 of the next year. Adding 52
        // places them after week 52 of the current year; for example, December 30 counted as week
        // 1 becomes Y/53.
        if (month >= 11 && week <= 1) {
            week = week + 52;
        }
        weightInfo.setWeek(String.valueOf(year).concat("/").concat(String.valueOf(week)));
        // Months below 10 are zero-padded so every month key has two digits; for example, March of
        // year Y gives 03/Y.
        if (month < 10) {
            weightInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            weightInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }
        weightInfo.setYear(String.valueOf(year));
    }


    public static void AddMonthKeyForHeight(HeightInfo heightInfo) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(heightInfo.getMeasured_time() * 1000L);

        int month = cal.get(Calendar.MONTH) + 1;//月
        int year = cal.get(Calendar.YEAR);//年

        if (month < 10) {
            heightInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            heightInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }
        heightInfo.setYear(String.valueOf(year));
    }

    public static String displayMonthKeyByCountry(String language,long measure_time){
        // Here ko is matched by substring rather than exactly, and the numeric patterns use the
        // default locale.
        if (language.contains("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            return TimeUtils.millis2String(measure_time * 1000, new SimpleDateFormat("yyyy/MM"));
        }else if (language.contains("en")){
            return  TimeUtils.millis2String(measure_time * 1000, new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH));
        }else {
            return TimeUtils.millis2String(measure_time * 1000, new SimpleDateFormat("MM/yyyy"));
        }
    }

    public static String displayWeekKey(String weekKeyStart,String weekKeyEnd,String language){
        // The inputs are dd/MM keys such as 05/03 and 11/03. For ko, zh_hans and ja each key is
        // swapped to MM/dd, giving 03/05-03/11; any other non-English code joins them as given,
        // 05/03-11/03.
        if ("ko".equals(language) || "zh_hans".equals(language) || language.equals("ja")){

            String[] startDateArr = weekKeyStart.split("/");
            String[] endDateArr = weekKeyEnd.split("/");

            String weekKeyStart0 = startDateArr[1].concat("/").concat(startDateArr[0]);
            String weekKeyEnd0 = endDateArr[1].concat("/").concat(endDateArr[0]);

            return weekKeyStart0.concat("-").concat(weekKeyEnd0);
        }else if (language.contains("en")){
            long st = 0;
            long ed = 0;

            try {
                // The parsed dates carry no year, so SimpleDateFormat's default year applies, and
                // only the month and day are used below. A failed parse leaves the value at 0.
                st = TimeUtils.string2Millis(weekKeyStart, new SimpleDateFormat("dd/MM"));
                ed = TimeUtils.string2Millis(weekKeyEnd, new SimpleDateFormat("dd/MM"));
            } catch (Exception e) {

            }

            String st_full = TimeUtils.millis2String(st, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String ed_full = TimeUtils.millis2String(ed, new SimpleDateFormat("MMM.d", Locale.ENGLISH));

            String st_M = TimeUtils.millis2String(st, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String ed_M = TimeUtils.millis2String(ed, new SimpleDateFormat("MMM", Locale.ENGLISH));

            String st_d = TimeUtils.millis2String(st, new SimpleDateFormat("d", Locale.ENGLISH));
            String ed_d = TimeUtils.millis2String(ed, new SimpleDateFormat("d", Locale.ENGLISH));

            // When both ends share a month, one month name is shown, e.g. Mar.5-11; otherwise both
            // ends are spelled out, e.g. Feb.26-Mar.4.
            if (st_M.equals(ed_M)){
                return st_M.concat(".").concat(st_d).concat("-").concat(ed_d);
            }else {
                return st_full.concat("-").concat(ed_full);
            }

        }else {
            return weekKeyStart.concat("-").concat(weekKeyEnd);
        }
    }

    public static String getStartDayOfWeekNo(int year, int weekNo) {
        // The calendar is set to a Sunday of the requested year before the week is set, so the
        // result is the Sunday of week weekNo, formatted as dd/MM.
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        cal.add(Calendar.DAY_OF_WEEK, 0);
        int day = cal.get(Calendar.DATE);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        int month = cal.get(Calendar.MONTH) + 1;
        String m_day = addZeroBlowTen(day);
        String m_month = addZeroBlowTen(month);
        return m_day.concat("/").concat(m_month);
    }

    public static String getEndDayOfWeekNo(int year, int weekNo) {
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        // Six days after that Sunday is the Saturday ending the week. Calendar rolls the day and
        // month over, so a week spanning two months ends in the later one.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) +1;
        String m_day = addZeroBlowTen(day);
        String m_month = addZeroBlowTen(month);
        return m_day.concat("/").concat(m_month);
    }


    /**
     * The week, month and day fields from the current time stay in place. Callers set WEEK_OF_YEAR
     * afterwards, and that field together with DAY_OF_WEEK decides the date.
     */
    public static Calendar getCalendarFormYear(int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.YEAR, year);
        return cal;
    }

    /**
     * Single digits get a leading zero: 7 gives 07, and 12 stays 12.
     */
    public static String addZeroBlowTen(int num) {
        if (num < 10) {
            return "0".concat(String.valueOf(num));
        } else {
            return String.valueOf(num);
        }
    }

    public static String convertSecondsToTime(long seconds) {
        String timeStr = "00:00";
        // Zero or negative input keeps the 00:00 default.
        if (seconds <= 0) {

        } else {
            int second = (int) seconds;
            int minute = second / 60;

            // Under an hour the result is mm:ss, e.g. 125 gives 02:05. From an hour on it is
            // HH:mm:ss, e.g. 3725 gives 01:02:05, and 100 hours or more is capped at 99:59:59.
            if (minute < 60) {
                second = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds are recomputed from the original long rather than taken as second %
                // 60; both give 5 for 3725.
                second = (int) (seconds - hour * 3600 - minute * 60);
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }


    public static String convertSecondsToFormat(long seconds, String format) {

        // An empty or null format returns an empty string before any date is built.
        if (TextUtils.isEmpty(format)) {
            return "";
        }

        //根据时间戳创建一个时间对象
        Date date = new Date(seconds);

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * Values 0 to 9 get a leading zero; other values, negatives included, are printed as they are.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Sets the same MM/yyyy month key and year key as AddMonthKeyForHeight; no week key is stored.
     */
    public static void addHeightAvgKey(HeightInfo heightInfo) {
        Calendar cal = Calendar.getInstance();// 获取当前日期
        cal.setTimeInMillis(heightInfo.getMeasured_time() * 1000L);
        int week = cal.get(Calendar.WEEK_OF_YEAR);//周
        int month = cal.get(Calendar.MONTH) + 1;//月
        int year = cal.get(Calendar.YEAR);//年
        if (month < 10) {
            heightInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            heightInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }
        heightInfo.setYear(String.valueOf(year));
    }

}
