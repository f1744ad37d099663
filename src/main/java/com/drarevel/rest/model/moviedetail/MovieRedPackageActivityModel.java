/*
 * Serializable red-package activity data: button text, activity code, and a chief avatar and
 * description, all plain strings.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieRedPackageActivityModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buttonDesc;
    public String activityCode;
    public String chiefAvatarUrl;
    public String chiefDesc;
}
