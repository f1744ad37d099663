/*
 * Opens a URL scheme for Picasso scripts through the drarevelRouter module. navigateTo checks that
 * a non-empty url was passed, finds the INavigator service through ServiceLoaderFacade and asks it
 * to open the scheme. The callback receives SUCCESS, INVALID_ARGS, or a failure message when the
 * navigator is missing or throws.
 */
package com.drarevel.android.picasso.bridge;

import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.drarevel.android.picasso.bridge.service.INavigator;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@ModuleName(name = "drarevelRouter")
public class MovieRouterBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @ModuleMethod(name = "may_navigateTo")
    public void navigateTo(VCHost vcHost, RouterArguments routerArguments, ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{vcHost, routerArguments, resultCallback}, this, changeQuickRedirect, false, "18495e71843b321477a33e505a63b987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{vcHost, routerArguments, resultCallback}, this, changeQuickRedirect, false, "18495e71843b321477a33e505a63b987");
        } else if (routerArguments == null || TextUtils.isEmpty(routerArguments.url)) {
            resultCallback.onFailure(BridgeResult.INVALID_ARGS);
        } else {
            INavigator iNavigator = ServiceLoaderFacade.load(vcHost.getContext(), INavigator.class);
            if (iNavigator == null) {
                // A missing navigator service is reported with a message saying the bridge is not
                // registered.
                resultCallback.onFailure(BridgeResult.builder().setMessage("INavigator 桥没有注册").build());
                return;
            }
            // onSuccess fires as soon as openScheme returns without throwing; an exception from it
            // becomes a failure carrying its message.
            try {
                iNavigator.openScheme(vcHost.getContext(), routerArguments.url);
                resultCallback.onSuccess(BridgeResult.SUCCESS);
            } catch (Exception e) {
                resultCallback.onFailure(BridgeResult.builder().setMessage(e.getMessage()).build());
            }

        }
    }

    @ModuleArgument
    public static class RouterArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
    }
}
