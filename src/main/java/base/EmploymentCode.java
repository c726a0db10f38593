package base;

/**
 * The employment code that a company files under. The Company table stores desc.
 */
public enum EmploymentCode {

    R("Regular");

    public final String desc;

    private EmploymentCode(String desc) {
        this.desc = desc;
    }

}
