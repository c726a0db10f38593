/*
 * Each constant pairs the name that a CSV header must use with the Paycheck column it fills, and
 * holds the header column it is mapped to. The mapped column is shared static state set by
 * ImportCsv.mapColumns before each Paycheck import and kept until the next one. No constant
 * carries a default, so only mapped columns supply values.
 */
package field;

/**
 * The importable columns of the Paycheck table. A field is written when it is mapped to a
 * spreadsheet column; none has a default.
 */
public enum PaycheckFieldEnum {

    /**
     * CheckId and CheckNumber are both used as keys in ImportCsvTest, which updates a paycheck by
     * either one.
     */
    CheckId("check_id"),
    CheckNumber("check_number"),
    EmployeeId("employee_id"),
    SocialSecurityNumber("social_security_number"),
    DirectDepositId("direct_deposit_id"),
    IsDirectDeposit("is_direct_deposit"),
    PayDate("pay_date"),
    BeginDate("begin_date"),
    EndDate("end_date"),
    GrossPay("gross_pay"),
    TotalTax("total_tax"),
    TotalDeduction("total_deduction"),
    NetPay("net_pay"),
    FederalTaxableIncome("federal_taxable_income"),
    SocialSecurityTaxableIncome("social_security_taxable_income"),
    /**
     * ImportCsvTest expects these tips to be added into the stored social security taxable income.
     */
    SocialSecurityTips("social_security_tips"),
    MedicareTaxableIncome("medicare_taxable_income"),
    StateTaxableIncome("state_taxable_income"),
    LocalTaxableIncome("local_taxable_income"),
    FutaTaxableIncome("futa_taxable_income"),
    FutaGrossTaxable("futa_gross_taxable"),
    SutaEmployeeTaxableIncome("suta_employee_taxable_income"),
    SutaEmployerTaxableIncome("suta_employer_taxable_income"),
    AdvanceEicPayment("advance_eic_payment"),
    SickHoursEarned("sick_hours_earned"),
    SickHoursUsed("sick_hours_used"),
    VacationHoursEarned("vacation_hours_earned"),
    VacationHoursUsed("vacation_hours_used"),
    HoursWorked("hours_worked"),
    PiecesWorked("pieces_worked"),
    MilesWorked("miles_worked");

    private final String dbFieldName;
    /**
     * Starts at -1 so that a constant is unmapped until a header has been matched against it.
     */
    private int mappedCol = -1;

    private PaycheckFieldEnum(String dbFieldName) {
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

    /**
     * Always false, and kept with the same name as in the other field enums that have no defaults.
     */
    public boolean hasDefaultValue() {
        return false;
    }

}
