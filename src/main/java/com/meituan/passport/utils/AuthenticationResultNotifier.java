package com.meituan.passport.utils;

import com.meituan.passport.pojo.User;

/**
 * Passes on the result of the check of the signed-in account's token with the server: the account
 * as the server has it, or the failure. No component of the app listens for it, so it goes to the
 * passport log.
 */
public final class AuthenticationResultNotifier {
    private AuthenticationResultNotifier() {
    }

    public static void notifyResult(User user, boolean success, Throwable error) {
        PassportLogger.logWarn("AuthenticationResultNotifier.notifyResult", "success = " + success + ", userid = " + (user != null ? user.id : -1),
                error != null ? String.valueOf(error.getMessage()) : "");
    }
}
