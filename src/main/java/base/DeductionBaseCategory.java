package base;

/**
 * The deduction categories.
 */
public enum DeductionBaseCategory {

    Retirement(1, "Retirement"),
    HealthInsurance(2, "Health Insurance"),
    DentalInsurance(3, "Dental Insurance");

    public final int ID;
    public final String TITLE;

    private DeductionBaseCategory(int id, String title) {
        ID = id;
        TITLE = title;
    }

    /**
     * The category whose title equals the trimmed text in any case, else null.
     */
    public static DeductionBaseCategory match(String s) {
        String text = s == null ? null : s.trim();
        for (DeductionBaseCategory category : values()) {
            if (category.TITLE.equalsIgnoreCase(text)) {
                return category;
            }
        }
        return null;
    }

}
