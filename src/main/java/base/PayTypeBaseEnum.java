package base;

/**
 * The base pay types, with the rate type that each is paid by.
 */
public enum PayTypeBaseEnum {

    Hourly(1, "Hourly", "HR", "Hourly"),
    Overtime(2, "Overtime", "OT", "Hourly"),
    Salary(3, "Salary", "SAL", "Salary"),
    Bonus(4, "Bonus", "BON", "Flat"),
    Tips(5, "Tips", "TIP", "Flat");

    public final int ID;
    public final String TITLE;
    public final String ABBREV;
    public final String TYPE;

    private PayTypeBaseEnum(int id, String title, String abbrev, String type) {
        ID = id;
        TITLE = title;
        ABBREV = abbrev;
        TYPE = type;
    }

    /**
     * The type whose title or abbreviation equals the trimmed text in any case, else null.
     */
    public static PayTypeBaseEnum match(String s) {
        String text = s == null ? null : s.trim();
        for (PayTypeBaseEnum type : values()) {
            if (type.TITLE.equalsIgnoreCase(text) || type.ABBREV.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

}
