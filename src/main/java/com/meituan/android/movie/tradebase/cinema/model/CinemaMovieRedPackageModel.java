package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CinemaMovieRedPackageModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CinemaMovieRedPackageActivityModel activityInfo;
    public CinemaMovieRedPackageBonusModel bonusInfo;
    public boolean hasActivity;
    public boolean hasBonus;
    public int loginStatus;
    public String notice;
}
