package com.app.bean;

import java.util.List;

/**
 * A group of personal-info records. The setters return this so a category is built in one chain.
 */
public class PersonalInfoCategoryBean {
    private String type;
    /** A string resource id. */
    private int name;
    private List<String> recordKeyList;

    public String getType() {
        return type;
    }

    public PersonalInfoCategoryBean setType(String type) {
        this.type = type;
        return this;
    }

    public int getName() {
        return name;
    }

    public PersonalInfoCategoryBean setName(int name) {
        this.name = name;
        return this;
    }

    public List<String> getRecordKeyList() {
        return recordKeyList;
    }

    public PersonalInfoCategoryBean setRecordKeyList(List<String> recordKeyList) {
        this.recordKeyList = recordKeyList;
        return this;
    }
}
