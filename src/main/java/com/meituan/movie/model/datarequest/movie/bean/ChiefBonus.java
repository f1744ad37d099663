/*
 * Data for a chief bonus entry: an activity code, the chief's avatar URL and name, and description
 * text.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ChiefBonus {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String activityCode;
    public String chiefAvatarUrl;
    public String chiefName;
    public String desc;
}
