/*
 * Serializable holder for the fans meeting sharing response; its sharingFansMeeting entry carries
 * the aggregation page URL, post URL, guests, movie name, show date and footprint text as plain
 * strings.
 */
package com.drarevel.android.cinema.fansmeeting;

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
