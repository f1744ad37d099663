/*
 * Holds one performance ticket reminder as public fields; the getters turn null text into an empty
 * string so the text can be shown or compared without null checks, while the ids and showStartTime
 * are read directly.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class DramaTicketRemindBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long projectShowId;
    public long projectId;
    public long orderId;
    public String projectName;
    public String venueName;
    public String posterUrl;

    /**
     * Each getter here returns "" for null and the value itself otherwise, so a missing value and
     * an empty one look the same.
     */
    public String getPosterUrl() {
        return posterUrl == null ? "" : posterUrl;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public String getVenueName() {
        return venueName == null ? "" : venueName;
    }

    public long showStartTime;
    public String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String startShowTip;

    public String getStartShowTip() {
        return startShowTip == null ? "" : startShowTip;
    }

    public String startTimeDesc;

    public String getStartTimeDesc() {
        return startTimeDesc == null ? "" : startTimeDesc;
    }

}
