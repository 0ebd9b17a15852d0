/*
 * Jackson model holding one total amount as a BigDecimal; unknown JSON properties are ignored, and
 * totalAmount stays null when the response lacks it.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductRateBean {

    private BigDecimal totalAmount;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "ProductRateBean{" +
                "totalAmount=" + totalAmount +
                '}';
    }
}
