/*
 * Checks Holiday.isHoliday on fixed-date holidays, weekday-rule holidays and Saturday holidays,
 * and shows that dates in other years and null are not holidays.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class HolidayTest {

    @Test
    void fixedDateAndWeekdayRuleHolidays() {
        assertTrue(Holiday.isHoliday(LocalDate.of(2026, 12, 25)));
        // A weekday-rule holiday is matched only on its own date: the day after it, and the Monday
        // a week before the last Monday, are not holidays.
        assertTrue(Holiday.isHoliday(LocalDate.of(2026, 11, 26))); // fourth Thursday
        assertTrue(Holiday.isHoliday(LocalDate.of(2026, 5, 25))); // last Monday
        assertFalse(Holiday.isHoliday(LocalDate.of(2026, 5, 18)));
        assertFalse(Holiday.isHoliday(LocalDate.of(2026, 11, 27)));
    }

    @Test
    void saturdayHolidayIsObservedOnFriday() {
        // The holiday falls on a Saturday, so the Friday before and the Saturday itself both
        // count, while the Monday after does not.
        assertTrue(Holiday.isHoliday(LocalDate.of(2026, 7, 3)));
        assertTrue(Holiday.isHoliday(LocalDate.of(2026, 7, 4)));
        assertFalse(Holiday.isHoliday(LocalDate.of(2026, 7, 6)));
    }

    @Test
    void datesOutsideTheTaxYearAndNullAreNotHolidays() {
        // Only dates of the one tax year the class covers are recognized, even for the same month
        // and day.
        assertFalse(Holiday.isHoliday(LocalDate.of(2025, 12, 25)));
        assertFalse(Holiday.isHoliday(LocalDate.of(2027, 1, 1)));
        assertFalse(Holiday.isHoliday(null));
    }

}
