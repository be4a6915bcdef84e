/*
 * Converts between millisecond timestamps, second-based server timestamps and text in several
 * patterns, and builds relative labels for lists and chat. Most relative labels go through
 * friendlyTime(String): callers first render their input as a "yyyy-MM-dd HH:mm:ss" string, toDate
 * parses it back, and the result is compared with ConfigManager.getStandCurrentTime() rather than
 * the device clock. Parse and number failures are mostly caught and turned into a fallback value
 * (the input, an empty string or 0) instead of being thrown. Each SimpleDateFormat is created per
 * call or per thread, so no formatter instance is shared across threads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class DateTimeUtils {

    /**
     * Public and mutable: whatever pattern is stored here is used by formatDate(long), and so by
     * friendlyTime's label for dates outside the current year.
     */
    public static String defaultPattern = "yyyy-MM-dd kk:mm";

    /**
     * Gives each thread its own SimpleDateFormat, because one SimpleDateFormat instance is not
     * safe to share between threads.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatHolder =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    public static String formatDate(Date date) {

        return formatDate(date.getTime());
    }

    public static String formatNumber(float number) {
        // Uses the default locale, so the decimal separator can vary; 3.14159f gives "3.14" with a
        // dot separator.
        return String.format("%.2f", number);
    }

    /**
     * 将java时间转换为格式化的时间
     */
    public static String formatDate(long time) {
        return String.valueOf(DateFormat.format(defaultPattern, time));
    }

    public static String showFormatDate(Date date) {
        return String.valueOf(DateFormat.format("MM-dd kk:mm", date));
    }

    /**
     * 将PHP后台返回的时间转换为格式化的时间
     */
    public static String formatPHPDateForForum(String time) {
        try {
            long javaTime = phpTimetoJavaTime(Long.parseLong(time));
            return friendlyTime(String.valueOf(DateFormat.format("yyyy-MM-dd HH:mm:ss", javaTime)));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将PHP后台返回的时间转换为格式化的时间
     */
    public static String formatPHPDate(long time) {
        try {
            time = phpTimetoJavaTime(time);
            return friendlyTime(String.valueOf(DateFormat.format("yyyy-MM-dd HH:mm:ss", time)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * java时间转成PHP后台的时间
     */
    public static long javaTimetoPHPTime(long phpTime) {
        return phpTime / 1000;
    }

    /**
     * 返回服务器格式时间
     */
    public static long getCurrentPHPTime() {
        return javaTimetoPHPTime(System.currentTimeMillis());
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(double size) {
        String[] UNIT = {"B", "KB", "MB", "G", "T"};
        String ret = "";
        for (int i = 0; i < UNIT.length; i++) {
            if (size < 1024) {
                double temp = size % 1;
                ret = (temp < 0.01 ? String
                        .format(Locale.getDefault(), "%.0f", size) : String.format(Locale.getDefault(),"%.2f",
                        size))
                        + UNIT[i];
                break;
            }
            size = size / 1024;
        }

        return ret;
    }

    /**
     * 获取友好的时间提醒
     */
    public static String friendlyTime(String time) {
        try {
            Date date = toDate(time);
            Calendar inputTime = Calendar.getInstance();
            inputTime.setTime(date);
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeInMillis(ConfigManager.getStandCurrentTime());
            long lTime = currentTime.getTimeInMillis()
                    - inputTime.getTimeInMillis();
            boolean isCurrentYear = inputTime.get(Calendar.YEAR) == currentTime.get(
                    Calendar.YEAR);
            if (lTime >= 0) {
                if (lTime < 60 * 1000) {
                    return "刚刚";
                } else if (lTime < 60 * 60 * 1000) {
                    // Whole minutes, truncated: a gap of 125000 ms gives 2.
                    return lTime / (60 * 1000) + "分钟前";
                } else {
                    // 在今天
                    currentTime.set(Calendar.HOUR_OF_DAY, 0);// 凌晨
                    currentTime.set(Calendar.MINUTE, 0);
                    currentTime.set(Calendar.SECOND, 0);
                    currentTime.set(Calendar.MILLISECOND, 0);
                    if (!inputTime.before(currentTime)) {
                        // Truncated hours: a gap of 3.5 hours gives 3.
                        return lTime / (60 * 60 * 1000) + "小时前";
                    }

                    // Moves the marker from today's midnight back to yesterday's midnight, so this
                    // branch covers the whole previous calendar day.
                    currentTime.add(Calendar.DATE, -1);// 昨天
                    if (!inputTime.before(currentTime)) {
                        return "昨天" + DateFormat.format("kk:mm", inputTime);
                    }
                    // Dates in the current year drop the year; other years use defaultPattern.
                    return isCurrentYear ? showFormatDate(date) : formatDate(date);
                }
            } else {
                return isCurrentYear ? showFormatDate(date) : formatDate(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 毫秒时间戳的友好时间提醒，规则同 friendlyTime(String)
     */
    public static String friendlyTime(long time) {
        // Formats to a seconds-precision string so it can reuse the string version; the
        // milliseconds are dropped.
        return friendlyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
    }

    /**
     * Accepts an order time either without a year ("MM-dd HH:mm") or with one ("yyyy-MM-dd
     * HH:mm"), then goes through friendlyTime. The short form parses into the epoch year, so it is
     * moved into the ConfigManager clock's current year before comparing.
     */
    public static String orderTimeToFriendlyTime(String time) {
        Date date = null;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm");
            date = fmt.parse(time);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(ConfigManager.getStandCurrentTime());
            // Date.setYear takes the year minus 1900.
            int w = now.get(Calendar.YEAR) - 1900;
            date.setYear(w);
            // Pushing the time to second 59 makes an order stamped in the current minute count as
            // not yet past. For example, 10:05 becomes 10:05:59, which is at or after a current
            // 10:05:30, so the "just now" label is returned.
            date.setSeconds(59);
            if (date.getTime() >= now.getTimeInMillis()) {
                return "刚刚";
            }
        } catch (Exception e) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                date = fmt.parse(time);
            } catch (ParseException e1) {
                // A ParseException here leaves date null, so the check below returns the input
                // unchanged.
                e1.printStackTrace();
            } catch (Exception e1) {
                return time;
            }
        }

        try {
            if (date == null) {
                return time;
            }

            // Re-rendered with seconds so that toDate's first pattern accepts it.
            String time2 = String.valueOf(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
            return friendlyTime(time2);
        } catch (Exception e) {
            return time;
        }
    }

    // 聊天室使用的格式化方法
    public static String chat_room_friendly_time_v2(String time) {
        // Shows HH:mm when the date (year and day) equals that of ConfigManager's time. Otherwise
        // it shows the full date.
        try {
            // If parsing fails, toDate returns null, the following calls throw, and the catch
            // returns the input text.
            Date date = toDate(time);
            Calendar inputTime = Calendar.getInstance();
            inputTime.setTime(date);
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeInMillis(ConfigManager.getStandCurrentTime());
            boolean isToday = inputTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)
                    && inputTime.get(Calendar.DAY_OF_YEAR) == currentTime.get(Calendar.DAY_OF_YEAR);
            return isToday ? String.valueOf(DateFormat.format("HH:mm", date)) : String.valueOf(DateFormat.format(
                    "yyyy-MM-dd kk:mm", date));
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Tries the seconds pattern first and falls back to the minute pattern. Returns null when both
     * fail, which callers must handle.
     */
    public static Date toDate(String time) {
        Date date = null;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = fmt.parse(time);
        } catch (Exception e) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                date = fmt.parse(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        return date;
    }


    /**
     * 当前时间加上指定天数
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String currentTimeAddDay(String day) {
        try {
            int day1 = Integer.parseInt(day);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, day1);
            return sdf.format(calendar.getTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }


    }

    public static String getFormatDate(long time) {
        return String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm", time));
    }

    public static String getFormatDate(long time, String pattern) {
        return String.valueOf(DateFormat.format(pattern, time));
    }

    /**
     * Parses time with the pattern and returns its milliseconds, or 0 when it does not parse.
     */
    public static long getParserTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Null, empty and non-numeric input all give 0, so a result of 0 cannot tell those cases apart
     * from a real "0".
     */
    public static int parseStringToInt(String str) {

        if (TextUtils.isEmpty(str)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public static long getTimeMillis(String str) {
        // Expects a literal 'T' between date and time, followed by a zone name or offset. Returns
        // 0 when parsing fails.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        try {
            Date date = format1.parse(str);
            long timeMillis = date.getTime();
            return timeMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 星期几
     *
     * @param c 日期
     * @return String 星期
     */
    public static String getWeek(Calendar c) {
        // The "today" label comes from the device clock through DateUtils.isToday and takes
        // priority over the weekday name.
        if (DateUtils.isToday(c.getTimeInMillis())) {
            return "今天";
        } else {
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    return "星期一";
                case Calendar.TUESDAY:
                    return "星期二";
                case Calendar.WEDNESDAY:
                    return "星期三";
                case Calendar.THURSDAY:
                    return "星期四";
                case Calendar.FRIDAY:
                    return "星期五";
                case Calendar.SATURDAY:
                    return "星期六";
                case Calendar.SUNDAY:
                    return "星期日";
            }
        }
        return "";
    }

    /**
     * Same weekday mapping as getWeek, without the today check.
     */
    public static String getWeek2(Calendar c) {
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            case Calendar.SUNDAY:
                return "星期日";
        }
        return "";
    }

    public static Date yyyMMDDToDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(time);
        return date;
    }

    /**
     * Parses and re-formats with the same pattern, which zero-pads single-digit month and day.
     * Lenient parsing rolls out-of-range fields over. Any failure returns the input.
     */
    public static String yyyMMDDToDateString(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String format2 = format.format(yyyMMDDToDate(time));
            return format2;
        } catch (Exception e) {
            return time;
        }
    }

    public static String yyMMDDToDateString(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
            Date date = format.parse(time);
            String dateStr = new SimpleDateFormat("yy-MM-dd").format(date);
            return dateStr;
        } catch (Exception e) {
            return time;
        }
    }

    public static String getFormatHHmm(long time) {
        return String.valueOf(DateFormat.format("HH:mm", time));
    }

    public static String getFormatMMdd(long date){
        return String.valueOf(DateFormat.format("MM月dd日", date));
    }

    public static boolean isSameDay(long time1, long time2) {
        // Formats both timestamps to a day string in the default time zone, so two times count as
        // the same day only when their calendar date matches, not when they are less than 24 hours
        // apart.
        String date1 = String.valueOf(DateFormat.format("yyyy年MM月dd日", time1));
        String date2 = String.valueOf(DateFormat.format("yyyy年MM月dd日", time2));
        return TextUtils.equals(date1, date2);
    }

    /**
     * Compares by calendar day only and returns -1, 0 or 1 through Date.compareTo. If the round
     * trip fails, it falls back to comparing the raw milliseconds.
     */
    public static int compateTo(long time1, long time2) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date1 = fmt.parse(String.valueOf(DateFormat.format("yyyy年MM月dd日", time1)));
            Date date2 = fmt.parse(String.valueOf(DateFormat.format("yyyy年MM月dd日", time2)));
            return date1.compareTo(date2);

        } catch (Exception e) {
            if (time1 < time2) {
                return -1;
            } else if (time1 > time2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Splits a millisecond duration into zero-padded hours, minutes and seconds. 3725000 gives
     * {"01", "02", "05"}. Hours are not capped, so 100 hours stays "100".
     */
    public static String[] getTimes(long time) {
        long hour = 1000 * 60 * 60;
        long hours = time / hour;
        long minute = 1000 * 60;
        long minutes = (time - hour * hours) / minute;
        long second = 1000;
        long seconds = (time - hour * hours - minute * minutes) / second;

        String[] timestrings = new String[3];
        timestrings[0] = hours < 10 ? ("0" + hours) : ("" + hours);
        timestrings[1] = minutes < 10 ? ("0" + minutes) : ("" + minutes);
        timestrings[2] = seconds < 10 ? ("0" + seconds) : ("" + seconds);
        return timestrings;
    }

    public static String getTimeBySecond(long tt) {
        try {
            // Treats tt as seconds: 125 gives "02:05". Minutes are not wrapped into hours, so 3725
            // gives "62:05".
            return String.format("%02d:%02d", tt / 60, tt % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 仅判断当天
     */
    public static int compareWithTime(long month1, long month2) {
        try{
            // The yyyy-MM-dd strings sort in date order, so the sign of the result orders the two
            // days. The value is a character difference, not just -1/0/1, and 0 means the same
            // day.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String str1 = sf.format(month1);
            String str2 = sf.format(month2);
            return str1.compareTo(str2);
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * php的时间转成java的时间
     */
    public static long phpTimetoJavaTime(long phpTime) {
        // Seconds to milliseconds: 60 gives 60000.
        return phpTime * 1000;
    }

}
