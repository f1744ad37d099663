/*
 * Lazily creates one shared helper that registers the app with the WeChat SDK and launches WeChat
 * mini programs. getInstance builds the helper on first use, and its constructor registers the SDK
 * with the application context and the app id from KnbConfig. openMiniProgram then sends a launch
 * request, or shows a message when WeChat is not available.
 */
package com.sankuai.movie.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatMiniProgramHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed helper.
     */
    public static volatile WeChatMiniProgramHelper instance;
    /**
     * Set only by registerApp2. It stays null if a patch takes over the constructor, and launches
     * then show the "not installed" message.
     */
    public IWXAPI wxApi;

    private void registerApp2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15009200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15009200);
            return;
        }
        // Uses the application context so no activity is held, and passes true so the SDK checks
        // the app signature. The same app id is used for creation and registration.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context.getApplicationContext(), KnbConfig.getInstance().getWxAppId(), true);
        this.wxApi = createWXAPI;
        createWXAPI.registerApp(KnbConfig.getInstance().getWxAppId());
    }

    public static WeChatMiniProgramHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15423085)) {
            return (WeChatMiniProgramHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15423085);
        }
        // Double-checked locking: the second null check inside the lock keeps two racing first
        // callers from each building a helper and registering twice.
        if (instance == null) {
            synchronized (WeChatMiniProgramHelper.class) {
                if (instance == null) {
                    instance = new WeChatMiniProgramHelper();
                }
            }
        }
        return instance;
    }

    public WeChatMiniProgramHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14368872)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14368872);
        } else {
            registerApp2(MovieApplication.getAppContext());
        }
    }

    /**
     * The int argument is not used. The patch arguments and the request both use a fixed type of
     * 0.
     */
    private void launchMiniProgram(String str, String str2, int i) {
        Object[] objArr = {str, str2, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9003224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9003224);
            return;
        }
        // Sends the request only when the API exists and WeChat reports it is installed. Otherwise
        // nothing is sent.
        if (this.wxApi != null && this.wxApi.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = str;
            req.path = str2;
            req.miniprogramType = 0;
            this.wxApi.sendReq(req);
        } else {
            // The message is shown on the application context, because no activity is passed in
            // here.
            SnackbarUtils.showWithDuration(MovieApplication.getAppContext(), "未安装微信，唤起失败", 0);
        }
    }

    public final void openMiniProgram(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1939565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1939565);
        } else {
            // The first argument is the mini program's user name and the second is the page path
            // inside it.
            launchMiniProgram(str, str2, 0);
        }
    }
}
