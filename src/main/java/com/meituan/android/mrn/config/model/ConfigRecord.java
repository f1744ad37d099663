/*
 * Plain mutable record of a configuration name and its numeric version.
 */
package com.meituan.android.mrn.config.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long version;
    public String name;
}
