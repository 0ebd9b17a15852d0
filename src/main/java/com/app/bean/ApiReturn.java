/*
 * Generic reply envelope that Jackson fills from JSON. Fields missing from the reply stay null and
 * unknown ones are dropped, so callers check errcode before they rely on data.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's reply envelope: errcode "0" means success, data holds the result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiReturn<T> {

    private String errcode;
    private String errmsg;
    /**
     * Typed by T; null when the reply carries no data.
     */
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
