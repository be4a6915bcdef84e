/*
 * Provides static helpers to parse and format timestamps with SimpleDateFormat, either in a
 * caller-given time zone or in a shared app zone held in a static field. That field starts as the
 * fixed GMT+08 zone, and setAppTimeZone replaces it for every later call that passes no zone. The
 * two-argument parse and format overloads, the null-returning string-to-Date helpers and
 * formatMatchData all read that shared zone. formatMatchData compares a timestamp with the time
 * from ConfigManager to pick a "今天" (today), "明天" (tomorrow) or month-day label. formattedTime
 * turns a count of seconds into mm:ss text.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.ConfigManager;

/**
 * Date Utilities.
 */
public class DateUtils2 {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Mutable static state shared by every caller in the process; each parse and format overload
     * that takes no TimeZone reads it at call time, so calling setAppTimeZone changes the results
     * of all later calls.
     */
    private static transient TimeZone appTimeZone = getServerTimeZone();

    public static void setAppTimeZone(@NonNull TimeZone timeZone) {
        appTimeZone = timeZone;
    }

    public static TimeZone getAppTimeZone() {
        return appTimeZone;
    }

    /**
     * Builds a new TimeZone for the fixed-offset ID "GMT+08" on every call; the result does not
     * depend on appTimeZone.
     */
    public static TimeZone getServerTimeZone() {
        return TimeZone.getTimeZone("GMT+08");
    }

    /**
     * 本地时区时间转换成服务器时区时间
     */
    public static long convertLocalTimeZoneToServer(long date) {
        try {
            // Prints the instant as minute-precision wall-clock text in the device zone, then
            // reads the same text back as if it were server-zone time. Example with a UTC device:
            // 10:30:45 UTC becomes text "…10:30", which parsed as GMT+8 is 02:30 UTC, so seconds
            // and milliseconds are dropped. Any exception returns the input unchanged.
            SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_MINUTE);
            formatter.setTimeZone(TimeZone.getDefault());
            String currentTime = formatter.format(date);
            formatter.setTimeZone(DateUtils2.getServerTimeZone());
            Date pasTime = formatter.parse(currentTime);
            return pasTime.getTime();
        } catch (Exception e) {
            return date;
        }
    }

    public static long parseTimeByServerTimeZone(@NonNull String formatString, @NonNull String dateString) throws ParseException {
        return parse(formatString, dateString, getServerTimeZone());
    }

    public static long parse(@NonNull String formatString, @NonNull String dateString) throws ParseException {
        return parse(formatString, dateString, getAppTimeZone());
    }

    /**
     * A new SimpleDateFormat is built per call, so no formatter state is shared between callers; a
     * ParseException from parse propagates to the caller.
     */
    public static long parse(@NonNull String formatString, @NonNull String dateString, TimeZone timeZone) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        sdf.setTimeZone(timeZone);
        return sdf.parse(dateString).getTime();
    }

    /**
     * @param formatString return string format of the given date
     * @param day          date to format
     * @return formatted date by given format
     */
    public static String format(String formatString, long day) {
        return format(formatString, day, getAppTimeZone());
    }


    /**
     * @param formatString return string format of the given date
     * @param day          date to format
     * @return formatted date by given format
     */
    public static String format(String formatString, long day, TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        sdf.setTimeZone(timeZone);
        return sdf.format(day);
    }

    public static String formatNewsRequestDate(Calendar date) {
        // Formats in the shared app zone, not in the Calendar's own zone.
        return format("yyyy/MM/dd", date.getTimeInMillis());
    }

    public static Date formatStrToDate(String dateText) {
        // Null or empty text and unparseable text both give null instead of an exception, so
        // callers must null-check.
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        try {
            return new Date(parse(DATE_FORMAT, dateText));
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date formatExactStrToDate(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        try {
            // Same contract as formatStrToDate, but the text must carry seconds as in TIME_FORMAT.
            return new Date(parse(TIME_FORMAT, dateText));
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 传入秒，转换为 mm:ss 比如  00:03
     *
     * @param time 秒数
     * @return mm:ss 格式的时间
     */
    public static String formattedTime(long time) {
        // Whole hours are discarded first, so only the minutes and seconds within the hour remain.
        // Example: 3725 s gives 3725 % 3600 = 125, minute 2, second 5, result "02:05".
        long second = time % 3600;
        long minute = second / 60;
        second = second % 60;
        String result = "";
        if (minute < 10) {
            result += "0" + minute;
        } else {
            result += minute + "";
        }
        result += ":";
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second + "";
        }
        return result;
    }

    public static String formatMatchData(long date){
        // Zero or negative timestamps, and any exception below, yield an empty string.
        if (date > 0) {
            try {
                Calendar matchFormatTime = Calendar.getInstance();         //竞赛时间
                matchFormatTime.setTimeZone(getAppTimeZone());
                matchFormatTime.setTimeInMillis(date);
                Calendar currentTime = Calendar.getInstance();           // 当前时间
                currentTime.setTimeZone(getAppTimeZone());
                // Both calendars use the app zone, so the same-day checks compare calendar days in
                // one zone; "now" comes from ConfigManager.getStandCurrentTime() rather than the
                // device clock.
                currentTime.setTimeInMillis(ConfigManager.getStandCurrentTime());


                //与当前时间同一天
                boolean isSampleCurrent = isSampleDay(matchFormatTime, currentTime);
                if (isSampleCurrent) {
                    return DateUtils2.format("今天 HH:mm", date);
                }

                //当前时间的+1天
                currentTime.add(Calendar.DAY_OF_MONTH, 1);
                // The add above mutates currentTime to the next day; Calendar rolls month and year
                // over, so the last day of a month still matches the 1st of the next.
                boolean isSampleNext = isSampleDay(matchFormatTime, currentTime);
                if (isSampleNext) {
                    return DateUtils2.format("明天 HH:mm", date);
                }

                //其余时间
                return DateUtils2.format("MM-dd HH:mm", date, getAppTimeZone());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Two calendars count as the same day only when YEAR, MONTH and DATE all match, each read in
     * that calendar's own time zone.
     */
    private static boolean isSampleDay(Calendar matchTime, Calendar currTime) {
        boolean isSampleYear = matchTime.get(Calendar.YEAR) == currTime.get(Calendar.YEAR);
        boolean isSampleMonth = matchTime.get(Calendar.MONTH) == currTime.get(Calendar.MONTH);
        boolean isSampleDay = matchTime.get(Calendar.DATE) == currTime.get(Calendar.DATE);
        return (isSampleYear && isSampleMonth && isSampleDay);
    }
}
