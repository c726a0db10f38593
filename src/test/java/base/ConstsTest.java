/*
 * Checks that Consts holds its tax rates as BigDecimal values of an exact scale.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class ConstsTest {

    @Test
    void ratesAreExactDecimals() {
        // BigDecimal.multiply adds the scales, so a product of scale 7 from a factor of scale 3
        // means the rate has scale 4, and equals compares that scale as well as the value.
        assertEquals(new BigDecimal("62.0000000"), new BigDecimal("1000.000").multiply(Consts.ssTaxRateEmployee));
        assertEquals(new BigDecimal("0.0145"), Consts.mcTaxRateEmployee);
    }

}
