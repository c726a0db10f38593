package base;

/**
 * The payroll tax categories.
 */
public enum TaxBaseCategory {

    FederalIncome(1, "Federal Income Tax"),
    SocialSecurity(2, "Social Security"),
    Medicare(3, "Medicare"),
    StateIncome(4, "State Income Tax"),
    FUTA(5, "FUTA"),
    SUTA(6, "SUTA");

    public final int ID;
    public final String TITLE;

    private TaxBaseCategory(int id, String title) {
        ID = id;
        TITLE = title;
    }

    /**
     * The category whose title equals the trimmed text in any case, else null.
     */
    public static TaxBaseCategory match(String s) {
        String text = s == null ? null : s.trim();
        for (TaxBaseCategory category : values()) {
            if (category.TITLE.equalsIgnoreCase(text)) {
                return category;
            }
        }
        return null;
    }

}
