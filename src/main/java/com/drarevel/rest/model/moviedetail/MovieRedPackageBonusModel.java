/*
 * Serializable bonus data that mirrors the activity model, plus bonusEndTime as a long whose unit
 * this class does not fix.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieRedPackageBonusModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buttonDesc;
    public String activityCode;
    public long bonusEndTime;
    public String chiefAvatarUrl;
    public String bonusDesc;
}
