/*
 * Turns a message timestamp into a display label relative to the current time, which comes from
 * JCoreInterface.getReportTime(). Both instants are formatted with the pattern in the
 * jmui_time_format_accuracy resource. The parts are then cut out at fixed character positions and
 * compared as year, month and day. getTime gives a short label: time of day, yesterday, the day
 * before, a weekday, month-day, or year-month-day. getDetailTime walks the same decision tree and
 * adds the hour and minute to each label.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.dorladex.zenggu.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * @describe 解析日期，把它们格式化为特定格式时间，
 * 如:10:00,昨天,前天,星期X,yyyy-M-d
 */

public class TimeFormat {

    private Context mContext;
    /**
     * Milliseconds since the epoch, as java.sql.Date's constructor expects.
     */
    private long mTimeStamp;

    public TimeFormat(Context context, long dateTime) {
        mContext = context;
        mTimeStamp = dateTime;
    }

    /**
     * 获取消息列表需要展示的时间格式
     *
     * @return date string
     */
    public String getTime() {
        // The substrings below need the pattern to put a four-digit year at 0–3, a two-digit month
        // at 5–6, the day at 8–9, the hour at 11–12 and the minute at 14–15; otherwise substring
        // or parseInt throws.
        String date = mContext.getString(R.string.jmui_time_format_accuracy);
        Date msgDate = new Date(mTimeStamp);
        String msgTime = format(msgDate,date);
        String msgYear = msgTime.substring(0, 4);
        // Parsed to int, so labels built from month and day lose leading zeros: "03" becomes 3.
        int msgMonth = Integer.parseInt(msgTime.substring(5, 7));
        int msgDay = Integer.parseInt(msgTime.substring(8, 10));
        String msgHour = msgTime.substring(11, 13);
        String msgMinute = msgTime.substring(14, 16);
        // Multiplied by 1000 below, so the code treats this value as seconds, unlike mTimeStamp.
        long nowDate = JCoreInterface.getReportTime();
        String nowTime = format(new Date(nowDate*1000),date);
        String nowYear = nowTime.substring(0, 4);
        int nowMonth = Integer.parseInt(nowTime.substring(5, 7));
        int nowDay = Integer.parseInt(nowTime.substring(8, 10));
        String nowHour = nowTime.substring(11, 13);
        String nowMinute = nowTime.substring(14, 16);
        String time = "";
        // Splits the gap into days, hours, minutes and seconds; a gap of 90,061,000 ms gives 1
        // day, 1 hour, 1 minute, 1 second.
        long diffInMills = nowDate * 1000 - mTimeStamp;
        long diffInDays = diffInMills / (24 * 60 * 60 * 1000);
        long diffInHours = diffInMills / (60 * 60 * 1000) - 24 * diffInDays;
        long diffInMins = diffInMills / (60 * 1000) - 24 * diffInDays * 60 - 60 * diffInHours;
        long diffInSecond = diffInMills / 1000 - diffInDays * 24 * 60 * 60 - 60 * diffInHours * 60
                - 60 * diffInMins;
        // A different year shows year-month-day with no leading zeros on month or day, for example
        // year "-3-5".
        if (!msgYear.equals(nowYear)) {
            time = msgYear+"-"+msgMonth+"-"+msgDay;
        } else if (msgMonth == nowMonth) {
            if (msgDay == nowDay) {
                // Hour and minute stay strings, so leading zeros are kept, for example "09:05".
                time = msgHour + ":" + msgMinute;
            } else if (nowDay - msgDay == 1) {
                time = "昨天";
            } else if (nowDay - msgDay == 2) {
                time = "前天";
            } else if (nowDay - msgDay > 2 && nowDay - msgDay < 8) {
                int week = 0;
                week = msgDate.getDay();
                if (week == 1) {
                    time = mContext.getString(R.string.jmui_monday);
                } else if (week == 2) {
                    time = mContext.getString(R.string.jmui_tuesday);
                } else if (week == 3) {
                    time = mContext.getString(R.string.jmui_wednesday);
                } else if (week == 4) {
                    time = mContext.getString(R.string.jmui_thursday);
                } else if (week == 5) {
                    time = mContext.getString(R.string.jmui_friday);
                } else if (week == 6) {
                    time = mContext.getString(R.string.jmui_saturday);
                } else {
                    time = mContext.getString(R.string.jmui_sunday);
                }
            } else {
                // Reached when the message is more than seven days back, or when its day is after
                // today's, where the difference is negative.
                time = msgMonth + "-" + msgDay;
            }

        } else if (nowMonth - msgMonth != 1) {
            time = msgMonth + "-" + msgDay;
        } else if (msgMonth == 1 || msgMonth == 3 || msgMonth == 5
                || msgMonth == 7 || msgMonth == 8 || msgMonth == 10
                || msgMonth == 12) {
            if ((nowDay == 1 && msgDay == 30) || (nowDay == 2 && msgDay == 31)) {
                time = "前天";
            } else if (nowDay == 1 && msgDay == 31) {
                time = "昨天";
            } else {
                time = msgMonth + "-" + msgDay;
            }
        } else if (msgMonth == 2) {
            int year = Integer.parseInt(msgYear);
            // Gregorian leap rule: divisible by 4 but not 100, or divisible by 400. A year
            // divisible by 400 gets 29 days; one divisible by 100 but not 400 gets 28.
            int febLast = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            if ((nowDay == 1 && msgDay == febLast - 1) || (nowDay == 2 && msgDay == febLast)) {
                time = "前天";
            } else if (nowDay == 1 && msgDay == febLast) {
                time = "昨天";
            } else {
                time = msgMonth + "-" + msgDay;
            }
        } else if (msgMonth == 4 || msgMonth == 6 || msgMonth == 9
                || msgMonth == 11) {
            // Same checks as for 31-day months, with 30 as the last day.
            if ((nowDay == 1 && msgDay == 29) || (nowDay == 2 && msgDay == 30)) {
                time = "前天";
            } else if (nowDay == 1 && msgDay == 30) {
                time = "昨天";
            } else {
                time = msgMonth + "-" + msgDay;
            }
        }

        return time;
    }

