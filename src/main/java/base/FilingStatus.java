package base;

/**
 * W-4 filing statuses.
 */
public enum FilingStatus {

    Single("Single"),
    MarriedFilingJointly("Married filing jointly"),
    HeadOfHousehold("Head of household");

    private final String desc;

    private FilingStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The status whose name or description equals s in any case, else null.
     */
    public static FilingStatus valueOf2(String s) {
        for (FilingStatus status : values()) {
            if (status.name().equalsIgnoreCase(s) || status.desc.equalsIgnoreCase(s)) {
                return status;
            }
        }
        return null;
    }

}
