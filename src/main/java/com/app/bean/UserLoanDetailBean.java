/*
 * Jackson model of a loan's details, built by UserLoanBean.getDetailBean from its detail string:
 * ids and text fields, two BigDecimal amounts and two date strings. Unknown JSON properties are
 * ignored.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoanDetailBean {

    /**
     * Jackson matches JSON properties to these names through the getters and setters.
     */
    private String id;
    private String name;
    private String description;
    private String bannerImg;
    /**
     * Both amounts stay null when absent, and nothing here relates amount to totalAmount; compare
     * them with compareTo, since BigDecimal equals also weighs scale.
     */
    private BigDecimal amount;
    private BigDecimal totalAmount;
    /** Dates as the server sends them, e.g. 2024-05-01. */
    private String borrowDate;
    /**
     * Kept as a raw string like borrowDate; nothing in this class parses or checks it.
     */
    private String paymentDate;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "UserLoanDetailBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", bannerImg='" + bannerImg + '\'' +
                ", amount=" + amount +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
