package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable record of a tab type, a tab product count and a user id, all numeric and 0 by
 * default.
 */
public class UserCenterProfileDisplayModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int tabType;
    public int tabProductNum;
    public long userId;
}
