/*
 * Maps one row of the Company table to a JPA entity holding a company's contact and address
 * details, pay frequency, federal and state tax settings, W3 values, account numbers, dd settings
 * and audit fields. Each field maps to the column named in its @Column, and because @Id sits on a
 * field, the provider reads and writes the fields directly; the getters and setters serve the rest
 * of the program, not the mapping. A few codes and flags get defaults on new instances, and values
 * loaded from a row replace them, nulls included. getContactName and toString only build text from
 * stored fields and add no columns.
 */
package dbaccess;

import base.EmployerKind;
import base.EmploymentCode;
import base.TaxJurisdictionCode;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import util.Utils;

/**
 * The provider creates instances through the implicit no-argument constructor and then fills
 * fields from the row, so adding a constructor with arguments also needs an explicit no-argument
 * one.
 */
@Entity
@Table(name = "Company")
public class CompanyDao {

    /**
     * No generator is declared, so the provider assigns no id; companyId has to be set before the
     * entity is persisted, and nullable = false only shapes the NOT NULL constraint of a generated
     * schema.
     */
    @Id
    @Column(name = "company_id", nullable = false)
    protected Integer companyId;

    @Column(name = "company_name")
    private String companyName;

    /**
     * The three contact name parts feed getContactName, which treats a null first or last name as
     * "" and drops the middle name when it is empty.
     */
    @Column(name = "contact_first_name")
    private String contactFirstName;

    @Column(name = "contact_middle_name")
    private String contactMiddleName;

    @Column(name = "contact_last_name")
    private String contactLastName;

    @Column(name = "address_line1")
    private String address1;

    @Column(name = "address_line2")
    private String address2;

    @Column(name = "city")
    private String city;

    @Column(name = "state")
    private String state;

    /**
     * Kept as text, so leading zeros and extended forms survive exactly as entered.
     */
    @Column(name = "zip_code")
    private String zipCode;

    @Column(name = "phone_number")
    private String phoneNumber;

    @Column(name = "fax_number")
    private String faxNumber;

    @Column(name = "email")
    private String email;

    /**
     * Free text; nothing in this class checks it against a fixed set of frequencies.
     */
    @Column(name = "pay_frequency")
    private String payFrequency;

    @Column(name = "fed_company_type")
    private String federalCompanyType;

    @Column(name = "fed_employer_id_number")
    private String federalEmployerIdNumber;

    @Column(name = "fed_trade_name")
    private String federalTradeName;

    @Column(name = "fed_filing_address")
    private String federalFilingAddress;

    /**
     * FALSE only on a new instance; a row whose column is NULL loads as null and replaces the
     * default, so readers can't count on a non-null value.
     */
    @Column(name = "fed_does_rounding")
    private Boolean federalDoesRounding = Boolean.FALSE;

    /**
     * Every W3 value is a string, fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay included, so
     * any arithmetic on them needs parsing by the caller.
     */
    @Column(name = "fed_w3_control_no")
    private String fedW3ControlNumber;

    @Column(name = "fed_w3_establishment_no")
    private String fedW3EstablishmentNumber;

    @Column(name = "fed_w3_other_ein_used")
    private String fedW3OtherEinUsedThisYear;

    @Column(name = "fed_w3_3rd_party_sick_pay")
    private String fedW3ThirdPartySickPay;

    @Column(name = "fed_w3_3rd_party_sick_pay_tax_wthheld")
    private String fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;

    /**
     * Holds the desc text of EmployerKind.N rather than the constant's name, so code reading this
     * column has to compare against desc values; the same holds for employmentCode and
     * taxJurisdictionCode below.
     */
    @Column(name = "kind_of_employer")
    private String kindOfEmployer = EmployerKind.N.desc;

    @Column(name = "employment_code")
    private String employmentCode = EmploymentCode.R.desc;

    @Column(name = "tax_jurisdiction_code")
    private String taxJurisdictionCode = TaxJurisdictionCode.R.desc;

