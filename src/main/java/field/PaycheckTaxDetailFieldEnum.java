package field;

/**
 * The importable columns of the PaycheckTaxDetail table. A field is written when it is mapped to a
 * spreadsheet column; none has a default.
 */
public enum PaycheckTaxDetailFieldEnum {

    CheckId("check_id"),
    TaxId("tax_id"),
    EmployeeId("employee_id"),
    TaxTitle("tax_title"),
    TaxableAmount("taxable_amount"),
    TaxAmount("tax_amount"),
    WageBase("wage_base");

    private final String dbFieldName;
    private int mappedCol = -1;

    private PaycheckTaxDetailFieldEnum(String dbFieldName) {
        this.dbFieldName = dbFieldName;
    }

    public String getDBFieldName() {
        return dbFieldName;
    }

    /**
     * The spreadsheet column mapped to this field, -1 when unmapped.
     */
    public int getMappedCol() {
        return mappedCol;
    }

    public void setMappedCol(int mappedCol) {
        this.mappedCol = mappedCol;
    }

    public boolean hasDefaultValue() {
        return false;
    }

}
