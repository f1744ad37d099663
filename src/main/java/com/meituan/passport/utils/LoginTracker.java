package com.meituan.passport.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks what the user does on the sign-in screens (pages shown, buttons and dialogs clicked) and
 * keeps, per login type, the name it is reported under and the source that opened it. Each event
 * goes to the passport log.
 */
public final class LoginTracker {
    public static final int PAGE_TYPE_PASSWORD = 1;
    public static final int PAGE_TYPE_SMS = 2;
    public static final int PAGE_TYPE_ONE_KEY = 3;
    public static final int PAGE_TYPE_SINGLE_RECOMMEND = 4;
    public static final String RECOMMEND_PAGE = "recommend";
    private static final String TAG = "LoginTracker";
    private static final LoginTracker INSTANCE = new LoginTracker();

    private final Map<String, String> loginTypes = new HashMap<>();
    private final Map<String, String> loginSources = new HashMap<>();

    private LoginTracker() {
    }

    public static LoginTracker getInstance() {
        return INSTANCE;
    }

    /** Forgets the login types and sources of the session that ended. */
    public static final class SessionReset {
        private SessionReset() {
        }

        public static void reset() {
            synchronized (INSTANCE) {
                INSTANCE.loginTypes.clear();
                INSTANCE.loginSources.clear();
            }
        }
    }

    public synchronized void setLoginType(String key, String name) {
        loginTypes.put(key, name);
    }

    public synchronized String getLoginType(String key) {
        String name = loginTypes.get(key);
        return TextUtils.isEmpty(name) ? (key == null ? "" : key) : name;
    }

    /** The name of a recommended account's sign-in type: the name kept for its channel. */
    public String getTypeName(int type) {
        return getLoginType(com.meituan.passport.RecommendUserManager.getInstance().getChannelName(type));
    }

    /** The name of a sign-in channel, as getLoginType keeps it. */
    public String getSystemName(String channel) {
        return getLoginType(channel);
    }

    public synchronized void setLoginSource(String key, String source) {
        loginSources.put(key, source);
    }

    public synchronized String getLoginSource(String key) {
        String source = loginSources.get(key);
        return source == null ? "" : source;
    }

