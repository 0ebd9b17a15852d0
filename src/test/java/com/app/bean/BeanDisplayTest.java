/*
 * Robolectric tests of two beans' display getters. UserLoanBean parses its detail JSON string into
 * a UserLoanDetailBean. ProductFilterPeriodBean builds the period text from its number and unit.
 */
package com.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class BeanDisplayTest {

    @Test
    public void loanDetailIsParsedFromItsJsonString() {
        UserLoanBean loan = new UserLoanBean();
        // The extra key "x" is in the JSON, so the parse must ignore fields it does not know.
        loan.setDetail("{\"name\":\"Sample Quick Loan\",\"amount\":1000000,\"totalAmount\":1014000,\"x\":1}");
        UserLoanDetailBean detail = loan.getDetailBean();
        assertEquals("Sample Quick Loan", detail.getName());
        // BigDecimal.equals also compares scale, so the parsed total must be 1014000 with scale 0.
        assertEquals(new BigDecimal("1014000"), detail.getTotalAmount());

        loan.setDetail("{not json");
        // Malformed JSON gives null instead of throwing, and so does a null detail below.
        assertNull(loan.getDetailBean());
        loan.setDetail(null);
        assertNull(loan.getDetailBean());
    }

    @Test
    public void periodDisplayStringsFollowTheUnit() {
        ProductFilterPeriodBean period = new ProductFilterPeriodBean();
        period.setPeriod(14);
        period.setUnit("DAYS");
        assertEquals("14 days", period.getDisplayStr());
        assertEquals("days", period.getUnitDisplayStr());
        // MONTHS switches both the full text and the unit word to months.
        period.setUnit("MONTHS");
        assertEquals("14 months", period.getDisplayStr());
        assertEquals("months", period.getUnitDisplayStr());
        period.setUnit("WEEKS");
        // An unknown unit such as WEEKS is shown as given, upper case, after the number.
        assertEquals("14 WEEKS", period.getDisplayStr());
        assertEquals("WEEKS", period.getUnitDisplayStr());
    }
}
