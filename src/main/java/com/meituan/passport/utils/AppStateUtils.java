package com.meituan.passport.utils;

/** Whether a sign-in flow is on screen, and whether the last one ended signed in. */
public final class AppStateUtils {
    private static volatile boolean active;
    private static volatile boolean loginFlag;

    private AppStateUtils() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setLoginFlag(boolean value) {
        loginFlag = value;
    }

    public static boolean getLoginFlag() {
        return loginFlag;
    }

    /** Whether a third-party login type is QQ's ("tencent", "qq", ...) rather than WeChat's. */
    public static boolean isQqType(String loginType) {
        return loginType != null && (loginType.equals("tencent") || loginType.startsWith("qq"));
    }

    /**
     * Opens the screen of that third-party sign-in (request code 1, handed back to the page's
     * onActivityResult); where the service is not offered, says so, naming it.
     */
    public static void launchOauth(androidx.fragment.app.Fragment fragment, String type, String name) {
        android.content.Intent intent = com.meituan.passport.plugins.PluginManager.getInstance().getOAuthPlugin().buildIntent(type);
        if (intent == null) {
            ToastUtils.showToast(fragment, fragment.getActivity(), fragment.getString(com.meituan.passport.R.string.passport_index_wechat_error, name));
        } else {
            fragment.startActivityForResult(intent, 1);
        }
    }
}
