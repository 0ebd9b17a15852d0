package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The sign-in result: the session the server issued for a mobile number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean {

    private String userId;
    private String token;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
