package util;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Reads spreadsheet cell text. Each converter gives null for empty or unparseable text.
 */
public class Utils {

    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static Integer stringToInteger(String s) {
        try {
            return isEmpty(s) ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigDecimal stringToBigDecimal(String s) {
        try {
            return isEmpty(s) ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reads true/false, yes/no, y/n and 1/0 in any case. Any other text, such as "Active", gives
     * null.
     */
    public static Boolean stringToBoolean(String s) {
        if (isEmpty(s)) {
            return null;
        }
        switch (s.trim().toLowerCase()) {
        case "true":
        case "yes":
        case "y":
        case "1":
            return Boolean.TRUE;
        case "false":
        case "no":
        case "n":
        case "0":
            return Boolean.FALSE;
        default:
            return null;
        }
    }

    /**
     * Dates are MM/dd/yyyy.
     */
    public static LocalDate stringToLocalDate(String s) {
        try {
            return isEmpty(s) ? null : LocalDate.parse(s.trim(), dateFormat);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

}
