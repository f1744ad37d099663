/*
 * Serializable holder for the sharing response: a single nested Entity whose fields are all
 * strings and stay null when the payload leaves them out.
 */
package com.sankuai.movie.fansmeeting.share;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSharingFansMeeting implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Entity sharingFansMeeting;

    public static class Entity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String aggregationPageUrl;
        public String footprintDesc;
        public String guests;
        public String movieName;
        public String postUrl;
        public String showDate;
    }
}
