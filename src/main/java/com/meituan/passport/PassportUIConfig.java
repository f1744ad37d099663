package com.meituan.passport;

import android.view.View;

/**
 * The sign-in screens' texts and switches that the host app sets at start. The setters keep the
 * one-letter names the host calls them by; each one stores the value named beside it.
 */
public final class PassportUIConfig {
    private static final PassportUIConfig INSTANCE = new PassportUIConfig();

    private volatile boolean showHelpMenu;
    private volatile View.OnClickListener helpClickListener;
    /** a(boolean) */
    private volatile boolean optionA;
    /** c(boolean) */
    private volatile boolean optionC;
    private volatile String loginButtonText;
    private volatile String forgetPasswordText;
    private volatile String retrievePasswordUrl;
    private volatile String loginSource;
    private volatile String appName;
    private volatile String secret;

    private PassportUIConfig() {
    }

    public static PassportUIConfig I() {
        return INSTANCE;
    }

    public static boolean isShowHelpMenu() {
        return INSTANCE.showHelpMenu;
    }

    public static View.OnClickListener getHelpClickListener() {
        return INSTANCE.helpClickListener;
    }

    /** Whether the help menu shows. */
    public PassportUIConfig b(boolean show) {
        this.showHelpMenu = show;
        return this;
    }

    public PassportUIConfig a(boolean value) {
        this.optionA = value;
        return this;
    }

    public PassportUIConfig c(boolean value) {
        this.optionC = value;
        return this;
    }

    /** The sign-in button's text. */
    public PassportUIConfig h(String text) {
        this.loginButtonText = text;
        return this;
    }

    /** The forgotten-password link's text. */
    public PassportUIConfig i(String text) {
        this.forgetPasswordText = text;
        return this;
    }

    /** Where the forgotten-password link leads. */
    public PassportUIConfig j(String url) {
        this.retrievePasswordUrl = url;
        return this;
    }

    /** The source the sign-in is counted under. */
    public PassportUIConfig b(String source) {
        this.loginSource = source;
        return this;
    }

    /** The app name the sign-in screens show. */
    public PassportUIConfig d(String name) {
        this.appName = name;
        return this;
    }

    /** The app secret the sign-in calls carry. */
    public PassportUIConfig c(String value) {
        this.secret = value;
        return this;
    }
}
