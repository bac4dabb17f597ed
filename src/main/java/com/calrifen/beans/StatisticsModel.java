/*
 * Plain holder for a title's progress counts (total, completed, in progress, not started, failed)
 * with the Title, a due date as text and as a long, and a last-updated time. Nothing here checks
 * that the parts add up to total.
 */
package com.calrifen.beans;

public class StatisticsModel {

    private int total;
    private int completed;
    private int inProgress;
    private int notStarted;
    private int failed;
    private Title title;
    private String dueDate;
    private long dueDateLong;
    private long lastUpdatedDate;

    /**
     * Leaves every count, dueDateLong and lastUpdatedDate at 0 and every reference null until the
     * setters fill them.
     */
    public StatisticsModel(){

    }
    /**
     * Sets everything except lastUpdatedDate, which stays 0 until setLastUpdatedDate is called.
     */
    public StatisticsModel(int total, int completed, int inProgress, int notStarted, int failed, Title title, String dueDate, long dueDateLong) {
        this.total = total;
        this.completed = completed;
        this.inProgress = inProgress;
        this.notStarted = notStarted;
        this.failed = failed;
        this.title = title;
        this.dueDate = dueDate;
        this.dueDateLong = dueDateLong;
    }

    /**
     * Same as the full constructor but without dueDateLong, which stays 0. Code that sorts or
     * compares by getDueDateLong sees 0 for objects built this way unless setDueDateLong is
     * called.
     */
    public StatisticsModel(int total, int completed, int inProgress, int notStarted, int failed, Title title, String dueDate) {
        this.total = total;
        this.completed = completed;
        this.inProgress = inProgress;
        this.notStarted = notStarted;
        this.failed = failed;
        this.title = title;
        this.dueDate = dueDate;
    }

    public int getCompleted() {
        return completed;
    }

    public String getDueDate() {
        return dueDate;
    }

    public long getDueDateLong() {
        return dueDateLong;
    }

    public void setDueDateLong(long dueDateLong) {
        this.dueDateLong = dueDateLong;
    }
    public int getFailed() {
        return failed;
    }

    public int getInProgress() {
        return inProgress;
    }

    public long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public int getNotStarted() {
        return notStarted;
    }

    public Title getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setNotStarted(int notStarted) {
        this.notStarted = notStarted;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