    @Column(name = "state_id_number")
    private String stateIdNumber;

    /**
     * Stored as text, so ordering or month arithmetic needs conversion by the caller.
     */
    @Column(name = "state_first_fiscal_month")
    private String stateFirstFiscalMonth;

    @Column(name = "state_does_rounding")
    private Boolean stateDoesRounding = Boolean.FALSE;

    /**
     * Both paystub flags start FALSE on new instances; as with the rounding flags, a NULL column
     * loads as null.
     */
    @Column(name = "state_id_on_paystub")
    private Boolean isStateIdOnPaystub = Boolean.FALSE;

    @Column(name = "ssn_on_paystub")
    private Boolean isSSNOnPaystub = Boolean.FALSE;

    /**
     * The three account numbers are plain strings with no format or length check in this class.
     */
    @Column(name = "SUI_account_no")
    private String suiAccountNumber;

    @Column(name = "SDI_account_no")
    private String sdiAccountNumber;

    @Column(name = "SFL_account_no")
    private String sflAccountNumber;

    /**
     * The four immediate values are stored exactly as set; no padding or length rule is applied
     * here.
     */
    @Column(name = "immediate_destination")
    private String immediateDestination;

    @Column(name = "immediate_origin")
    private String immediateOrigin;

    @Column(name = "immediate_destination_name")
    private String immediateDestinationName;

    @Column(name = "immediate_origin_name")
    private String immediateOriginName;

    @Column(name = "dd5_company_id")
    private String dd5CompanyId;

    @Column(name = "dd5_company_name")
    private String dd5CompanyName;

    @Column(name = "dd5_ODFI")
    private String dd5ODFI;

    /**
     * Unlike the other Boolean flags, this one has no default, so it stays null on a new instance
     * until set, and unboxing it to boolean then throws NullPointerException.
     */
    @Column(name = "dd_is_balanced_file")
    private Boolean ddIsBalancedFile;

    @Column(name = "dd_offset_routing_number")
    private String ddOffsetRoutingNumber;

    @Column(name = "dd_offset_account_number")
    private String ddOffsetAccountNumber;

    @Column(name = "dd_offset_description")
    private String ddOffsetDescription;

    @Column(name = "dd_offset_id")
    private String ddOffsetId;

    /**
     * Audit columns; nothing in this class fills them, and no lifecycle callback is declared here.
     */
    @Column(name = "create_user")
    private String createUser;

    @Column(name = "update_user")
    private String updateUser;

    /**
     * LocalDateTime carries no zone or offset, so the stored times mean whatever local clock
     * produced them.
     */
    @Column(name = "create_time")
    private LocalDateTime createTime;

    @Column(name = "update_time")
    private LocalDateTime updateTime;

    /**
     * Null on a new instance until setCompanyId is called, since nothing assigns an id.
     */
    public Integer getCompanyId() {
        return companyId;
    }

    /**
     * JPA does not allow changing the id of an entity that a persistence context already manages,
     * so this is meant to be set once, before the first persist.
     */
    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactFirstName() {
        return contactFirstName;
    }

    public void setContactFirstName(String contactFirstName) {
        this.contactFirstName = contactFirstName;
    }

    public String getContactMiddleName() {
        return contactMiddleName;
    }

    public void setContactMiddleName(String contactMiddleName) {
        this.contactMiddleName = contactMiddleName;
    }

    public String getContactLastName() {
        return contactLastName;
    }

    public void setContactLastName(String contactLastName) {
        this.contactLastName = contactLastName;
    }

