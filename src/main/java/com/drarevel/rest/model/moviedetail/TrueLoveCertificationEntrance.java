/*
 * Entrance data for a certification feature keyed by movieId, with an icon, title and url. userNum
 * is stored separately, so it need not match recentUsers.size().
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TrueLoveCertificationEntrance {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long movieId;

    public boolean entrance;

    public int id;

    public String icon;

    public String title;

    public String url;

    public int userNum;

    public List<RecentUser> recentUsers;

    public static class RecentUser {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String userName;
        public String avatar;
    }

}
