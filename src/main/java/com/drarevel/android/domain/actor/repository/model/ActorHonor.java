/*
 * Plain public-field record for one honor entry. It has no constructor, so Strings start null and
 * the counts, sessionNum and id start at zero.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ActorHonor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String award;
    public int awardCount;
    public String awardDesc;
    public int awardTotal;
    public String awardUrl;
    public String boxDesc;
    public String boxUrl;
    public String festivalName;
    public long id;
    public int nomCount;
    public String prizeDesc;
    public String prizeImg;
    public int sessionNum;
}
