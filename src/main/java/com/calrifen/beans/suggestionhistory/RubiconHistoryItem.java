/*
 * Read-only Gson-mapped record of one history entry: content type, score, status, time spent,
 * timestamp and title, all kept as strings exactly as they appear in the JSON. There are no
 * setters, so values come only from parsing, and any key absent from the JSON leaves its getter
 * returning null.
 */
package com.calrifen.beans.suggestionhistory;

import com.google.gson.annotations.SerializedName;

public class RubiconHistoryItem {

    @SerializedName("contentType")
    private String contentType;
    @SerializedName("score")
    private String score;
    @SerializedName("status")
    private String status;
    @SerializedName("timeSpent")
    private String timeSpent;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("title")
    private String title;

    /**
     * 
     * @return
     *     The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 
     * @return
     *     The score
     */
    public String getScore() {
        return score;
    }



    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }



    /**
     * 
     * @return
     *     The timeSpent
     */
    public String getTimeSpent() {
        return timeSpent;
    }



    /**
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }



    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }


}
