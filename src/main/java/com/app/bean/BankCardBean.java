/*
 * Holds a user's bank card parsed from JSON and copies it to and from an Intent under fixed extra
 * keys, so one screen can write it and the next can read it back.
 */
package com.app.bean;

import android.content.Intent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A bank card of the user. Screens pass it to each other as intent extras.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankCardBean {

    private String id;
    private String bankId;
    private String bankName;
    private String userName;
    private String bankAccount;

    /**
     * The keys here must match those in readFromIntent exactly; a null field is still put, as a
     * null String extra.
     */
    public void writeToIntent(Intent intent) {
        intent.putExtra("id", id);
        intent.putExtra("bankId", bankId);
        intent.putExtra("bankName", bankName);
        intent.putExtra("userName", userName);
        intent.putExtra("bankAccount", bankAccount);
    }

    /** A missing extra leaves its field null. */
    public void readFromIntent(Intent intent) {
        // Every field is overwritten, so reading an intent that carries no card extras discards
        // values set earlier by setters or JSON.
        id = intent.getStringExtra("id");
        bankId = intent.getStringExtra("bankId");
        bankName = intent.getStringExtra("bankName");
        userName = intent.getStringExtra("userName");
        bankAccount = intent.getStringExtra("bankAccount");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
