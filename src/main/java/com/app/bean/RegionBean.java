package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A region; level is province, city, district or area.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionBean {

    private String id;
    private String name;
    private String level;
    private String parentId;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
