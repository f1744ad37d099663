/*
 * Holds the data for one show date: a preferential flag, a list of VIP entries, a list of PreInfo
 * entries with their URL, and the Show entries for that date.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieShowBeanShow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String showDate;
    public int preferential;
    public List<MovieShowVipInfo> vipInfo;
    public List<PreInfo> preInfo;
    public String preInfoUrl;
    public List<Show> plist;
}
