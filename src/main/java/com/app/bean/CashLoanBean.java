/*
 * Describes a cash-loan offer bound from JSON. Money values use BigDecimal so amounts and rates
 * keep their exact decimal digits, while loanTimeStr and passRate stay as the text sent. Because
 * unknown properties are ignored, the same class parses both the shorter list reply and the fuller
 * detail reply.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * A third-party cash loan. score runs 0-50; steps are sent by the detail call only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashLoanBean {

    private String uuid;
    private String icon;
    private String name;
    private String reviewDescription;
    /**
     * Null when the reply omits it; compare with compareTo rather than equals, since BigDecimal
     * equals also weighs scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal maxQuota;
    private BigDecimal interestRate;
    private String loanTimeStr;
    private String passRate;
    /**
     * A primitive int, so a reply without a score parses as 0, the bottom of its range.
     */
    private int score;
    /**
     * Null whenever the reply omits it, so any reader outside the detail flow must check for null.
     */
    private CashLoanProcedureStepBean[] steps;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReviewDescription() {
        return reviewDescription;
    }

    public void setReviewDescription(String reviewDescription) {
        this.reviewDescription = reviewDescription;
    }

    public BigDecimal getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(BigDecimal maxQuota) {
        this.maxQuota = maxQuota;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public String getLoanTimeStr() {
        return loanTimeStr;
    }

    public void setLoanTimeStr(String loanTimeStr) {
        this.loanTimeStr = loanTimeStr;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public CashLoanProcedureStepBean[] getSteps() {
        return steps;
    }

    public void setSteps(CashLoanProcedureStepBean[] steps) {
        this.steps = steps;
    }
}
