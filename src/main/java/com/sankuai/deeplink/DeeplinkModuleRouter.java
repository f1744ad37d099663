/*
 * Deep-link dispatcher that gives the BaseDeepLinkDelegate superclass a one-element list holding
 * the given AppDeepLinkRegistry; DeeplinkRouterNewActivity builds a fresh one for each launch and
 * calls dispatchFrom.
 */
package com.sankuai.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class DeeplinkModuleRouter extends BaseDeepLinkDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeeplinkModuleRouter(AppDeepLinkRegistry deepLinkRegistry) {
        super(Arrays.asList(deepLinkRegistry));
        // Java requires super first, so the registry list is set even when PatchProxy takes over
        // the rest of this constructor.
        if (PatchProxy.isSupport(new Object[]{deepLinkRegistry}, this, changeQuickRedirect, 3790506)) {
            PatchProxy.accessDispatch(new Object[]{deepLinkRegistry}, this, changeQuickRedirect, 3790506);
        }
    }

}
