package field;

/**
 * The importable columns of the PaycheckPayTypeDetail table. A field is written when it is mapped to a
 * spreadsheet column; none has a default.
 */
public enum PaycheckPayDetailFieldEnum {

    CheckId("check_id"),
    PayTypeId("pay_type_id"),
    EmployeeId("employee_id"),
    PayTypeName("pay_type_name"),
    RateType("rate_type"),
    PayRate("pay_rate"),
    PayValue("pay_value"),
    HoursWorked("hours_worked"),
    IsSocialSecurityTaxable("is_social_security_taxable"),
    IsReportedTips("is_reported_tips");

    private final String dbFieldName;
    private int mappedCol = -1;

    private PaycheckPayDetailFieldEnum(String dbFieldName) {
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
