package com.belvevex.live.common.session;

import com.belvevex.live.core.account.UserInfoHolder;

/** The signed-in live user, as the id that requests carry. */
public final class SessionHelper {

    private SessionHelper() {
    }

    public static String getUserId() {
        return String.valueOf(UserInfoHolder.getUserId());
    }
}
