/*
 * Bridge handler for the page's share request. It first logs a click analytics event whenever the
 * delegate has a context. It then builds ShareHelper3 from the request and either shows the share
 * panel or shares directly, depending on the request's action. It answers JavaScript with a
 * success callback right away, so the page never learns the share outcome. Without a delegate,
 * host or activity it returns with no callback, though the analytics event may already have been
 * logged.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.text.TextUtils;

import com.dianping.bridge.JsResult2;
import com.dianping.bridge.request.ShareRequest;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsHost;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.builder.ShareHelper3;

public final class ShareJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ShareJsHandler getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5601146) ? (ShareJsHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5601146) : InstanceHolder.getInstance();
    }

    private ShareJsHandler() {
    }

    public final void share(ShareRequest shareRequest, IJSHandlerDelegate<JsResult2> iJSHandlerDelegate) {
        Object[] objArr = {shareRequest, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9207407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9207407);
        } else if (iJSHandlerDelegate != null) {
            if (iJSHandlerDelegate.getContext() != null) {
                // The analytics client is loaded per call through ServiceLoaderFacade; the page
                // id, page name and "click" event name are fixed for every share request.
                ServiceLoaderFacade.load(iJSHandlerDelegate.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_yvokji4g_mc").setPageName("c_movie_zl4tucgc").setEventName("click").build());
            }
            JsHost jsHost = iJSHandlerDelegate.getJsHost();
            if (jsHost != null) {
                Activity activity = jsHost.getActivity();
                if (activity != null) {
                    // The helper is built from the whole request, so both the panel and the direct
                    // share use the page's share data.
                    ShareHelper3 shareHelper3 = new ShareHelper3(activity, shareRequest);
                    // Only the action "drarevelShareAction" shares directly through shareByAction.
                    // An empty or different action shows the panel.
                    if (TextUtils.isEmpty(shareRequest.action) || !TextUtils.equals(shareRequest.action, "drarevelShareAction")) {
                        shareHelper3.show();
                    } else {
                        shareHelper3.share(shareRequest);
                    }
                    // Sent as soon as the panel is shown or the share started, before the user
                    // finishes, with a fixed message instead of a result.
                    JsResult2 jsResult2 = new JsResult2();
                    jsResult2.errorMsg = "示例影票暂不支持分享结果回传！";
                    iJSHandlerDelegate.successCallback(jsResult2);
                }
            }
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built during class initialization of the holder, giving one instance for all getInstance
         * calls that are not patched.
         */
        public static final ShareJsHandler instance = new ShareJsHandler();

        public static ShareJsHandler getInstance() {
            return instance;
        }
    }
}
