package base;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import util.Utils;

/**
 * A fixed list of holiday dates for the tax year. It answers whether a date is a holiday, counting
 * a weekend holiday on the weekday next to it.
 */
public class Holiday {

    private LocalDate date;
    private String name;
    /**
     * Stays null until the first isHoliday call fills it. Any list assigned here before that call
     * is used as is.
     */
    public static List<Holiday> holidays = null;

    @SuppressWarnings("unused")
    private Holiday() {
    }

    private Holiday(LocalDate d, String name) {
        this.date = d;
        this.name = name;
    }

    /**
     * Builds the nth given weekday of a month in TAXYEAR. When nth is 0 or less it builds the last
     * such weekday of the month instead.
     */
    private Holiday(int month, int nth, DayOfWeek wk, String name) {
        // Start with the first of the month
        String s = String.format("%02d", month) + "/01/" + Consts.TAXYEAR;
        LocalDate date = Utils.stringToLocalDate(s);
        // Advance to given day of the week
        for (int i = 0; i < 7 && ! date.getDayOfWeek().equals(wk); i++) {
            date = date.plusDays(1);
        }
        // Example: with the first Monday on the 2nd, nth 3 gives the 16th.
        if (nth > 0) { // Start of the month, specify the nth WeekDay
            // Advance to nth
            this.date = date.plusDays(7 * (nth - 1));
        } else { // End of the month, specify the last week day
            this.date = date.plusDays(28); // Move to last week of month (might be in the next month)
            // If in the next month, go back one week
            if (this.date.getMonth().getValue() != month) {
                // Example: with the first Monday on the 4th, +28 gives the 32nd, which is past the
                // month's end, so +21 gives the 25th. With the first Monday on the 1st of a 31-day
                // month, +28 gives the 29th, which is kept.
                this.date = date.plusDays(21);
            }
        }
        this.name = name;
    }

    /**
     * mmdd must be MM/dd, so the joined text has the same MM/dd/yyyy form the weekday constructor
     * builds.
     */
    private Holiday(String mmdd, String name) {
        date = Utils.stringToLocalDate(mmdd + "/" + Consts.TAXYEAR);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * Returns false for null and for any date outside TAXYEAR. Dates in other years are never
     * looked up.
     */
    public static boolean isHoliday(LocalDate date) {
        if (holidays == null) {
            holidays = new ArrayList<Holiday>();
            holidays.add(new Holiday("01/01", "New Year's Day"));
            holidays.add(new Holiday(1, 3, DayOfWeek.MONDAY, "Martin Luther King Jr. Day"));
            holidays.add(new Holiday(2, 3, DayOfWeek.MONDAY, "President's Day"));
            holidays.add(new Holiday(5, 0, DayOfWeek.MONDAY, "Memorial Day"));
            holidays.add(new Holiday(6, 3, DayOfWeek.FRIDAY, "Juneteenth"));
            holidays.add(new Holiday("07/04", "Independence Day"));
            holidays.add(new Holiday(9, 1, DayOfWeek.MONDAY, "Labor Day"));
            holidays.add(new Holiday(10, 2, DayOfWeek.MONDAY, "Columbus Day"));
            holidays.add(new Holiday("11/11", "Veterans Day"));
            holidays.add(new Holiday(11, 4, DayOfWeek.THURSDAY, "Thanksgiving"));
            holidays.add(new Holiday("12/25", "Christmas Day"));

            // New Year's Day of the next year
            int nextyear = Consts.taxyear + 1;
            String year = String.format("%04d", nextyear);
            LocalDate nextNewYearsDay = Utils.stringToLocalDate("01/01/" + year);
            // Next year's Jan 1 is kept so that a Friday Dec 31 counts as a holiday when Jan 1
            // falls on a Saturday. That Jan 1 itself never matches directly, because of the
            // year check.
            holidays.add(new Holiday(nextNewYearsDay, "New Year's Day"));
        }
        if (date == null) {
            return false;
        }
        // Only dates in the tax year are checked
        String year = String.format("%04d", date.getYear());
        if (! Consts.TAXYEAR.equals(year)) {
            return false;
        }
        // Check if it's a holiday
        // A holiday on Saturday is observed on Friday, one on Sunday on Monday
        boolean isFriday = date.getDayOfWeek().equals(DayOfWeek.FRIDAY);
        boolean isMonday = date.getDayOfWeek().equals(DayOfWeek.MONDAY);
        // On a Friday, date+1 is Saturday, and on a Monday, date-1 is Sunday. Any holiday on those
        // days is therefore observed here.
        LocalDate nextDay = date.plusDays(1); // used for Saturdays
        LocalDate previousDay = date.minusDays(1); // used for Sundays
        for (Holiday h: holidays) {
            if (h.getDate().equals(date)) {
                return true;
            }
            if (isFriday && h.getDate().equals(nextDay)) {
                return true;
            }
            if (isMonday && h.getDate().equals(previousDay)) {
                return true;
            }
        }
        return false;
    }

}
