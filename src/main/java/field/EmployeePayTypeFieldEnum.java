package field;

/**
 * The importable columns of the EmployeePayType table. A field is written when it is mapped to a
 * spreadsheet column; none has a default.
 */
public enum EmployeePayTypeFieldEnum {

    EmployeeId("employee_id"),
    PayTypeId("pay_type_id"),
    PayRate("pay_rate");

    private final String dbFieldName;
    private int mappedCol = -1;

    private EmployeePayTypeFieldEnum(String dbFieldName) {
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
