/*
 * Converts between Date objects and text with SimpleDateFormat patterns, builds dates from
 * individual fields with Calendar, and measures the gap between two dates in minutes, whole days
 * or an hours : minutes : seconds string. Each method creates its own formatter or Calendar, so
 * calls share no state apart from the log tag. Most parsing methods catch the parse failure, print
 * it and return null, so callers must check the result. Several methods chain others: format(Date,
 * String) formats and then re-parses, formatDt goes through formatDate(Date, String), and
 * getPastBookingAllowDate ends in formatDateWithOutTime.
 */
package com.renrinex.pmc.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Log tag used only by getDateDiffFromNow; the other methods that log write under the tag
     * test.
     */
    private static String TAG = "DateUtils";

    /*
   * The below method returns the date object filled with the user specified parameters.
   */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second, int milliseconds) {
        // Calendar starts from the current moment in the default time zone, and every field is
        // then overwritten. Month is zero-based as in Calendar.MONTH, so 0 is January and 11 is
        // December. The default lenient Calendar rolls overflow forward, so day 32 lands in the
        // following month.
        Calendar cal = Calendar.getInstance();
        try {
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            cal.set(Calendar.MILLISECOND, milliseconds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cal.getTime();
    }

    /*
 * The below method returns the date in the format yyyy-MM-dd HH:mm:ss.SSS
 */
    public static String formatDate(Date dateToFormat) {
        SimpleDateFormat simpleDateFormat = null;
        try {
            // HH is the 24-hour clock and SSS pads milliseconds to three digits; the default
            // locale and time zone apply.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return simpleDateFormat.format(dateToFormat);
    }

    public static String formatDateWithOutTime(Date dateToFormat) {
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return simpleDateFormat.format(dateToFormat);
    }

    public static String formatDateWithOutTimeForServiceAcrs(Date dateToFormat, int locationId) {
        SimpleDateFormat simpleDateFormat = null;
        try {
            // Only locationId 1 gives the day-first pattern; every other value, including 0 and
            // negatives, gives the month-first one.
            if (locationId == 1)
                simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            else
                simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return simpleDateFormat.format(dateToFormat);
    }

  /*
 * The below method returns the date in the specified format
 */

    public static String formatDate(Date dateToFormat, String format) {
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat(format);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return simpleDateFormat.format(dateToFormat);
    }


    /**
     * Reorders day-first dd-MM-yyyy text into month-first MM-dd-yyyy. The parser is lenient by
     * default, so an out-of-range field such as month 13 rolls into the next year instead of
     * failing.
     */
    public static String formatDateForSeviceAc(String date) {
        SimpleDateFormat simpleDateFormat = null, outputFormat = null;
        Date parsedDate = null;


        try {
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            parsedDate = simpleDateFormat.parse(date);

            outputFormat = new SimpleDateFormat("MM-dd-yyyy");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failed parse leaves parsedDate null, so null is returned and the output formatter is
        // never used.
        return parsedDate == null ? null : outputFormat.format(parsedDate);
    }


    /*
   * The below method returns the date by formatting the string to a date object.
   */
    public static Date formatDate(String strDate, String format) {
        Date date = null;
        try {
            // Only ParseException is caught here, so an invalid pattern's IllegalArgumentException
            // reaches the caller; format(String, String) wraps this call and turns that case into
            // null as well.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        return date;
    }

    /*
   * The below method returns the date instance.
   */
    public static Date getDateFromString(String strDate) {
        Date date = null;
        try {
            // The text must include the .SSS part, so a string that ends at the seconds fails to
            // parse and null is returned. Trailing characters after a full match are ignored,
            // because DateFormat.parse may stop before the end of the text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        return date;
    }

    /*
* The below method returns the date instance.
*/
    public static Date getDateFromStringWithoutTime(String strDate) {
        Date date = null;
        try {
            // Any time part after the date is ignored because parsing stops once the pattern is
            // matched; the result is midnight in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        return date;
    }


    /*
   * The below method parses the formatted date with the pattern MM/dd/yyyy
   */
    public static Date formatDt(Date dateToFormat) {
        Date formattedDate = null;
        // Formatting to MM/dd/yyyy and parsing back drops the time of day, so the result is local
        // midnight of the same calendar day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            formattedDate = simpleDateFormat.parse(formatDate(dateToFormat, "MM/dd/yyyy"));
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        return formattedDate;
    }

    /*
   * The below method returns the formatted date with the specified pattern.
   */
    public static String formatDate(String strDate, String pattern, String resultant_pattern) {
        // Both formatters are built outside the try, so an invalid pattern throws to the caller,
        // while text that does not match pattern yields null. For example, pattern yyyy-MM-dd with
        // resultant_pattern MM/dd/yyyy reorders the fields and changes the separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        SimpleDateFormat resultFormat = new SimpleDateFormat(resultant_pattern);
        String formattedDate = null;
        try {
            formattedDate = resultFormat.format(simpleDateFormat.parse(strDate));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formattedDate;
    }

    /*
   * The below method returns the date in specified format.
   * 1) Get the string by formatting the date instance by calling the formatDate method.
   * 2) Parse the formatted date to the date object calling the formatDate(String strDate, String format) method.
   */
    public static Date format(Date dateToFormat, String pattern) {
        Date date = null;
        try {
            // Fields absent from pattern are lost in the round trip. With pattern yyyy-MM-dd the
            // result is truncated to local midnight, and with yyyy-MM-dd HH:mm the seconds and
            // milliseconds are dropped; a null from the inner parse is returned as is.
            date = formatDate(formatDate(dateToFormat, pattern), pattern);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public static Date format(String dateToFormat, String pattern) {
        Date date = null;
        try {
            // Unlike a direct call to formatDate, this wrapper also turns an invalid pattern's
            // exception into a null result.
            date = formatDate(dateToFormat, pattern);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /*
   * The below method returns the date parsed with the format MM/dd/yyyy
   */
    public static Date getDate(String strDate) {
        Date date = null;
        try {
            // This is the same MM/dd/yyyy pattern that getNextDate and getPreviousDay read and
            // write, so their strings can be passed here.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        return date;
    }

    /*
    * The below method returns the date object for the current moment
    */
    public static Date getDateToday() {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new Date());
            // The time fields are read and written back with the same values, so the result is the
            // current moment, as new Date() would give.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int milliSeconds = cal.get(Calendar.MILLISECOND);

            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            cal.set(Calendar.MILLISECOND, milliSeconds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cal.getTime();
    }

    public static String getPastBookingAllowDate(int pastDay) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int milliSeconds = cal.get(Calendar.MILLISECOND);

            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            cal.set(Calendar.MILLISECOND, milliSeconds);
            // Subtracting from the day-of-month may go to zero or below, and the lenient Calendar
            // then rolls back across months. For example, day 3 with pastDay 5 gives -2, which
            // becomes the third-to-last day of the previous month. A negative pastDay moves
            // forward instead.
            int day = cal.get(Calendar.DATE) - pastDay;
            cal.set(Calendar.DATE, day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the yyyy-MM-dd date part is returned, so the time fields set above do not reach the
        // caller.
        return formatDateWithOutTime(cal.getTime());
    }


    /*
    * Utility method to parse the string representation of a date to java Date object.
    */
    public static Date parse(String strDate, DateFormat... dateFormats) {
        Date date = null;
        // Formats are tried in the given order and the first successful parse wins; each failure
        // is printed and the next format is tried. With no formats, or none matching, null is
        // returned.
        for (DateFormat dateFormat : dateFormats) {
            try {
                date = dateFormat.parse(strDate);
                break;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }


    // Difference between two dates in minutes
    public static long differenceOfMinutesBetweenDates(Date date1, Date date2) {
        //milliseconds
        long difference = date2.getTime() - date1.getTime();
        Log.i("test", "difference ::::::: " + difference);
        // Integer division truncates toward zero: 150,000 ms gives 2 minutes and -150,000 ms gives
        // -2. The result is positive when date2 is after date1.
        return difference / (60 * 1000);
    }



    // Gives time difference in hh:mm:ss format

    public static String durationBetweenDates(Date date1, Date date2) {

        long difference = date2.getTime() - date1.getTime();

        String timeWithDifference = "";
        try {
            NumberFormat formatter = new DecimalFormat("00");

            // Splits the gap into clock parts; for example, 90,061,000 ms gives 1 second, 1
            // minute, 1 hour and 1 day.
            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            long diffDays = difference / (24 * 60 * 60 * 1000);


            // Days are folded back into hours, so that example prints 25 : 01 : 01. The 00 pattern
            // pads to two digits but does not cut longer values, so 100 hours prints as 100.
            timeWithDifference = formatter.format(diffDays * 24 + diffHours) + " : " + formatter.format(diffMinutes) + " : " + formatter.format(diffSeconds);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeWithDifference;
    }

    //Difference between two dates in days
    public static long differenceOfDaysBetweenDates(Date date1, Date date2) {
        //milliseconds
        long longDiffDays = 0;
        long difference = date2.getTime() - date1.getTime();
        try {
            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            // Only whole 24-hour spans count, so 47 hours gives 1, and a negative gap is truncated
            // toward zero.
            longDiffDays = difference / (24 * 60 * 60 * 1000);
            Log.i("test", "Diff Daysss :::::::::::: " + longDiffDays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longDiffDays;
    }


    //Difference between the given date and now in days
    public static int getDateDiffFromNow(String date) {
        int diffDays = 0;

        try {
            // Parsed dates fall at local midnight, so the difference counts from the start of that
            // day up to now.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final Date now = new Date();
            long difference = now.getTime() - myFormat.parse(date).getTime();
            long diffHours = difference / 1000 / 60 / 60;
            // The cast applies before the division, which is still integer division, so 38 hours
            // gives 1 day. A future date gives 0 or a negative count, and a parse failure also
            // returns 0, the same result as today's date.
            diffDays = (int) diffHours / 24;
            Log.i(TAG, "Date " + date + " Difference From Now :" + diffDays + " days");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffDays;
    }


    public static String getNextDate(String date, int days) {
        String nextDate = date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            Calendar c = Calendar.getInstance();
            // Calendar.add carries across month and year ends, and a negative days moves backward.
            // If parsing fails, the input text is returned unchanged.
            c.setTime(format.parse(date));
            c.add(Calendar.DATE, days);
            nextDate = format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextDate;
    }

    public static String getPreviousDay(String date) {
        String previousDate = date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            // Works like getNextDate with -1 days, including returning the input unchanged when
            // parsing fails.
            c.add(Calendar.DATE, -1);
            previousDate = format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previousDate;
    }


    //Compare two dates
    public static int compareDates(Date date1, Date date2) {
        Log.i("test", "date1 ::::::::::" + date1);
        Log.i("test", "date2 ::::::::::" + date2);
        int result = 0;
        try {
            // The result is negative when date1 is earlier, 0 when the dates are equal and
            // positive when date1 is later. If date1 is null, the call fails inside the try and 0
            // is returned, the same as for equal dates.
            result = date1.compareTo(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
