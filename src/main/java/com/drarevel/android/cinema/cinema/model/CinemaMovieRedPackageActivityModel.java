package com.drarevel.android.cinema.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CinemaMovieRedPackageActivityModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int activityStatus;
    public String chiefAvatarUrl;
    public String secondTitle;
    public String title;

}
