/*
 * Plain holder of two flags, a title, a link, two counts, a list of recent entries and a user id,
 * with no checks or defaults beyond Java zero values.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MineCertificationEntrance {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean entrance;
    public boolean isHost;
    public String title;
    public String url;
    public int finishedNum;
    public int finishingNum;
    public List<String> recentList;
    public long userId;
}
