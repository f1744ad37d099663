/*
 * Serializable holder for a scan activity entry: identifiers, page image and URLs, a nested
 * quit-tip dialog and the user's participation code.
 */
package com.drarevel.rest.model.springfestival;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ScanEntrance implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String skipUrl;
    public String skipTitle;

    public int activityType;
    public String activityId;
    public String scanPagePic;
    public String manualPageUrl;
    public String title;
    public ScanQuitTip quitTip;

    public String resultUrl;
    public String homePageUrl;
    public String landingPageUrl;
    public int participationResult;

    /**
     * Only the code 1 counts as participated; 0 and every other value give false.
     */
    public boolean isParticipated() {
        return participationResult == 1;
    }
}
