package com.ralnebex.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDayStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Days from startDay to endDay (negative when endDay comes first); 0 when either is unreadable. */
    public static long getDisDays(String startDay, String endDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long diff = format.parse(endDay).getTime() - format.parse(startDay).getTime();
            // Rounding absorbs a daylight-saving hour, so 23 or 25 hours still count as 1 day.
            return Math.round((double) diff / DAY_MILLIS);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
