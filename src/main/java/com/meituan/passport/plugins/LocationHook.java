package com.meituan.passport.plugins;

/** The host app's location source; nothing in passport reads it. */
public abstract class LocationHook {
}
