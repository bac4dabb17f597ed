package com.calrifen.beans;

import pa.c_2;

/**
 * Per-title status record. score is a double here but an int in Title, so copying it across drops
 * the fraction.
 */
public class TitleStatus {

    @c_2("titleId")
    private String titleId;

    @c_2("score")
    private double  score;

    @c_2("roundedTimeSpent")
    private long timeSpent;

    @c_2("status")
    private String status;

    @c_2("lastLaunchDate")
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
