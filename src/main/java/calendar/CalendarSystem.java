/*
 * Turns a date into its day of year through LocalDate; for example, March 1 of a leap year gives
 * 31 + 29 + 1 = 61.
 */
package calendar;

import java.time.LocalDate;

/**
 * The Gregorian calendar.
 */
public class CalendarSystem {

    /** Day of the year, 1-based, for a month from 1 to 12. */
    public int dayOfYear(int year, int month, int day) {
        return LocalDate.of(year, month, day).getDayOfYear();
    }
}
