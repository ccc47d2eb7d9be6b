/*
 * Date and time helpers for the default time zone, built on android.text.format.Time for clock
 * checks and on Calendar and SimpleDateFormat for comparing and formatting dates. Each call reads
 * the clock again or takes an explicit timestamp, so no state is shared between calls. Time months
 * are 0-based, hence the +1 wherever a month is shown.
 */
package com.melvelix.common.utils;

import android.app.AlarmManager;
import android.text.format.Time;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * True only during the first minute of day 1 of the month (00:00).
     */
    public static boolean isMonthStart(){
        Time curTime = getCurrentTime();
        int day = curTime.monthDay;
        int hour = curTime.hour;
        int minute = curTime.minute;

        if (day == 1 && hour == 0 && minute == 0){
            return true;
        }

        return false;
    }
    /**
     * True at any moment on day 1 of the month that holds the timestamp.
     */
    public static boolean isMonthStart(long  timestamp){
        Time curTime = new Time(Time.getCurrentTimezone());
        curTime.set(timestamp);
        int day = curTime.monthDay;


        if (day == 1 ){
            return true;
        }

        return false;
    }

    /**
     * True at any moment on day 1 of the current month.
     */
    public static  boolean isMonthEnd(){
        Time curTime = getCurrentTime();
        int day = curTime.monthDay;
        return day == 1;
    }

    public static  boolean isTodayStart(){
        Time curTime = getCurrentTime();
        int hour = curTime.hour;
        int minute = curTime.minute;
        return hour == 0 && minute == 0;

    }

    public static  boolean isTodayEnd(){
        Time curTime = getCurrentTime();
        int hour = curTime.hour;
        int minute = curTime.minute;

        // The window runs from 23:31 through 00:19: for example, 23:30 gives false, 23:31 true,
        // 00:19 true and 00:20 false.
        return hour == 23 && minute > 30 || hour == 0 && minute < 20;
    }

    public static int getCurMonthMaxDay(){
        Time curTime = getCurrentTime();
        return curTime.getActualMaximum(Time.MONTH_DAY);
    }

    public static int  getCurrentHour(){
        Time curTime = getCurrentTime();
        return curTime.hour;
    }

    public static Time getCurrentTime(){
        Time curTime = new Time(Time.getCurrentTimezone());
        curTime.set(System.currentTimeMillis());
        return curTime;
    }

    public static Time getYesterDayTime(){
        Time curTime = new Time(Time.getCurrentTimezone());
        curTime.set(System.currentTimeMillis() - AlarmManager.INTERVAL_DAY );
        return curTime;
    }

    public static boolean isCurrentHourStart() {
        Time  sysTime = getCurrentTime();
        return sysTime.minute == 0 ;

    }

    /**
     * Returns the next time whose minute is 55, keeping the current seconds. For example, 10:20:30
     * steps minute by minute to 10:55:30.
     */
    public static long  roundToLastMin() {
        Time  sysTime = getCurrentTime();
        // From minute 55 on, jumping 50 minutes lands in minutes 45 to 54 of the next hour, so the
        // loop then finds that hour's :55. For example, 10:57:10 becomes 11:47:10 and then
        // 11:55:10.
        if(sysTime.minute >= 55){
             sysTime.set(System.currentTimeMillis() + 60 * 50 * 1000);
        }
        while(sysTime.minute < 55) {
            long timestamp = sysTime.toMillis(true);
            sysTime.set(timestamp + 60 * 1000) ;

        }
        return sysTime.toMillis(true);
    }

    public static int getCurrentDay() {
        Time  sysTime = getCurrentTime();
        return sysTime.monthDay;
    }

    public static int getCurrentMonth() {
        Time  sysTime = getCurrentTime();
        return sysTime.month + 1;
    }

    // Times before 08:00 count as the previous day.
    public static String getRealDateStr(long curTime) {
        Time  sysTime = new Time(Time.getCurrentTimezone());
        sysTime.set(curTime);
        int hour = sysTime.hour;
        // For example, 03:00 on the 5th is reported as the 4th, while 08:00 on the 5th stays the
        // 5th.
        if (hour >= 0 && hour <8 ) {
            sysTime.set(curTime - AlarmManager.INTERVAL_DAY);
        }
        // Month and day are padded to two digits, giving yyyy-MM-dd.
        DecimalFormat df = new DecimalFormat("00");
        return sysTime.year + "-" + df.format(sysTime.month + 1)
                + "-" + df.format(sysTime.monthDay);
    }


    /**
     * Returns midnight at the start of the day after curTime: for example, 15:00 on the 5th gives
     * 00:00 on the 6th.
     */
    public static long getDayStartMillis(long curTime){
        Time  cal = new Time(Time.getCurrentTimezone());
        long dayMillis = AlarmManager.INTERVAL_DAY;
        cal.set(curTime + dayMillis);
        cal.set(0, 0, 0,cal.monthDay,cal.month,cal.year);

        return cal.toMillis(true);
    }

    /**
     * Milliseconds from curTime until one minute past the next midnight: for example, 23:00 gives
     * 3,600,000 + 60,000 = 3,660,000.
     */
    public static long get0TimeGap(long curTime){
        long startOfDay = getDayStartMillis(curTime);
        return startOfDay + 60 * 1000 - curTime;
    }

    public static String getCurrentMonthStr() {
        Time sysTime = getCurrentTime();
        // The month is not padded, so month 3 appears as "3".
        return sysTime.year + "-" + (sysTime.month + 1);
    }

    public static boolean isToday(Date date) {
        boolean res = false;
        if (date != null) {
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            Calendar presentCal = Calendar.getInstance();
            // Matching the day of year alone is not enough, so the year is compared as well.
            if (dateCal.get(Calendar.DAY_OF_YEAR) == presentCal
                    .get(Calendar.DAY_OF_YEAR)
                    && dateCal.get(Calendar.YEAR) == presentCal.get(Calendar.YEAR)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * True only when strictly more than the given minutes have passed since date; null gives
     * false. The limit is computed in int, so minutes must stay below about 35,791.
     */
    public static boolean isOverTime(Date date,int minutes) {
        boolean res = false;
        if (date != null) {
            Calendar presentCal = Calendar.getInstance();
            if (presentCal.getTimeInMillis() - date.getTime() > minutes*60*1000) {
                res = true;
            }
        }
        return res;
    }

    /**
     * If value does not parse, a stack trace is printed and the current date is returned instead.
     */
    public static Date parseChineseDate(String value) {
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年M月d日", Locale.CHINESE);
        Date date;
        try {
            date = sdf1.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        return date;
    }

    public static String getDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy/MM/dd",
                Locale.US);
        // A null date formats as today.
        return sdf.format(date == null ? new Date() : date);
    }

    public static String getParaDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd",
                Locale.US);
        return sdf.format(date == null ? new Date() : date);
    }

    public static Date parseParaDate(String value) {
        final SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyyMMdd",
                Locale.US);
        Date date;
        try {
            date = sdf1.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        return date;
    }

    /**
     * A timestamp of zero or less gives false; otherwise both month and year must match.
     */
    public static boolean isSameMonth(long lastTs, long curTs) {
        boolean res = false;
        if (lastTs > 0 && curTs > 0) {
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastTs);
            int lastMonth = lastCal.get(Calendar.MONTH);
            Calendar curCal = Calendar.getInstance();
            curCal.setTimeInMillis(curTs);
            int curMonth = curCal.get(Calendar.MONTH);
            if (lastMonth == curMonth && lastCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Compares the formatted yyyy/MM/dd strings, so a null Date counts as today.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        String s1 = getDateString(d1);
        String s2 = getDateString(d2);
        return s1.equals(s2);
    }

    public static boolean isSameDay(long d1, long d2) {
        // Values below 1000 ms are treated as unset and never match.
        if (d1 < 1000L || d2 < 1000L) {
            return false;
        }
        return isSameDay(new Date(d1), new Date(d2));
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a Chinese weekday name; a null Calendar gives the Monday name.
     */
    public static String getWeek(Calendar c) {
        String week = "星期一";
        if (c == null) {
            return week;
        }
        if (Calendar.MONDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期一";
        } else if (Calendar.TUESDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期二";
        } else if (Calendar.WEDNESDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期三";
        } else if (Calendar.THURSDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期四";
        } else if (Calendar.FRIDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期五";
        } else if (Calendar.SATURDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期六";
        } else if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
            week = "星期日";
        }
        return week;
    }
}
