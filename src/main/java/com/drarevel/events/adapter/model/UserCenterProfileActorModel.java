package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of an int menuCelebrityId and a String menuNickName, which default to 0 and
 * null.
 */
public class UserCenterProfileActorModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int menuCelebrityId;
    public String menuNickName;
}
