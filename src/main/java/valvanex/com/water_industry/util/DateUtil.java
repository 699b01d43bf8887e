/*
 * Does calendar arithmetic on dates written as yyyy-MM-dd text: two helpers move a date forward by
 * a fixed number of months, and compare_date ranks a date against today. Malformed text makes the
 * shift helpers throw ParseException, while compare_date swallows it.
 */
package valvanex.com.water_industry.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String get1yearlate(String now) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date date = f.parse(now);
        Calendar thisDay=Calendar.getInstance();
        thisDay.setTime(date);
        // Calendar.add clamps a day missing from the target month to that month's last day; the
        // result is reformatted with the same pattern.
        thisDay.add(Calendar.MONTH, 12);
        String str = thisDay.getTime().toString();
        String Pstr = f.format(thisDay.getTime());

        return Pstr;
    }
    public static String gethalfyearlate(String now) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date date = f.parse(now);
        Calendar thisDay=Calendar.getInstance();
        thisDay.setTime(date);
        thisDay.add(Calendar.MONTH, 6);
        String Pstr = f.format(thisDay.getTime());
        return Pstr;
    }
    /**
     * Returns 1 when today is later than DATE2, -1 when earlier, and 0 on the same day or on a
     * parse failure; today is formatted and re-parsed to drop the time of day.
     */
    public static int compare_date(String DATE2) {
        int state = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(df.format(new Date()));
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                state = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                state = -1;
            } else {
                state = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return state;
    }
}
