package com.norderix.qiaoqudao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Local-time helpers. The server takes times as Unix seconds (bgT, endT).
 */
public class TimeUtils {

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Now, to the hour, as "yyyy-MM-dd HH". */
    public static String getFormatTime1() {
        return new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getFormatDate1() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The day daysBack days before today, as "yyyy-MM-dd". */
    public static String getFormatDate1(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH" to Unix seconds. Parsing is lenient, so hour 24 is the next day's 00 and
     * day 0 the month's day before the 1st.
     */
    public static long getFormtTimeToString(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH").parse(time).getTime() / 1000;
    }

    /** The Calendar day of week (1 Sunday to 7 Saturday) of "yyyy-MM-dd", or 0 if it won't parse. */
    public static int getDayofweek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return 0;
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
