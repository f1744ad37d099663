package com.meituan.passport;

import com.meituan.passport.pojo.ExchangeableUser;
import com.meituan.passport.pojo.User;

/** The account the device signed in with last, and the one it replaced, which its ticket signs in again. */
public final class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    private User user;
    private ExchangeableUser exchangeableUser;

    private UserCache() {
    }

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setUser(User user) {
        this.user = user;
    }

    public synchronized void setExchangeableUser(ExchangeableUser exchangeableUser) {
        this.exchangeableUser = exchangeableUser;
    }
}
