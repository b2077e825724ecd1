/*
 * Turns millisecond timestamps, passed as decimal strings, into short date text, and re-renders a
 * dotted date string from one pattern into a shorter one. The two static patterns are shared by
 * every call to reformatDate, while the other methods build their calendar or formatter per call.
 * All calendar work uses the device's default time zone and locale.
 */
package app.ads;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatter {

    static SimpleDateFormat parseFormat = new SimpleDateFormat("dd.mm.yyyy");
    static SimpleDateFormat displayFormat = new SimpleDateFormat("dd.mm");

    /**
     * The day is never zero-padded but the month is padded below 10, so a timestamp on 5 March
     * gives "5.03" and one on 12 November gives "12.11". Calendar months count from zero, hence
     * the +1. A non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public static String formatDayMonth(String timestamp) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(Long.parseLong(timestamp));
        String formatTimestamp = calendar.get(Calendar.DAY_OF_MONTH)
                + "." + (calendar.get(Calendar.MONTH) + 1);
        if ((calendar.get(Calendar.MONTH) + 1) < 10)
            formatTimestamp = calendar.get(Calendar.DAY_OF_MONTH)
                    + ".0" + (calendar.get(Calendar.MONTH) + 1);
        return formatTimestamp;
    }

    /**
     * A null timestamp yields the empty string; otherwise dateFormat is taken as a
     * SimpleDateFormat pattern and applied to that instant.
     */
    public static String formatTimestamp(String timestamp, String dateFormat) {
        String formattedDate = "";
        if (timestamp != null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            calendar.setTimeInMillis(Long.parseLong(timestamp));
            formattedDate = dateFormatter.format(calendar.getTime());
        }
        return formattedDate;
    }

    public static String reformatDate(String date) {
        Date d = null;
        try {
            d = parseFormat.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A date that does not match the pattern is returned as it is.
        return d == null ? date : displayFormat.format(d);
    }
}
