/*
 * One bonus-point history row bound from JSON: a source label, the time it was recorded and the
 * points. createTime is a long and point an int, so a missing value reads as 0, not null.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One bonus-point entry; createTime is in epoch millis.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BonusPointBean {

    private String source;
    private long createTime;
    private int point;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
