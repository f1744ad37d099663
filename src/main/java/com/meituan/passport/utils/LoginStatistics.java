package com.meituan.passport.utils;

import android.content.Context;

/**
 * Counts the sign-in outcomes of the pages (a login, a success or failure per request type and
 * platform, a third-party login, a recommend page's type, click, result and view) into the
 * passport log, as LoginTracker does for its events.
 */
public final class LoginStatistics {
    public static final String PAGE_RECOMMEND = "recommend";

    private static final String TAG = "LoginStatistics";
    private static final LoginStatistics INSTANCE = new LoginStatistics();

    private LoginStatistics() {
    }

    public static LoginStatistics getInstance() {
        return INSTANCE;
    }

    private void report(String event, Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(value).append(',');
        }
        PassportLogger.logWarn(TAG, event, sb.toString());
    }

    public void reportLogin(Context context, int bizId) {
        report("login", bizId);
    }

    public void reportError(Context context, int step, int code) {
        report("error", step, code);
    }

    public void reportSuccess(Context context, String requestType, String platform, int result) {
        report("success", requestType, platform, result);
    }

    public void reportFailure(Context context, String requestType, String platform, int code) {
        report("failure", requestType, platform, code);
    }

    public void reportThirdPartyLogin(Context context, String accessToken, String platform, int step) {
        // The token itself is not logged.
        report("thirdPartyLogin", platform, step);
    }

    /** The account type a module's page shows: its login page type, "-999" when none is known. */
    public String getAccountType(String moduleName) {
        String type = LoginTracker.getInstance().getLoginType(moduleName);
        return android.text.TextUtils.isEmpty(type) || android.text.TextUtils.equals(type, moduleName) ? "-999" : type;
    }

    public void trackLoginType(Context context, String page, int type) {
        report("loginType", page, type);
    }

    public void trackLoginClick(Context context, boolean checked, String type) {
        report("loginClick", checked, type);
    }

    public void trackLoginResult(Context context, String type, String action) {
        report("loginResult", type, action);
    }

    public void trackLoginView(Context context, boolean shown) {
        report("loginView", shown);
    }
}
