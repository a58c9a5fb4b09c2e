/*
 * Builds the day before the current local date as a yyyy/MM/dd string.
 */
package hair.camera.teight.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String yesterdayDate() {
        String pattern = "yyyy/MM/dd";
        Calendar mCalendar = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so the first day of a month
        // gives the last day of the previous month.
        mCalendar.add(Calendar.DATE, -1);
        Date yesterday = mCalendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(yesterday);
    }
}
