package field;

/**
 * The importable columns of the PaycheckDeductionDetail table. A field is written when it is mapped to a
 * spreadsheet column; none has a default.
 */
public enum PaycheckDeductionDetailFieldEnum {

    CheckId("check_id"),
    DeductionId("deduction_id"),
    EmployeeId("employee_id"),
    DeductionTitle("deduction_title"),
    DeductionAmount("deduction_amount"),
    DeductionBase("deduction_base");

    private final String dbFieldName;
    private int mappedCol = -1;

    private PaycheckDeductionDetailFieldEnum(String dbFieldName) {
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
