package com.meituan.passport.config;

/** The host app's hook for the sign-in page's settings, handed to LoginDynamicConfig. */
public interface PassportPageConfig {
}
