/*
 * Replies to the page once an installed-app check finishes. A non-null result with status 10, as
 * AppInstalledCommand sets, is turned into a string by the inherited getDataString and passed to
 * jsBridge.jsResponseCallback. Any other result gets no reply; the logic is the same as in
 * RetrieveResponseHandler.
 */
package com.meituan.android.mtnb.system;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AppInstalledResponseHandler
 */
public class AppInstalledResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     *
     * @param jsBridge js桥
     */
    public AppInstalledResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "1904d04e4279d77d943a11874918274f", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "1904d04e4279d77d943a11874918274f", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }


    /**
     * 原生执行完成，响应原生js的回调
     *
     * @param result 命令执行结果
     */
    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // When a patch is installed, the whole method is dispatched to it and the callback here is
        // not made.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "29b4305da316989af01d46c929eaea64", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "29b4305da316989af01d46c929eaea64", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (null != result && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
