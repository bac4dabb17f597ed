/*
 * Gson model of one title's status as received in JSON: the title id, a fractional score, time
 * spent taken from the roundedTimeSpent key, a status string and the last launch date as text.
 */
package com.calrifen.beans;

import com.google.gson.annotations.SerializedName;

public class TitleStatus {

    @SerializedName("titleId")
    private String titleId;

    /**
     * Kept as a double, unlike the int score held by Title.
     */
    @SerializedName("score")
    private double  score;

    @SerializedName("roundedTimeSpent")
    private long timeSpent;

    @SerializedName("status")
    private String status;

    @SerializedName("lastLaunchDate")
    private String launchDate;

    public String getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public double getScore() {
        return score;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
