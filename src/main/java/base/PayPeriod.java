package base;

/**
 * Pay frequencies.
 */
public enum PayPeriod {

    Weekly("Weekly"),
    Biweekly("Biweekly"),
    Semimonthly("Semimonthly"),
    Monthly("Monthly");

    private final String description;

    private PayPeriod(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The frequency whose name or description equals s in any case, else null.
     */
    public static PayPeriod valueOf2(String s) {
        for (PayPeriod period : values()) {
            if (period.name().equalsIgnoreCase(s) || period.description.equalsIgnoreCase(s)) {
                return period;
            }
        }
        return null;
    }

}
