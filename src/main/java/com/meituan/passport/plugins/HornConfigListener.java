package com.meituan.passport.plugins;

/** The host app's remote settings for sign-in: the operator that one-key sign-in uses. */
public interface HornConfigListener {
    String getOperatorType();
}
