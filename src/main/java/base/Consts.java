/*
 * Holds shared constants for the payroll code: zero values at fixed BigDecimal scales, the tax
 * year as text and as an int, and the payroll tax rates, wage base, thresholds and limits.
 */
package base;

import java.math.BigDecimal;

public class Consts {

    public static final int MIN_ID = 1000;
    public static final BigDecimal Zero = BigDecimal.ZERO;
    /**
     * Zeros at scale 2 for money and scale 4 for rates and quantities; BigDecimal.equals compares
     * scale, so ZeroDollar.equals(Zero) is false while ZeroDollar.compareTo(Zero) is 0.
     */
    public static final BigDecimal ZeroDollar = BigDecimal.ZERO.setScale(2);
    public static final BigDecimal ZeroRate = BigDecimal.ZERO.setScale(4);
    public static final BigDecimal ZeroQty = BigDecimal.ZERO.setScale(4);

    public static final String TAXYEAR = "2026";
    /**
     * Integer form of TAXYEAR.
     */
    public static final int taxyear = Integer.parseInt(Consts.TAXYEAR);
    
    /**
     * The combined rate is twice the employee share: 0.0620 × 2 = 0.1240, and likewise for
     * Medicare below, 0.0145 × 2 = 0.0290.
     */
    public static final BigDecimal ssTaxRate = new BigDecimal("0.1240");
    public static final BigDecimal ssTaxRateEmployee = new BigDecimal("0.0620");
    public static final BigDecimal ssWageBase = new BigDecimal(160200.00);
    public static final BigDecimal mcTaxRate = new BigDecimal("0.0290"); // Medicare tax rate
    public static final BigDecimal mcTaxRateEmployee = new BigDecimal("0.0145");
    public static final BigDecimal mcTaxRateExcess = new BigDecimal("0.009"); // Additional Medicare Surtax
    public static final BigDecimal mcThreshold = new BigDecimal(200_000.00); // Additional Medicare Threshold

    public static final BigDecimal futaMaxAmt = new BigDecimal(42);
    public static final BigDecimal futaRate = new BigDecimal("0.0060");

    public static final String Unmapped = "Unmapped";

}
