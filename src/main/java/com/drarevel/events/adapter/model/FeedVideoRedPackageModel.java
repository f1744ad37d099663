/*
 * Payload with a type string and a show flag; the three FVD_ constants are the type values
 * declared here.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FeedVideoRedPackageModel implements Serializable {
    public static final String FVD_MOVIE_MAIN_TAB_CHANGED = "movie_main_tab_changed";
    public static final String FVD_REFRESH_MISSION = "refresh_mission";
    public static final String FVD_SCROLL_CLOSE_CONTENT_VIEW = "scroll_close_content_view";
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean redPackageShouldShow;
    public String type;
}
