package com.drarevel.android.presentation.feed.model;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * User (which holds the certificate icon, name and redirect link) plus an identification flag.
 */
public class UserWrap extends User {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int identification; //VIP
}
