package com.brabevel.yesdk;

/** The ad SDK module's build constants (a release build: no debug logging). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brabevel.yesdk";
}
