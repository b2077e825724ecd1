package dates;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

/**
 * Turns dates into date4j days and days into text.
 */
public class DateConverter {

    /**
     * Each day as "YYYY-MM-DD", e.g. "2024-03-05".
     */
    public static ArrayList<String> toStrings(ArrayList<DateTime> dates) {
        ArrayList<String> strings = new ArrayList<>();
        for (DateTime date : dates) {
            // date4j pattern tokens, not SimpleDateFormat ones; YYYY here is the calendar year.
            strings.add(date.format("YYYY-MM-DD"));
        }
        return strings;
    }

    /**
     * The day of the date in the default time zone; Calendar months run from 0, date4j's from 1.
     */
    public static DateTime toCalendarDate(Date date) {
        // The time of day is dropped, so the day depends on the device's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
