/*
 * A loan product in the product list, bound from JSON with unknown fields ignored. Amounts are
 * BigDecimal to keep exact decimals, while productId, name, description and logoImg pass through
 * as text.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * A product in the list. maxPeriod is a String because it goes straight to TextView.setText.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBean {

    private String productId;
    private String name;
    private String description;
    private String logoImg;
    /**
     * Null when the reply omits it, so formatting code must check first; compare values with
     * compareTo, since equals also weighs scale.
     */
    private BigDecimal maxAmount;
    private BigDecimal productRateAmount;
    /**
     * Text, so a value like "12" is shown as sent, without parsing, and no unit is added here.
     */
    private String maxPeriod;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    public BigDecimal getProductRateAmount() {
        return productRateAmount;
    }

    public void setProductRateAmount(BigDecimal productRateAmount) {
        this.productRateAmount = productRateAmount;
    }

    public String getMaxPeriod() {
        return maxPeriod;
    }

    public void setMaxPeriod(String maxPeriod) {
        this.maxPeriod = maxPeriod;
    }
}
