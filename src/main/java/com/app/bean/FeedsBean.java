/*
 * A feed article card bound from JSON: cover image, title, and its view and like counts; unknown
 * properties are ignored.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The counts are Strings because they go straight to TextView.setText.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedsBean {

    private String titleImg;
    private String title;
    /**
     * Kept as text, so no number parsing happens here; a missing count stays null, and passing
     * null to setText shows empty text.
     */
    private String seenNum;
    private String likeNum;

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeenNum() {
        return seenNum;
    }

    public void setSeenNum(String seenNum) {
        this.seenNum = seenNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
