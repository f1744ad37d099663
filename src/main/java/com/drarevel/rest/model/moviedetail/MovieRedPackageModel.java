/*
 * Serializable bundle of activity and bonus details. hasActivity and hasBonus are separate fields,
 * so nothing here ties them to whether activityInfo or bonusInfo is null.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieRedPackageModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasActivity;
    public boolean hasBonus;
    public MovieRedPackageActivityModel activityInfo;
    public MovieRedPackageBonusModel bonusInfo;
}
