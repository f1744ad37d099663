package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a String type, declared next to two string constants. Nothing in the
 * class limits type to those constants, and it is null until set.
 */
public class UserCenterUserActionModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String USER_CENTER_USER_ACTION_EDIT = "UserActionEdit";
    public static final String USER_CENTER_USER_ACTION_CANCEL = "UserActionCancel";
    public String type;
}
