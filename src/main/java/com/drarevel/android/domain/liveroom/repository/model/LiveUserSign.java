/*
 * Response of getUserSign, giving the user id, its signature string and an int user type.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LiveUserSign {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userId;
    public String userSig;
    public int userType;
}
