/*
 * Builds a relative-time label for datetime, measured against a now value supplied by the caller.
 * It steps from the under-a-minute text through minutes, hours, days and months, and falls back to
 * a full date after a year. Unit words and the date pattern come from string resources.
 */
package com.prirator.alwaysshow.utils;

import android.content.Context;

import com.prirator.alwaysshow.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 帮助您创建一个相对的时间字符串
 */
public class RelativeTimeFormatter {
    private static final long MS_PER_SECOND = 1000L;
    private static final long MS_PER_MINUTE = MS_PER_SECOND * 60L;
    private static final long MS_PER_HOUR = MS_PER_MINUTE * 60L;
    private static final long MS_PER_DAY = MS_PER_HOUR * 24L;
    /**
     * A month is a flat 30 days and a year 365 days, so the month and year counts are approximate.
     */
    private static final long MS_PER_MONTH = MS_PER_DAY * 30L;
    private static final long MS_PER_YEAR = MS_PER_DAY * 365L;

    /**
     * 一个相对于给定时间的用户时间的友好表示
     *
     * @param context  上下文以读取适当的资源
     * @param datetime 时间
     * @param now      今天
     * @return 时间的友好的表示
     */
    public static String formatTimeAgo(Context context, Date datetime, Date now)
    {
        final Calendar nowCalendar = Calendar.getInstance();
        final Calendar datetimeCalendar = Calendar.getInstance();

        datetimeCalendar.setTime(datetime);
        nowCalendar.setTime(now);

        final long deltaMilliseconds = (nowCalendar.getTimeInMillis() - datetimeCalendar.getTimeInMillis());

        // All units come from one difference, each truncated separately. For example, 45 days
        // gives months 1 and years 0, so the month branch prints "1" followed by the month suffix.
        final long years = deltaMilliseconds / MS_PER_YEAR;
        final long months = deltaMilliseconds / MS_PER_MONTH;
        final long days = deltaMilliseconds / MS_PER_DAY;
        final long hours = deltaMilliseconds / MS_PER_HOUR;
        final long minutes = deltaMilliseconds / MS_PER_MINUTE;
        String result="";

        if (minutes < 1)
        {
            // Also reached when datetime is after now, because the negative difference makes
            // minutes less than 1.
            result = context.getString(R.string.date_just_time);
        } else if (hours < 1)
        {
            result = minutes + context.getString(R.string.date_minute_before);
        } else if (days < 1)
        {
            result = hours + context.getString(R.string.date_hour_before);
        } else if (months < 1)
        {
            result = days + context.getString(R.string.date_day_before);
        } else if (years < 1)
        {
            result = months + context.getString(R.string.date_month_before);
        } else
        {
            // The date pattern is read from resources, so its layout follows the current locale's
            // strings.
            result = new SimpleDateFormat(context.getString(R.string.date_year_month_day)).format(datetime);
        }
        return result;
    }
}
