package com.drarevel.android.cinema.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CinemaMovieRedPackageBonusModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long bonusEndTime;
    public int bonusStatus;
    public String bonusValueDesc;
    public String chiefAvatarUrl;
    public String secondTitle;
    public String title;

}
