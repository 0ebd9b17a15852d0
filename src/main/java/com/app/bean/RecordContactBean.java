/*
 * One saved emergency contact bound from JSON. relation is a plain String, not an enum, so values
 * other than the two named ones parse without error and are left for the reader to handle.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One emergency contact as saved; relation is PARENT or FRIEND.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordContactBean {

    private String name;
    private String mobile;
    private String relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
