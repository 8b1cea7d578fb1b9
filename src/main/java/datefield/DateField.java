/*
 * Declares a week-number computation from a timestamp under a given calendar system.
 */
package datefield;

import calendar.CalendarSystem;

/**
 * A field computed from a timestamp.
 */
public interface DateField {
    Integer computeWeekNumber(Long timestamp, CalendarSystem calendarSystem);
}
