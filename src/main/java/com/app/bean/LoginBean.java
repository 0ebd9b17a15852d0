package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The sign-in result: the session the server issued for a mobile number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean extends TokenBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
