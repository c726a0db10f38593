/*
 * Each constant pairs the name that a CSV header must use with the Employee column it fills, an
 * optional default, and the header column it is mapped to. The mapped column is per-constant state
 * shared by the whole JVM, set by ImportCsv.mapColumns before each Employee import and kept until
 * the next one. PayFrequency and both tax filing statuses are the only constants with defaults.
 */
package field;

import base.FilingStatus;
import base.PayPeriod;

/**
 * The importable columns of the Employee table. A field is written when it is mapped to a
 * spreadsheet column, or when it has a default.
 */
public enum EmployeeFieldEnum {

    EmployeeId("employee_id"),
    FirstName("first_name"),
    LastName("last_name"),
    SocialSecurityNumber("social_security_number"),
    DateOfBirth("date_of_birth"),
    EmployeeStatus("employee_status"),
    DepartmentId("department_id"),
    /**
     * The default is the description text "Weekly", the same value as the Company pay frequency
     * default.
     */
    PayFrequency("pay_frequency", PayPeriod.Weekly.getDescription()),
    IsDirectDeposit("is_direct_deposit"),
    /**
     * Both filing status defaults are the description of FilingStatus.Single, "Single", not its
     * constant name.
     */
    FederalTaxFilingStatus("federal_tax_filing_status", FilingStatus.Single.getDesc()),
    FederalAllowances("federal_allowances"),
    StateTaxFilingStatus("state_tax_filing_status", FilingStatus.Single.getDesc()),
    IsZeroFederalTaxWithholding("is_zero_federal_tax_withholding"),
    IsZerostateTaxWithholding("is_zero_state_tax_withholding"),
    IsZeroEmployeeFICATaxWithholding("is_zero_employee_fica_tax_withholding"),
    IsZeroEmployerFICATaxWithholding("is_zero_employer_fica_tax_withholding"),
    IsW2StatutoryEmployee("is_w2_statutory_employee"),
    IsW2RetirementPlan("is_w2_retirement_plan"),
    DoesReceiveAdvanceEIC("does_receive_advance_eic"),
    IsW4New("is_w4_new"),
    IsW4Step2Checked("is_w4_step2_checked"),
    W4Step3Amount("w4_step3_amount"),
    W4Step4aAmount("w4_step4a_amount"),
    W4Step4bAmount("w4_step4b_amount"),
    NumberOfOtherIncomes("number_of_other_incomes"),
    ExtraFederalWithholding("extra_federal_withholding"),
    ExtraStateWithholding("extra_state_withholding"),
    VacationHourAccrualMethod("vacation_hour_accrual_method"),
    VacationHourAccrualRate("vacation_hour_accrual_rate"),
    VacationHoursMaxPerYear("vacation_hours_max_per_year"),
    SickHourAccrualMethod("sick_hour_accrual_method"),
    SickHourAccrualRate("sick_hour_accrual_rate"),
    SickHoursMaxPerYear("sick_hours_max_per_year"),
    DefaultWorkHoursPerWeek("default_work_hours_per_week");

    /**
     * The column name as used in SQL, kept exactly as written.
     */
    private final String dbFieldName;
    private final String defaultValue;
    /**
     * Starts at -1 so that a constant is unmapped until a header has been matched against it.
     */
    private int mappedCol = -1;

    /**
     * A null default makes hasDefaultValue false for the constant.
     */
    private EmployeeFieldEnum(String dbFieldName) {
        this(dbFieldName, null);
    }

    private EmployeeFieldEnum(String dbFieldName, String defaultValue) {
        this.dbFieldName = dbFieldName;
        this.defaultValue = defaultValue;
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
     * True only for PayFrequency, FederalTaxFilingStatus and StateTaxFilingStatus.
     */
    public boolean hasDefaultValue() {
        return defaultValue != null;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}
