package base;

/**
 * The tax jurisdiction code that a company files under. The Company table stores desc.
 */
public enum TaxJurisdictionCode {

    R("Regular");

    public final String desc;

    private TaxJurisdictionCode(String desc) {
        this.desc = desc;
    }

}
