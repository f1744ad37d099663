/*
 * Plain data holder for an avatar detail view: the celebrity's name, position and roles, image
 * list, role text, an action string and share info.
 */
package com.drarevel.android.data.actor.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AvatarDetail {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String action;
    public String celebrityName;
    public int celebrityPosition;
    public String celebrityRoles;
    public List<String> images;
    public String roleDetail;
    public ShareInfo shareInfo;
}
