/*
 * Checks how DbUtils turns query results and date text into int, BigDecimal and Date values.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import base.Consts;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DbUtilsTest {

    @Test
    void toIntReadsTheFirstNumber() {
        // Only the first element is read, and a double is truncated, so 2.9 gives 2; a null
        // element, a String, an empty list and a null list all give 0.
        assertEquals(2, DbUtils.toInt(List.of(2.9, 5)));
        assertEquals(7, DbUtils.toInt(List.of(7L)));
        assertEquals(1000, DbUtils.toInt(List.of(new BigDecimal("1000"))));
        assertEquals(0, DbUtils.toInt(Arrays.asList((Object) null)));
        assertEquals(0, DbUtils.toInt(List.of("12")));
        assertEquals(0, DbUtils.toInt(List.of()));
        assertEquals(0, DbUtils.toInt(null));
    }

    @Test
    void toDecimalRoundsDoublesToCents() {
        // The two overloads round the same double differently, 2.68 for a bare value and 2.67
        // inside a list, so callers must choose which one to use.
        assertEquals(new BigDecimal("2.68"), DbUtils.toDecimal((Object) 2.675));
        assertEquals(new BigDecimal("2.67"), DbUtils.toDecimal(List.of(2.675)));
        // A BigDecimal keeps its own scale, here 4, while a String is not read and gives
        // ZeroDollar.
        assertEquals(new BigDecimal("1.2345"), DbUtils.toDecimal((Object) new BigDecimal("1.2345")));
        assertEquals(Consts.ZeroDollar, DbUtils.toDecimal((Object) "3"));
        assertEquals(Consts.ZeroDollar, DbUtils.toDecimal(List.of()));
    }

    @Test
    void toDateParsesMonthDayYear() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        // Only month/day/year text is parsed; ISO text gives null.
        assertEquals("2026-07-03", iso.format(DbUtils.toDate("07/03/2026")));
        // Parsing is lenient: the thirtieth of February in a year that is not a leap year rolls
        // over two days into March instead of failing.
        assertEquals("2021-03-02", iso.format(DbUtils.toDate("02/30/2021")));
        assertNull(DbUtils.toDate("2026-07-03"));
    }

}
