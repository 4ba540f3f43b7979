package cn.ixlara.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and compares them.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * A server time read with format, shown as yyyy-MM-dd; "" for null.
     *
     * @throws ParseException when the time does not parse (the callers keep what they showed)
     */
    public static String setTime(String time, SimpleDateFormat format) throws ParseException {
        if (time == null) {
            return "";
        }
        Date date = format.parse(time);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Whether time (ms) lies on a day before today; 0 (never) is.
     */
    public static boolean isNewDay(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return time < today.getTimeInMillis();
    }
}
