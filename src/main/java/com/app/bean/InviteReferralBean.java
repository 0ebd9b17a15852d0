/*
 * A referral entry bound from JSON: a mobile number and an int point that reads as 0 when the
 * reply omits it.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InviteReferralBean {

    private String mobile;
    private int point;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
