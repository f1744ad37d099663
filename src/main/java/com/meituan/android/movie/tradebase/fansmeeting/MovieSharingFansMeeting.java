/*
 * Serializable data holder for a shared fan-meeting record: the outer object only wraps one
 * Entity, whose string fields carry page and poster URLs, a footprint description, guests, the
 * movie name and the show date.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieSharingFansMeeting implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Entity sharingFansMeeting;

    @Keep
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
