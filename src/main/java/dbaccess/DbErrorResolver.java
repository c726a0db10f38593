/*
 * Turns a database exception into a short user-facing message: getDbErrorMsg walks the cause chain
 * to the first SQLException, takes its SQLState or, if that is blank, its vendor error code, and
 * looks it up in a static table filled once when the class loads.
 */
package dbaccess;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DbErrorResolver {

  /**
   * Keyed by five-character SQLState codes; only the static block below writes to it.
   */
  private static Map<String, String> errorMessages = new HashMap<>();
  private static String defaultMessage = "An unexpected database error occurred.";

  static {
    // Common SQL state codes
    errorMessages.put("23505", "Duplicate record detected.");
    errorMessages.put("23502", "Required field is missing.");
    errorMessages.put("23503", "Foreign key constraint violation.");
    errorMessages.put("08001", "Unable to establish DB connection.");
    errorMessages.put("08003", "Database connection does not exist.");
    errorMessages.put("08006", "Database connection failure.");
    errorMessages.put("22001", "String data, right truncation.");
    errorMessages.put("22003", "Numeric value out of range.");
    errorMessages.put("22012", "Division by zero.");
    errorMessages.put("42501", "User lacks privilege or object not found.");
    errorMessages.put("42000", "General syntax error or access violation.");
  }
  /**
   * Get a more friendly DbErrorMessage from the SQL state code
   *
   * @param ex Exception
   * @return friendly error message
   */
  public static String getDbErrorMsg(Throwable ex) {
    // Walk up the cause chain to find a SQLException
    String code = "UNKNOWN";
    Throwable actual = ex;
    while (actual != null) {
      if (actual instanceof SQLException) {
        SQLException sqlEx = (SQLException) actual;
        code = sqlEx.getSQLState();
        if (code == null || code.isEmpty()) {
          // A vendor code becomes its decimal text, e.g. 1062 becomes "1062", which gets a
          // specific message only if it equals a key above.
          code = String.valueOf(sqlEx.getErrorCode());
        }
        // Stops at the outermost SQLException, so any SQLException further down its own causes is
        // not consulted.
        break;
      }
      actual = actual.getCause();
    }
    // A null ex, a chain without SQLException, or an unlisted code all give defaultMessage,
    // because code stays "UNKNOWN" or misses the map.
    return errorMessages.getOrDefault(code, defaultMessage);
  }

}