    /**
     * Uses the same branches as getTime, but each label except the same-day one gets " HH:mm"
     * added, and the different-year case gives the full year-month-day plus time.
     */
    public String getDetailTime() {
        String date = mContext.getString(R.string.jmui_time_format_accuracy);
        Date msgDate = new Date(mTimeStamp);
        String msgTime = format(msgDate,date);
        String msgYear = msgTime.substring(0, 4);
        int msgMonth = Integer.parseInt(msgTime.substring(5, 7));
        int msgDay = Integer.parseInt(msgTime.substring(8, 10));
        String msgHour = msgTime.substring(11, 13);
        String msgMinute = msgTime.substring(14, 16);
        long nowDate = JCoreInterface.getReportTime();
        String nowTime = format(new Date(nowDate*1000),date);
        String nowYear = nowTime.substring(0, 4);
        int nowMonth = Integer.parseInt(nowTime.substring(5, 7));
        int nowDay = Integer.parseInt(nowTime.substring(8, 10));
        String nowHour = nowTime.substring(11, 13);
        String nowMinute = nowTime.substring(14, 16);
        String time = "";
        long diffInMills = nowDate * 1000 - mTimeStamp;
        long diffInDays = diffInMills / (24 * 60 * 60 * 1000);
        long diffInHours = diffInMills / (60 * 60 * 1000) - 24 * diffInDays;
        long diffInMins = diffInMills / (60 * 1000) - 24 * diffInDays * 60 - 60 * diffInHours;
        long diffInSecond = diffInMills / 1000 - diffInDays * 24 * 60 * 60 - 60 * diffInHours * 60
                - 60 * diffInMins;
        if (!msgYear.equals(nowYear)) {
            // For example a message from another year shows as year "-3-5 09:05".
            time = msgYear + "-" + msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
        } else if (msgMonth == nowMonth) {
            if (msgDay == nowDay) {
                time = msgHour + ":" + msgMinute;
            } else if (nowDay - msgDay == 1) {
                time = "昨天" + " " + msgHour + ":" + msgMinute;
            } else if (nowDay - msgDay == 2) {
                time = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (nowDay - msgDay > 2 && nowDay - msgDay < 8) {
                // Weekday names come from string resources, while the yesterday and day-before
                // labels are literals.
                int week = 0;
                week = msgDate.getDay();
                if (week == 1) {
                    time = mContext.getString(R.string.jmui_monday) + " " + msgHour + ":" + msgMinute;
                } else if (week == 2) {
                    time = mContext.getString(R.string.jmui_tuesday) + " " + msgHour + ":" + msgMinute;
                } else if (week == 3) {
                    time = mContext.getString(R.string.jmui_wednesday) + " " + msgHour + ":" + msgMinute;
                } else if (week == 4) {
                    time = mContext.getString(R.string.jmui_thursday) + " " + msgHour + ":" + msgMinute;
                } else if (week == 5) {
                    time = mContext.getString(R.string.jmui_friday) + " " + msgHour + ":" + msgMinute;
                } else if (week == 6) {
                    time = mContext.getString(R.string.jmui_saturday) + " " + msgHour + ":" + msgMinute;
                } else {
                    time = mContext.getString(R.string.jmui_sunday) + " " + msgHour + ":" + msgMinute;
                }
            } else {
                time = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }

        } else if (nowMonth - msgMonth != 1) {
            time = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
        } else if (msgMonth == 1 || msgMonth == 3 || msgMonth == 5
                || msgMonth == 7 || msgMonth == 8 || msgMonth == 10
                || msgMonth == 12) {
            if ((nowDay == 1 && msgDay == 30) || (nowDay == 2 && msgDay == 31)) {
                time = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (nowDay == 1 && msgDay == 31) {
                time = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                time = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        } else if (msgMonth == 2) {
            int year = Integer.parseInt(msgYear);
            int febLast = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            if ((nowDay == 1 && msgDay == febLast - 1) || (nowDay == 2 && msgDay == febLast)) {
                time = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (nowDay == 1 && msgDay == febLast) {
                time = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                time = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        } else if (msgMonth == 4 || msgMonth == 6 || msgMonth == 9
                || msgMonth == 11) {
            // The 30-day month case with the hour and minute added.
            if ((nowDay == 1 && msgDay == 29) || (nowDay == 2 && msgDay == 30)) {
                time = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (nowDay == 1 && msgDay == 30) {
                time = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                time = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        }

        return time;
    }

    /**
     * 把日期转为特定格式的字符串
     */
    public static String format(Date date, String format) {
        // A new SimpleDateFormat per call, using the default locale and time zone. java.sql.Date
        // extends java.util.Date, so it formats here as a normal date.
        return new SimpleDateFormat(format).format(date);
    }

}
