package com.meituan.movie.model.datarequest.push.bean;

/**
 * The user's do-not-disturb window as the server keeps it: whether it is on, and its start and
 * end times of day.
 */
public class QuietHoursBean {
    private boolean active;
    private String startPoint;
    private String endPoint;

    public boolean isActive() {
        return active;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
