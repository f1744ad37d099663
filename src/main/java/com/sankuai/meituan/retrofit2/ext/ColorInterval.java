/*
 * Holds process-wide static state: a volatile manager, null until assigned, and a volatile enabled
 * flag that starts false.
 */
package com.sankuai.meituan.retrofit2.ext;

import com.meituan.robust.ChangeQuickRedirect;

public final class ColorInterval {

    public interface ColorIntervalManager {
    }

    public interface ColorIntervalListener {
    }

    public static volatile ColorIntervalManager manager;
    public static volatile boolean enabled = false;
    static public ChangeQuickRedirect changeQuickRedirect;
}
