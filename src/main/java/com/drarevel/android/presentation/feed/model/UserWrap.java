package com.drarevel.android.presentation.feed.model;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * User plus certificate icon, name and redirect link, and an identification flag.
 */
public class UserWrap extends User {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int identification; //VIP
    public String certificateIcon;
    public String certificateName;
    public String certificateRedirectUrl;
}
