package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Locale;

/**
 * The completeness score (0-100) and the record keys still missing. The server sends the keys in
 * upper case; the app's record keys are lower case.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalInfoScoreBean {

    private int score;
    private String[] missedInfo;

    /** A lower-cased copy of missedInfo; null stays null. */
    public String[] getMissedInfoLowerCase() {
        if (missedInfo == null) {
            return null;
        }
        String[] lowerCase = new String[missedInfo.length];
        for (int i = 0; i < missedInfo.length; i++) {
            lowerCase[i] = missedInfo[i] == null ? null : missedInfo[i].toLowerCase(Locale.ROOT);
        }
        return lowerCase;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMissedInfo(String[] missedInfo) {
        this.missedInfo = missedInfo;
    }
}
