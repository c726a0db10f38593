/*
 * Each constant pairs the name that a CSV header must use with the Company column it fills, an
 * optional default, and the header column it is mapped to. The mapped column is per-constant state
 * shared by the whole JVM: ImportCsv.mapColumns sets it for every constant before each Company
 * import, and it keeps that value until the next mapping. PayFrequency is the only constant with a
 * default.
 */
package field;

import base.PayPeriod;

/**
 * The importable columns of the Company table. A field is written when it is mapped to a
 * spreadsheet column, or when it has a default.
 */
public enum CompanyFieldEnum {

    CompanyName("company_name"),
    ContactFirstName("contact_first_name"),
    ContactMiddleName("contact_middle_name"),
    ContactLastName("contact_last_name"),
    Address1("address_line1"),
    Address2("address_line2"),
    City("city"),
    State("state"),
    ZipCode("zip_code"),
    PhoneNumber("phone_number"),
    FaxNumber("fax_number"),
    Email("email"),
    /**
     * The default is the description of PayPeriod.Weekly, "Weekly", so text rather than an enum
     * name is what gets stored.
     */
    PayFrequency("pay_frequency", PayPeriod.Weekly.getDescription()),
    FederalCompanyType("fed_company_type"),
    FederalEmployerIdNumber("fed_employer_id_number"),
    FederalTradeName("fed_trade_name"),
    FederalFilingAddress("fed_filing_address"),
    FederalDoesRounding("fed_does_rounding"),
    FedW3ControlNumber("fed_w3_control_no"),
    FedW3EstablishmentNumber("fed_w3_establishment_no"),
    FedW3OtherEinUsedThisYear("fed_w3_other_ein_used"),
    FedW3ThirdPartySickPay("fed_w3_3rd_party_sick_pay"),
    FedW3IncomeTaxWithheldByPayerOfThirdPartySickPay("fed_w3_3rd_party_sick_pay_tax_wthheld"),
    StateIdNumber("state_id_number"),
    StateFirstFiscalMonth("state_first_fiscal_month"),
    StateDoesRounding("state_does_rounding"),
    IsStateIdOnPayStub("state_id_on_paystub"),
    IsSSNOnPayStub("ssn_on_paystub"),
    SuiAccountNumber("SUI_account_no"),
    SdiAccountNumber("SDI_account_no"),
    SflAccountNumber("SFL_account_no"),
    ImmediateDestination("immediate_destination"),
    ImmediateOrigin("immediate_origin"),
    ImmediateDestinationName("immediate_destination_name"),
    ImmediateOriginName("immediate_origin_name"),
    Dd5CompanyId("dd5_company_id"),
    Dd5CompanyName("dd5_company_name"),
    Dd5ODFI("dd5_ODFI"),
    DdOffsetRoutingNumber("dd_offset_routing_number"),
    DdOffsetAccountNumber("dd_offset_account_number"),
    DdOffsetDescription("dd_offset_description"),
    DdOffsetId("dd_offset_id");

    /**
     * The column name as used in SQL, keeping the case it is written with, as in SUI_account_no.
     */
    private final String dbFieldName;
    private final String defaultValue;
    /**
     * Starts at -1 so that a constant is unmapped until a header has been matched against it.
     */
    private int mappedCol = -1;

    /**
     * Delegates with a null default, which makes isHasDefaultValue false for the constant.
     */
    private CompanyFieldEnum(String dbFieldName) {
        this(dbFieldName, null);
    }

    private CompanyFieldEnum(String dbFieldName, String defaultValue) {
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

    /**
     * Any int is accepted unchecked; mapColumns passes either a header index or -1.
     */
    public void setMappedCol(int mappedCol) {
        this.mappedCol = mappedCol;
    }

    /**
     * Named unlike hasDefaultValue in the other field enums, so callers must use this name for
     * Company fields.
     */
    public boolean isHasDefaultValue() {
        return defaultValue != null;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}