    /**
     * Joins first, optional middle and last name with single spaces. For example, null, "B", "Lee"
     * gives " B Lee", and "Ann", "B", null gives "Ann B ".
     */
    public String getContactName() {
        String s = contactFirstName == null? "" : contactFirstName;
        // Unlike first and last, the middle name goes through Utils.isEmpty instead of a null
        // check, and when that reports empty, neither the name nor its space is added.
        s += Utils.isEmpty(contactMiddleName)? "" : " " + contactMiddleName;
        // This space is always added, so the result is never an empty string; with first and last
        // both null, it still holds at least one space.
        s += " " + (contactLastName == null ? "" : contactLastName);
        return s;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPayFrequency() {
        return payFrequency;
    }

    public void setPayFrequency(String payFrequency) {
        this.payFrequency = payFrequency;
    }

    /**
     * Free text with no check against a set of company types.
     */
    public String getFederalCompanyType() {
        return federalCompanyType;
    }

    public void setFederalCompanyType(String federalCompanyType) {
        this.federalCompanyType = federalCompanyType;
    }

    public String getFederalEmployerIdNumber() {
        return federalEmployerIdNumber;
    }

    public void setFederalEmployerIdNumber(String federalEmployerIdNumber) {
        this.federalEmployerIdNumber = federalEmployerIdNumber;
    }

    public String getFederalTradeName() {
        return federalTradeName;
    }

    public void setFederalTradeName(String federalTradeName) {
        this.federalTradeName = federalTradeName;
    }

    public String getFederalFilingAddress() {
        return federalFilingAddress;
    }

    public void setFederalFilingAddress(String federalFilingAddress) {
        this.federalFilingAddress = federalFilingAddress;
    }

    /**
     * Returns the wrapper as stored, which may be null for a loaded row; unboxing a null result
     * throws NullPointerException.
     */
    public Boolean getFederalDoesRounding() {
        return federalDoesRounding;
    }

    /**
     * Accepts null, which replaces the FALSE default.
     */
    public void setFederalDoesRounding(Boolean federalDoesRounding) {
        this.federalDoesRounding = federalDoesRounding;
    }

    public String getFedW3ControlNumber() {
        return fedW3ControlNumber;
    }

    public void setFedW3ControlNumber(String fedW3ControlNumber) {
        this.fedW3ControlNumber = fedW3ControlNumber;
    }

    public String getFedW3EstablishmentNumber() {
        return fedW3EstablishmentNumber;
    }

    public void setFedW3EstablishmentNumber(String fedW3EstablishmentNumber) {
        this.fedW3EstablishmentNumber = fedW3EstablishmentNumber;
    }

    public String getFedW3OtherEinUsedThisYear() {
        return fedW3OtherEinUsedThisYear;
    }

    public void setFedW3OtherEinUsedThisYear(String fedW3OtherEinUsedThisYear) {
        this.fedW3OtherEinUsedThisYear = fedW3OtherEinUsedThisYear;
    }

    public String getFedW3ThirdPartySickPay() {
        return fedW3ThirdPartySickPay;
    }

    public void setFedW3ThirdPartySickPay(String fedW3ThirdPartySickPay) {
        this.fedW3ThirdPartySickPay = fedW3ThirdPartySickPay;
    }

    public String getFedW3IncomeTaxWithheldByPayerOfThirdPartySickPay() {
        return fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;
    }

    public void setFedW3IncomeTaxWithheldByPayerOfThirdPartySickPay(String fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay) {
        this.fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay = fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;
    }

    public String getKindOfEmployer() {
        return kindOfEmployer;
    }

    /**
     * Takes any string with no check against EmployerKind desc values, so the column can end up
     * holding text that matches no constant.
     */
    public void setKindOfEmployer(String kindOfEmployer) {
        this.kindOfEmployer = kindOfEmployer;
    }

    public String getEmploymentCode() {
        return employmentCode;
    }

    /**
     * Like setKindOfEmployer, this stores any string unchecked against EmploymentCode desc values.
     */
    public void setEmploymentCode(String employmentCode) {
        this.employmentCode = employmentCode;
    }

    public String getTaxJurisdictionCode() {
        return taxJurisdictionCode;
    }

    /**
     * Stores any string unchecked against TaxJurisdictionCode desc values.
     */
    public void setTaxJurisdictionCode(String taxJurisdictionCode) {
        this.taxJurisdictionCode = taxJurisdictionCode;
    }

    public String getStateIdNumber() {
        return stateIdNumber;
    }

    public void setStateIdNumber(String stateIdNumber) {
        this.stateIdNumber = stateIdNumber;
    }

    public String getStateFirstFiscalMonth() {
        return stateFirstFiscalMonth;
    }

    public void setStateFirstFiscalMonth(String stateFirstFiscalMonth) {
        this.stateFirstFiscalMonth = stateFirstFiscalMonth;
    }

    /**
     * May be null for a loaded row even though new instances start at FALSE.
     */
    public Boolean getStateDoesRounding() {
        return stateDoesRounding;
    }

    public void setStateDoesRounding(Boolean stateDoesRounding) {
        this.stateDoesRounding = stateDoesRounding;
    }

    /**
     * Same null rule as the other flags: FALSE on new instances, null possible after loading.
     */
    public Boolean getIsStateIdOnPaystub() {
        return isStateIdOnPaystub;
    }

    public void setIsStateIdOnPaystub(Boolean isStateIdOnPaystub) {
        this.isStateIdOnPaystub = isStateIdOnPaystub;
    }

    public Boolean getIsSSNOnPaystub() {
        return isSSNOnPaystub;
    }

    /**
     * Accepts null, which replaces the FALSE default like the other flag setters.
     */
    public void setIsSSNOnPaystub(Boolean isSSNOnPaystub) {
        this.isSSNOnPaystub = isSSNOnPaystub;
    }

    public String getSuiAccountNumber() {
        return suiAccountNumber;
    }

    public void setSuiAccountNumber(String suiAccountNumber) {
        this.suiAccountNumber = suiAccountNumber;
    }

    public String getSdiAccountNumber() {
        return sdiAccountNumber;
    }

    public void setSdiAccountNumber(String sdiAccountNumber) {
        this.sdiAccountNumber = sdiAccountNumber;
    }

    public String getSflAccountNumber() {
        return sflAccountNumber;
    }

    public void setSflAccountNumber(String sflAccountNumber) {
        this.sflAccountNumber = sflAccountNumber;
    }

    public String getImmediateDestination() {
        return immediateDestination;
    }

    public void setImmediateDestination(String immediateDestination) {
        this.immediateDestination = immediateDestination;
    }

    public String getImmediateOrigin() {
        return immediateOrigin;
    }

    public void setImmediateOrigin(String immediateOrigin) {
        this.immediateOrigin = immediateOrigin;
    }

    public String getImmediateDestinationName() {
        return immediateDestinationName;
    }

    public void setImmediateDestinationName(String immediateDestinationName) {
        this.immediateDestinationName = immediateDestinationName;
    }

    public String getImmediateOriginName() {
        return immediateOriginName;
    }

    public void setImmediateOriginName(String immediateOriginName) {
        this.immediateOriginName = immediateOriginName;
    }

    public String getDd5CompanyId() {
        return dd5CompanyId;
    }

    public void setDd5CompanyId(String dd5CompanyId) {
        this.dd5CompanyId = dd5CompanyId;
    }

    public String getDd5CompanyName() {
        return dd5CompanyName;
    }

    public void setDd5CompanyName(String dd5CompanyName) {
        this.dd5CompanyName = dd5CompanyName;
    }

    public String getDd5ODFI() {
        return dd5ODFI;
    }

    public void setDd5ODFI(String dd5ODFI) {
        this.dd5ODFI = dd5ODFI;
    }

    /**
     * Null on a new instance because the field has no default, so callers testing it need a null
     * check before unboxing.
     */
    public Boolean getDdIsBalancedFile() {
        return ddIsBalancedFile;
    }

    public void setDdIsBalancedFile(Boolean ddIsBalancedFile) {
        this.ddIsBalancedFile = ddIsBalancedFile;
    }

    public String getDdOffsetRoutingNumber() {
        return ddOffsetRoutingNumber;
    }

    public void setDdOffsetRoutingNumber(String ddOffsetRoutingNumber) {
        this.ddOffsetRoutingNumber = ddOffsetRoutingNumber;
    }

    public String getDdOffsetAccountNumber() {
        return ddOffsetAccountNumber;
    }

    public void setDdOffsetAccountNumber(String ddOffsetAccountNumber) {
        this.ddOffsetAccountNumber = ddOffsetAccountNumber;
    }

    public String getDdOffsetDescription() {
        return ddOffsetDescription;
    }

    public void setDdOffsetDescription(String ddOffsetDescription) {
        this.ddOffsetDescription = ddOffsetDescription;
    }

    public String getDdOffsetId() {
        return ddOffsetId;
    }

    public void setDdOffsetId(String ddOffsetId) {
        this.ddOffsetId = ddOffsetId;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * Stores the name as given; nothing here fills it from a current user.
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given time as is; nothing here stamps the current time, and setUpdateTime below
     * does the same.
     */
    public void setCreateTime(LocalDateTime time) {
        this.createTime = time;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime time) {
        this.updateTime = time;
    }

    @Override
    public String toString() {
        // Lists every mapped field in declaration order, printing "null" for unset ones; it shows
        // the account and id numbers as stored and leaves out getContactName's combined form.
        return "CompanyDao [companyId=" + companyId + ", companyName=" + companyName + ", contactFirstName=" + contactFirstName
                + ", contactMiddleName=" + contactMiddleName + ", contactLastName=" + contactLastName + ", address1=" + address1 + ", address2=" + address2
                + ", city=" + city + ", state=" + state + ", zipCode=" + zipCode + ", phoneNumber=" + phoneNumber + ", faxNumber=" + faxNumber
                + ", email=" + email + ", payFrequency=" + payFrequency + ", federalCompanyType=" + federalCompanyType + ", federalEmployerIdNumber="
                + federalEmployerIdNumber + ", federalTradeName=" + federalTradeName + ", federalFilingAddress=" + federalFilingAddress
                + ", federalDoesRounding=" + federalDoesRounding + ", fedW3ControlNumber=" + fedW3ControlNumber
                + ", fedW3EstablishmentNumber=" + fedW3EstablishmentNumber + ", fedW3OtherEinUsedThisYear=" + fedW3OtherEinUsedThisYear
                + ", fedW3ThirdPartySickPay=" + fedW3ThirdPartySickPay + ", fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay="
                + fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay + ", kindOfEmployer=" + kindOfEmployer + ", employmentCode=" + employmentCode
                + ", taxJurisdictionCode=" + taxJurisdictionCode + ", stateIdNumber=" + stateIdNumber + ", stateFirstFiscalMonth="
                + stateFirstFiscalMonth + ", stateDoesRounding=" + stateDoesRounding + ", isStateIdOnPaystub=" + isStateIdOnPaystub
                + ", isSSNOnPaystub=" + isSSNOnPaystub + ", suiAccountNumber=" + suiAccountNumber + ", sdiAccountNumber=" + sdiAccountNumber
                + ", sflAccountNumber=" + sflAccountNumber + ", immediateDestination=" + immediateDestination + ", immediateOrigin=" + immediateOrigin
                + ", immediateDestinationName=" + immediateDestinationName + ", immediateOriginName=" + immediateOriginName + ", dd5CompanyId=" + dd5CompanyId
                + ", dd5CompanyName=" + dd5CompanyName + ", dd5ODFI=" + dd5ODFI + ", ddIsBalancedFile=" + ddIsBalancedFile
                + ", ddOffsetRoutingNumber=" + ddOffsetRoutingNumber + ", ddOffsetAccountNumber=" + ddOffsetAccountNumber
                + ", ddOffsetDescription=" + ddOffsetDescription + ", ddOffsetId=" + ddOffsetId + ", createUser=" + createUser
                + ", updateUser=" + updateUser + ", createTime=" + createTime + ", updateTime=" + updateTime + "]";
    }

}
