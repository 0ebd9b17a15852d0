/*
 * Jackson model of one product: id, name, description, logo and url strings, amount bounds and
 * step as BigDecimal, period bounds and step as ints, plus a rate amount. It only stores values;
 * nothing here checks that minimums stay below maximums or that steps are positive.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * ignoreUnknown makes Jackson skip JSON properties with no matching setter instead of failing the
 * whole read with an UnrecognizedPropertyException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailBean {
    /**
     * Money values use BigDecimal, so compare them with compareTo: equals also weighs scale, and
     * 1.0 equals 1.00 is false.
     */
    private BigDecimal amountStep;
    private String description;
    private String logoImg;
    private BigDecimal maxAmount;
    /**
     * The int period fields default to 0 when the JSON omits them, while the BigDecimal fields
     * stay null, so callers must null-check amounts but cannot tell a missing period from a sent
     * 0.
     */
    private int maxPeriod;
    private BigDecimal minAmount;
    private int minPeriod;
    private int periodStep;
    private String productId;
    private String productName;
    /**
     * Held as BigDecimal like the amount fields; nothing in this class derives it from the other
     * values.
     */
    private BigDecimal productRateAmount;
    private String url;

    public BigDecimal getAmountStep() {
        return amountStep;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public int getMaxPeriod() {
        return maxPeriod;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public int getMinPeriod() {
        return minPeriod;
    }

    public int getPeriodStep() {
        return periodStep;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public BigDecimal getProductRateAmount() {
        return productRateAmount;
    }

    public String getUrl() {
        return url;
    }

    public void setAmountStep(BigDecimal amountStep) {
        this.amountStep = amountStep;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxPeriod(int maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public void setMinPeriod(int minPeriod) {
        this.minPeriod = minPeriod;
    }

    public void setPeriodStep(int periodStep) {
        this.periodStep = periodStep;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRateAmount(BigDecimal productRateAmount) {
        this.productRateAmount = productRateAmount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists every field, productId first, for logging and debugging.
     */
    @Override
    public String toString() {
        return "ProductDetailBean{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", amountStep=" + amountStep +
                ", description='" + description + '\'' +
                ", logoImg='" + logoImg + '\'' +
                ", maxAmount=" + maxAmount +
                ", minAmount=" + minAmount +
                ", maxPeriod=" + maxPeriod +
                ", minPeriod=" + minPeriod +
                ", periodStep=" + periodStep +
                ", productRateAmount=" + productRateAmount +
                ", url='" + url + '\'' +
                '}';
    }
}
