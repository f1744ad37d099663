/*
 * Supplies fixed configuration answers that ignore the key. getInstance returns the public
 * volatile instance field when something has assigned it, and otherwise the default provider
 * created through InstanceHolder.
 */
package com.meituan.android.privacy.interfaces.def.a;

import com.meituan.android.privacy.interfaces.ConfigProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultConfigProvider implements ConfigProvider {
    public static volatile ConfigProvider instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private DefaultConfigProvider() {
    }

    /**
     * The holder creates the default provider on first access to InstanceHolder.instance, and
     * getInstance reaches it only while the public instance field is still null.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static DefaultConfigProvider instance = new DefaultConfigProvider();
    }

    public static ConfigProvider getInstance() {
        // When PatchProxy.isSupport reports a dispatch for this method, accessDispatch supplies
        // the result and the body is skipped; the same guard opens the patchable methods in these
        // files.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3495700)) {
            return (ConfigProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3495700);
        }
        return instance != null ? instance : InstanceHolder.instance;
    }

    /**
     * Returns a new entry on every call, with the title set to the key, code 100 and value
     * Integer.MAX_VALUE.
     */
    @Override
    public final ConfigProvider.ConfigValue2 getEntry(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 14512586)) {
            return (ConfigProvider.ConfigValue2) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 14512586);
        }
        DefaultCheckResult defaultCheckResult = new DefaultCheckResult();
        defaultCheckResult.key = key;
        defaultCheckResult.title = key;
        defaultCheckResult.code = 100;
        defaultCheckResult.value = Integer.MAX_VALUE;
        return defaultCheckResult;
    }

    @Override
    public final long getLongValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 5893372)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 5893372)).longValue();
        }
        // Integer.MAX_VALUE widens to 2147483647L, so every key yields this same long, the number
        // getEntry also puts in its value field.
        return Integer.MAX_VALUE;
    }
}
