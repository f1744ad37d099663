/*
 * Installs one ConfigInitializer as the view-config provider held by ViewConfigProviderHolder, and
 * answers that provider's b() query from the MRN feature flags. init may be called any number of
 * times from any thread. The static initialized flag is read outside the lock and checked again
 * inside it, so only the first call that completes registers an instance.
 */
package com.meituan.android.mrn.config;

import com.facebook.react.views.b.ViewConfigProvider;
import com.facebook.react.views.b.ViewConfigProviderHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfigInitializer implements ViewConfigProvider {
    /**
     * Volatile so that a thread taking the unlocked fast path in init sees the write made inside
     * the synchronized block.
     */
    public static volatile boolean initialized = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    // registers a single instance, guarded by double-checked locking
    public static void init() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ConfigInitializer.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the patch runs instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7161247)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7161247);
            return;
        }
        if (initialized) {
            return;
        }
        synchronized (ConfigInitializer.class) {
            if (initialized) {
                return;
            }
            ViewConfigProviderHolder.setProvider(new ConfigInitializer());
            // Set only after registration returns. If setProvider throws, the flag stays false and a
            // later init tries again.
            initialized = true;
        }
    }

    @Override
    public final boolean b() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ConfigInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1526599)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1526599);
        }
        // The flag is queried again on every call; nothing is cached in this class.
        return MRNFeatureFlags.getInstance().isEnabled();
    }
}
