package field;

/**
 * The paycheck record sources: the paycheck and its pay, tax and deduction details.
 */
public enum PaycheckFieldTypeEnum {
    Paycheck, PaycheckPayDetail, PaycheckTaxDetail, PaycheckDeductionDetail
}