    private void report(String event, Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(value).append(',');
        }
        PassportLogger.logWarn(TAG, event, sb.toString());
    }

    /** A sign-in code's verification started for a sign-in of that type, tagged with its request. */
    public void track(Context context, String loginType, String tag) {
        report("verifyStart", loginType, tag);
    }

    public void trackPageShow(Context context, String loginType, String tag, int code) {
        report("pageShow", loginType, tag, code);
    }

    public void trackRetainDialogShow(Context context, String loginTypeName, Object step) {
        report("retainDialogShow", loginTypeName, step);
    }

    public void trackRetainDialogClick(Context context, String loginTypeName, String button, Object step) {
        report("retainDialogClick", loginTypeName, button, step);
    }

    public void trackPrivacyShow(Context context, String loginTypeName) {
        report("privacyShow", loginTypeName);
    }

    public void trackPrivacyClick(Context context, String loginTypeName, String button) {
        report("privacyClick", loginTypeName, button);
    }

    public void reportOneKeyBindClick(Context context, String loginTypeName, int checked) {
        report("oneKeyBindClick", loginTypeName, checked);
    }

    public void reportOtherBindClick(Context context, String loginTypeName) {
        report("otherBindClick", loginTypeName);
    }

    public void reportSendCodeClick(Context context, String loginTypeName) {
        report("sendCodeClick", loginTypeName);
    }

    public void reportPageShow(String loginTypeName, String cid) {
        report("pageShow", loginTypeName, cid);
    }

    public void reportPageView(String loginTypeName, String cid) {
        report("pageView", loginTypeName, cid);
    }

    public void reportView(Object page, String cid) {
        report("view", page.getClass().getSimpleName(), cid);
    }

    public void reportPageView(Context context, String page, int loginType) {
        report("pageView", page, loginType);
    }

    /** The tag of a recommended account's sign-in type in the reports: its channel's name. */
    public String getTag(int loginType) {
        return com.meituan.passport.RecommendUserManager.getInstance().getChannelName(loginType);
    }

    public void trackLoginClick(Context context, String button) {
        report("loginClick", button);
    }

    public void reportLoginClick(Context context, boolean checked, String loginType) {
        report("loginClick", checked, loginType);
    }

    public void reportLoginAction(Context context, String loginType, String action) {
        report("loginAction", loginType, action);
    }

    public void reportOtherLoginClick(Context context, boolean fromRecommend) {
        report("otherLoginClick", fromRecommend);
    }

    public void trackRecommendShow(Context context) {
        report("recommendShow");
    }

    public void reportDialogShow(Context context, String tag) {
        report("dialogShow", tag);
    }

    public void reportDialogClick(Context context, String button, String tag) {
        report("dialogClick", button, tag);
    }

    public void reportGetCodeClick(Context context, String loginTypeName) {
        report("getCodeClick", loginTypeName);
    }

    public void reportFirstInput(Context context, Map<String, Object> params) {
        report("firstInput", params);
    }

    public void reportLoginEnd(Context context, String loginType, String action) {
        report("loginEnd", loginType, action);
    }

    public void reportLoginStatus(Context context, String loginType, String action, int status) {
        report("loginStatus", loginType, action, status);
    }

    public void reportLoginResult(Context context, int code, String loginType, String action) {
        report("loginResult", loginType, action, code);
    }

    public void reportLoginResult(Context context, String loginType, String ticket, int code) {
        report("loginResult", loginType, ticket, code);
    }

    public void reportLoginFailure(Context context, String loginType, String ticket, int code) {
        report("loginFailure", loginType, ticket, code);
    }

    public void reportErrorCode(Context context, int code, String loginType, String ticket) {
        report("errorCode", loginType, ticket, code);
    }

    /** A sign-in (or sign-up: the action) through a platform ended with the status given (1 success). */
    public void trackLogin(Context context, int status, String platform, String action) {
        report("login", platform, action, status);
    }

    /** The same end of a sign-in, as the sign-in event. */
    public void trackLoginEvent(Context context, String platform, String action, int status) {
        report("loginEvent", platform, action, status);
    }

    /** The same end of a sign-in, for the sign-in statistics. */
    public void trackLoginStatistics(Context context, String platform, String action, int status) {
        report("loginStatistics", platform, action, status);
    }

    /** A failed sign-in (its error code) is being resumed through a verification, for the channel and source given. */
    public void reportResumeStart(Context context, int code, String channel, String source) {
        report("resumeStart", channel, source, code);
    }

    /** The resumed sign-in's verification ended (1 passed, else the error code). */
    public void reportResumeResult(Context context, String channel, String source, int code) {
        report("resumeResult", channel, source, code);
    }

    /** The same, for an account (password) sign-in. */
    public void reportAccountResume(Context context, String channel, String source, int code) {
        report("accountResume", channel, source, code);
    }

    /** A dialog of the sign-in was shown over the screen. */
    public void onActivityShow(Context context) {
        report("dialogShow", context == null ? null : context.getClass().getSimpleName());
    }

    /** The sign-in's dialog over the screen was left. */
    public void onActivityDismiss(Context context) {
        report("dialogDismiss", context == null ? null : context.getClass().getSimpleName());
    }

    public void trackLockedAccount(Context context) {
        report("lockedAccount");
    }

    public void trackNotBindPhone(Context context) {
        report("notBindPhone");
    }

    public void trackBindPhoneSuccess(Context context) {
        report("bindPhoneSuccess");
    }

    /** The sign-in flow now under way (null: none). */
    public void track(String flow) {
        report("flow", flow);
    }

    /** A sign-in page of that name was opened (shown: true) or left. */
    public void track(Context context, boolean shown, String pageName) {
        report("page", pageName, shown);
    }

    /** A sign-in of that type (and action) started. */
    public void trackLogin(Context context, String loginType, String action) {
        report("loginStart", loginType, action);
    }

    /** A step of the face verification: 2 started, 1 answered, else its error code. */
    public void trackResult(Context context, int code) {
        report("faceVerify", code);
    }

    /** The verification dialog of a human check of that sign-in was shown (its error code) or answered (1). */
    public void trackVerifyDialog(Context context, String loginType, String action, int code) {
        report("verifyDialog", loginType, action, code);
    }

    /** The same, for a second verification. */
    public void trackVerifyDialog(Context context, String loginType, int code) {
        report("verifyDialog", loginType, code);
    }

    /** The bind status that the bind-phone page is told the recommended sign-in prefers: none is kept, so empty. */
    public String getBindStatus() {
        return "";
    }
}
