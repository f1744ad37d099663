/*
 * Holds one process-wide PrivacyPolicyInterceptor that is stored and returned only while
 * InnerMTLocationManager.isDebug() is true, so callers read null whenever debug is off. The setter
 * and the getter each check the debug flag at the moment they run. A value stored while debug was
 * on is hidden by the getter again if the flag later reads false.
 */
package com.sankuai.meituan.location.core.intercept;

import com.meituan.android.privacy.interfaces.config.EmptyHonorOnErrorFunc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.InnerMTLocationManager;

public class ConfigIntercept {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 隐私策略拦截器，仅在调试模式下生效
     */
    public interface PrivacyPolicyInterceptor {
        EmptyHonorOnErrorFunc intercept(EmptyHonorOnErrorFunc request, String closeCycle);
    }

    /**
     * Public, so it can also be assigned directly without the setter's debug check;
     * getPrivacyPolicyInterceptor still returns it only in debug.
     */
    public static PrivacyPolicyInterceptor privacyPolicyInterceptor;

    public static PrivacyPolicyInterceptor getPrivacyPolicyInterceptor() {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch supplies
        // the result and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10328627)) {
            return (PrivacyPolicyInterceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10328627);
        }
        if (InnerMTLocationManager.isDebug()) {
            return privacyPolicyInterceptor;
        }
        return null;
    }

    public static void setPrivacyPolicyInterceptor(PrivacyPolicyInterceptor privacyPolicyInterceptor) {
        if (PatchProxy.isSupport(new Object[]{privacyPolicyInterceptor}, null, changeQuickRedirect, 2094184)) {
            PatchProxy.accessDispatch(new Object[]{privacyPolicyInterceptor}, null, changeQuickRedirect, 2094184);
        } else {
            if (InnerMTLocationManager.isDebug()) {
                ConfigIntercept.privacyPolicyInterceptor = privacyPolicyInterceptor;
            }
        }
    }
}
