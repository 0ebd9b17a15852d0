/*
 * One node of the region tree bound from JSON; the same id-and-name shape serves every level, so
 * nothing here records which level a bean belongs to.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A province, city, district or area.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
