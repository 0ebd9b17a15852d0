/*
 * Generic page wrapper bound from JSON; records holds the page's items of type T and is null, not
 * empty, when the reply omits it.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of a search result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListResultBean<T> {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
