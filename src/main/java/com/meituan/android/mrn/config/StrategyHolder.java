/*
 * Returns the ConfigStrategy in effect: the one held by ConfigManager2 when non-null, otherwise
 * one shared DefaultStrategy created the first time it is needed.
 */
package com.meituan.android.mrn.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StrategyHolder {
    public volatile static DefaultStrategy defaultStrategy;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ConfigStrategy getStrategy() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11832008)) {
            return (ConfigStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11832008);
        }
        if (ConfigManager2.getInstance().getStrategy() != null) {
            return ConfigManager2.getInstance().getStrategy();
        }
        // The lock on ConfigStrategy.class makes concurrent first calls create only one
        // DefaultStrategy; every fallback call still takes the lock.
        synchronized (ConfigStrategy.class) {
            if (defaultStrategy == null) {
                defaultStrategy = new DefaultStrategy();
            }
            return defaultStrategy;
        }
    }

    /**
     * Implements no methods, and its private constructor means only code inside StrategyHolder can
     * create it.
     */
    static final class DefaultStrategy implements ConfigStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DefaultStrategy() {
        }
    }
}
