/*
 * Holds the sign-in SDK's settings in one shared instance. The host app fills in the app key and
 * identity-service names through chained instance setters, and the sign-in code reads them back
 * through static getters that go to that same instance. Outer mode is the only switch that can
 * change at run time; the other switches return fixed values. The setters take any value, null
 * included.
 */
package com.meituan.passport;

/**
 * The sign-in SDK's settings: what the host app sets at start (app key, the names and ids it is
 * known by to the identity service) and the switches that the sign-in screens read.
 */
public final class PassportConfig {
    /**
     * Created when the class loads, so getInstance and every static getter read the same object
     * without locking.
     */
    private static final PassportConfig INSTANCE = new PassportConfig();
    private static final FragmentFactory FRAGMENT_FACTORY = new FragmentFactory();

    /**
     * Volatile, so a value the host sets on one thread is seen by sign-in code on another; each
     * field is written on its own, so a reader may see part of a setter chain before the rest.
     */
    private volatile String appKey;
    private volatile String cyberIdentityAppName;
    private volatile String cyberIdentityAppId;
    private volatile String cyberIdentityOrgId;
    private volatile boolean outerMode;
    private volatile String phoneNumber;
    private volatile String faceToken;
    private volatile String ticket;

    private PassportConfig() {
    }

    public static PassportConfig getInstance() {
        return INSTANCE;
    }

    /** Makes the sign-in screen's pages. */
    public static FragmentFactory getFragmentFactory() {
        return FRAGMENT_FACTORY;
    }

    /**
     * Returns this so the start-up calls chain, e.g.
     * getInstance().setAppKey(k).setCyberIdentityAppId(id).
     */
    public PassportConfig setAppKey(String key) {
        this.appKey = key;
        return this;
    }

    public PassportConfig setCyberIdentityAppName(String name) {
        this.cyberIdentityAppName = name;
        return this;
    }

    public PassportConfig setCyberIdentityAppId(String id) {
        this.cyberIdentityAppId = id;
        return this;
    }

    public PassportConfig setCyberIdentityOrgId(String id) {
        this.cyberIdentityOrgId = id;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Static reads of what the instance setters stored; each is null until its setter has run.
     */
    public static String getCyberIdentityAppName() {
        return INSTANCE.cyberIdentityAppName;
    }

    public static String getCyberIdentityAppId() {
        return INSTANCE.cyberIdentityAppId;
    }

    public static String getCyberIdentityOrgId() {
        return INSTANCE.cyberIdentityOrgId;
    }

    /** The key and signature of the sign-in gateway; there is none without the maker's gateway. */
    public static String getGsKey() {
        return "";
    }

    public static String getGsKeyId() {
        return "";
    }

    public static String getGsSign() {
        return "";
    }

    /**
     * A null key, as before setAppKey runs, gives "" rather than null.
     */
    public static String getOpenAppParam() {
        return INSTANCE.appKey == null ? "" : INSTANCE.appKey;
    }

    public static String getTitle() {
        return null;
    }

    public static boolean isOuterMode() {
        return INSTANCE.outerMode;
    }

    /**
     * Unlike the instance setters, this one is static and returns nothing, so it cannot be
     * chained.
     */
    public static void setOuterMode(boolean outer) {
        INSTANCE.outerMode = outer;
    }

    /**
     * Always false, whatever PassportDebugConfig.setDebug was given.
     */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isAuthTicketRollbackEnabled() {
        return false;
    }

    public static boolean isMobileAbTestEnabled() {
        return false;
    }

    public static boolean isMultiRecommendLoginDisabled() {
        return false;
    }

    public static boolean isRecommendLoginDisabled() {
        return false;
    }

    public static boolean isOAuthIndexEnabled() {
        return false;
    }

    public static boolean isOpenApp() {
        return false;
    }

    public static boolean isOtherLoginEnabled() {
        return true;
    }

    public static boolean isPad() {
        return false;
    }

    public static boolean isPhone() {
        return true;
    }

    public static boolean isPhoneLoginEnabled() {
        return true;
    }

    public static boolean isShowPrivacyTips() {
        return true;
    }

    public static boolean useCenterPrivacyTips() {
        return false;
    }

    public static boolean isSignupEnabled() {
        return true;
    }

    public static boolean isSsoEnabled() {
        return false;
    }

    public static boolean isWeixinHidden() {
        return false;
    }
}
