/*
 * One entry of the getRecentMovies list. pubDate and mbox are longs; id, rank, showst and type are
 * ints; the remaining fields are Strings that default to null.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class RecentMovie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public String comingDesc;
    public String comingTitleDesc;
    public String desc;
    public String duty;
    public int id;
    public long mbox;
    public String name;
    public long pubDate;
    public int rank;
    public String rt;
    public int showst;
    public int type;
}
