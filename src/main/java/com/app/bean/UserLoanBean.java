/*
 * Jackson model of a loan entry whose detail field is itself a JSON string; getDetailBean turns
 * that string into a UserLoanDetailBean on demand, and the other fields are plain strings.
 */
package com.app.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import core.common.app.util.ErrorLogger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoanBean {

    /**
     * Holds raw JSON text, not an object; setDetail stores it unchecked, and errors surface only
     * when getDetailBean parses it.
     */
    private String detail;
    private String id;
    private String status;
    private String transactionId;
    private String url;

    public String getDetail() {
        return detail;
    }

    /** Parses the JSON held in {@code detail}; null when empty or unparsable. */
    public UserLoanDetailBean getDetailBean() {
        UserLoanDetailBean detailBean = null;
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the parser.
        if (!TextUtils.isEmpty(detail)) {
            // A new mapper parses on every call, so each call returns a fresh object and edits to
            // it never change detail.
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                detailBean = objectMapper.readValue(detail, UserLoanDetailBean.class);
            } catch (Exception e) {
                detailBean = null;
                ErrorLogger.log(e);
            }

        }
        return detailBean;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UserLoanBean{" +
                "id='" + id + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", status='" + status + '\'' +
                ", detail='" + detail + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
