package com.sankuai.movie.usercenter.util;

import androidx.lifecycle.MutableLiveData;

import com.sankuai.movie.account.service.AccountService;

/**
 * Whether the page must wait for the user to sign in to the app (true while signed out), as
 * live data; refreshLoginState reads the account again.
 */
public final class LoginManager {
    public static final MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    private LoginManager() {
    }

    public static MutableLiveData<Boolean> getLoginState() {
        if (loginState.getValue() == null) {
            refreshLoginState();
        }
        return loginState;
    }

    public static void refreshLoginState() {
        Boolean signInNeeded = !AccountService.getInstance().isLoggedIn();
        if (!signInNeeded.equals(loginState.getValue())) {
            loginState.setValue(signInNeeded);
        }
    }
}
