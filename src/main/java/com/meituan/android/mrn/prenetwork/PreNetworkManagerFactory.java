/*
 * Lazily builds one shared PreNetworkManager by loading an implementation class through reflection
 * and calling its public no-argument constructor. Double-checked locking on the class object,
 * together with the volatile field, lets one thread at a time attempt creation. Once the field is
 * set, callers read it without locking.
 */
package com.meituan.android.mrn.prenetwork;

import com.facebook.common.logging.FLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreNetworkManagerFactory {
    public static volatile PreNetworkManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PreNetworkManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12335584)) {
            return (PreNetworkManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12335584);
        }
        if (instance == null) {
            synchronized (PreNetworkManagerFactory.class) {
                if (instance == null) {
                    try {
                        instance = (PreNetworkManager) Class.forName("com.meituan.android.mrn.prefetch.MRNPreNetworkManageImpl")
                                .getConstructor()
                                .newInstance();
                    } catch (Throwable e) {
                        // Any Throwable, such as a missing class or constructor, is only logged at
                        // debug level and leaves instance null.
                        FLog.d("MRNPreNetworkManagerFactory", "create failed", e);
                    }

                    // 创建失败时返回空实现，不缓存，下次调用会重新尝试
                    if (instance == null) {
                        return new DefaultPreNetworkManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Fallback with no methods or state of its own.
     */
    public static final class DefaultPreNetworkManager implements PreNetworkManager {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
