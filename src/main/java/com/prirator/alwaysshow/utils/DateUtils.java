/*
 * Static helpers that turn Date values into display text and compare dates. Both
 * formatRelativeTime methods use the same ladder of seconds, minutes, hours and then a full date,
 * based on the distance from the current time, and read the short forms from string resources. The
 * other methods format fixed patterns, parse text and compare calendar fields. formatRefreshTime
 * builds the last-refresh label and relies on isToday to pick its pattern.
 */
package com.prirator.alwaysshow.utils;

import android.content.Context;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Fixed-length units: a month is taken as 30 days and a year as 365, so these values ignore
     * real calendar lengths.
     */
    public static final long MS_PER_SECOND = 1000L;
    public static final long MS_PER_MINUTE = MS_PER_SECOND * 60L;
    public static final long MS_PER_HOUR = MS_PER_MINUTE * 60L;
    public static final long MS_PER_DAY = MS_PER_HOUR * 24L;
    public static final long MS_PER_MONTH = MS_PER_DAY * 30L;
    public static final long MS_PER_YEAR = MS_PER_DAY * 365L;

    /**
     * 相对于当前时间的友好表示，超过一天时显示日期和时间
     *
     * @param context  上下文以读取适当的资源
     * @param datetime 时间
     * @return 时间的友好的表示
     */
    public static String formatRelativeTimeWithClock(Context context, Date datetime) {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar datetimeCalendar = Calendar.getInstance();

        datetimeCalendar.setTime(datetime);
        nowCalendar.setTime(new Date(System.currentTimeMillis()));

        // Positive when datetime lies in the past. A future datetime gives a negative difference,
        // which falls into the first branch.
        final long deltaMilliseconds = (nowCalendar.getTimeInMillis() - datetimeCalendar.getTimeInMillis());
        // Each unit is truncated separately from the same difference. For example, 90 minutes
        // gives minutes 90, hours 1 and days 0, so the hours string is used with 1.
        final long days = deltaMilliseconds / MS_PER_DAY;
        final long hours = deltaMilliseconds / MS_PER_HOUR;
        final long minutes = deltaMilliseconds / MS_PER_MINUTE;
        if(minutes < 1) {
            return context.getString(R.string.message_data_1);          // 几秒前
        }
        if (hours < 1) {
            return context.getString(R.string.message_data_2, minutes);    // 分钟前
        } else if (days < 1) {
            return context.getString(R.string.message_data_3, hours);      // 小时前
        }

        // At 24 hours or more, the date and clock time are printed in the default time zone.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(datetime);   // 具体日期
    }

    /**
     * 相对于当前时间的友好表示，超过一天时只显示日期
     *
     * @param context  上下文以读取适当的资源
     * @param datetime 日期时间
     * @return 时间的友好的表示
     */
    public static String formatRelativeTimeWithDate(Context context, Date datetime){
        final Calendar nowCalendar = Calendar.getInstance();
        final Calendar datetimeCalendar = Calendar.getInstance();

        datetimeCalendar.setTime(datetime);
        nowCalendar.setTime(new Date(System.currentTimeMillis()));

        final long deltaMilliseconds = (nowCalendar.getTimeInMillis() - datetimeCalendar.getTimeInMillis());
        final long days = deltaMilliseconds / MS_PER_DAY;
        final long hours = deltaMilliseconds / MS_PER_HOUR;
        final long minutes = deltaMilliseconds / MS_PER_MINUTE;

        // The thresholds match formatRelativeTimeWithClock; only the fallback pattern differs,
        // leaving out the clock time.
        if (minutes < 1){
            return context.getString(R.string.message_data_1);          // 几秒前
        } else if (hours < 1){
            return context.getString(R.string.message_data_2, minutes);     // 分钟前
        } else if (days < 1){
            return context.getString(R.string.message_data_3, hours);       // 小时前
        }

        // 具体日期
        return new SimpleDateFormat("yyyy年MM月dd日").format(datetime);
    }

    /**
     * 格式化天
     * @param date
     * @return
     */
    public static String formatDay(Date date)
    {
        Locale locale = Locale.getDefault();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        // Year, month and day joined by hyphens, with month and day zero-padded, in the default
        // locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", locale);
        return dateFormatter.format(date);
    }

    /**
     * 格式化月份
     * @param date
     * @return
     */
    public static String formatMonth(Date date)
    {
        Locale locale = Locale.getDefault();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        // Year and two-digit month, joined by a hyphen.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM", locale);
        return dateFormatter.format(date);
    }

    /**
     * 使用"yyyy年MM月", locale
     *
     * @param date 日期
     * @return 时间的仿形表示
     */
    public static String formatMonthCn(Date date)
    {
        Locale locale = Locale.getDefault();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy年MM月", locale);
        return dateFormatter.format(date);
    }

    /**
     * 比较两个日期在当月中的日是否相同
     *
     * @param datetime 日期时间
     * @param now       另一个日期时间
     * @return 当月中的日相同时返回true
     */
    public static boolean isSameDay(Date datetime, Date now)
    {
        final Calendar nowCalendar = Calendar.getInstance();
        final Calendar datetimeCalendar = Calendar.getInstance();

        datetimeCalendar.setTime(datetime);
        nowCalendar.setTime(now);
        // Only the day of the month is compared, so the 5th of one month matches the 5th of any
        // other month or year.
        return datetimeCalendar.get(Calendar.DAY_OF_MONTH) == nowCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 两个日期之间相差的天数
     */
    public static long daysBetween(Date date1, Date date2)
    {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar datetimeCalendar = Calendar.getInstance();
        datetimeCalendar.setTime(date1);
        nowCalendar.setTime(date2);
        long time1 = nowCalendar.getTimeInMillis();
        long time2 = datetimeCalendar.getTimeInMillis();
        // Returns date2 minus date1 in whole days, truncated toward zero. For example, 36 hours
        // gives 1, and a date2 earlier than date1 gives zero or a negative count. The divisor
        // 86,400,000 still fits in an int.
        return (time1 - time2) / (1000 * 3600 * 24);
    }

    /**
     * 日期字符串转成Date
     *
     * @param dateString  时间字符串
     * @param dateFormat  时间格式 yy-MM-dd HH:mm
     * @return 转换后Date
     */
    public static Date parseDate(final String dateString, final String dateFormat) throws ParseException
    {
        // A null string yields null instead of an exception. A string that does not match
        // dateFormat throws ParseException.
        if (dateString == null)
        {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.parse(dateString);
    }

    /**
     * 判断日期是否晚于当前时间
     *
     * @param date Date
     * @return 晚于当前时间时返回true
     */
    public static boolean isPast(final Date date)
    {
        final Calendar then = Calendar.getInstance();
        final Calendar nowCalendar = Calendar.getInstance();

        then.setTime(date);

        nowCalendar.setTime(new Date(System.currentTimeMillis()));
        final long deltaMilliseconds = (nowCalendar.getTimeInMillis() -then.getTimeInMillis());
        // True only when date is after the current moment; an equal time gives false.
        return deltaMilliseconds < 0;
    }

    public static String formatRefreshTime(Date refreshTime){
        String refreshTimeString = "";
        // With no time given, the current time is used and labelled as today, with its hours and
        // minutes.
        if(refreshTime == null){
            refreshTime = new Date(System.currentTimeMillis());
            Locale locale = Locale.getDefault();
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(refreshTime);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm", locale);
            refreshTimeString= String.format(ASApplication.getInstance().getResources().getString(R.string.refresh_last_time), "今天", dateFormatter.format(refreshTime));
        }else {
            Locale locale = Locale.getDefault();
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(refreshTime);
            // A time from today shows only hours and minutes next to the today word. Any other day
            // passes an empty first argument and the full date and time.
            if(DateUtils.isToday(refreshTime)){
                //今天
                SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm", locale);
                refreshTimeString= String.format(ASApplication.getInstance().getResources().getString(R.string.refresh_last_time), "今天", dateFormatter.format(refreshTime));
            }else{
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", locale);
                refreshTimeString= String.format(ASApplication.getInstance().getResources().getString(R.string.refresh_last_time), "", dateFormatter.format(refreshTime));
            }
        }
        return refreshTimeString;
    }

    /**
     * 是否是今天
     *
     * @param time 时间对象
     * @return true 是今天，false 非今天
     */
    public static boolean isToday(Date time){
        Calendar nowTime= Calendar.getInstance();
        nowTime.setTime(new Date(System.currentTimeMillis()));

        Calendar refreshTime = Calendar.getInstance();
        refreshTime.setTime(time);
        //不同年份
        if(refreshTime.get(Calendar.YEAR) != nowTime.get(Calendar.YEAR) ){
            return false;
        }
        else if(refreshTime.get(Calendar.DAY_OF_YEAR) - nowTime.get(Calendar.DAY_OF_YEAR) != 0){
            return false;
        }
        return true;

    }
}
