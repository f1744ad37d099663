/*
 * Sends a finished retrieve command's data back to the page. onHanderResult acts only on a
 * non-null result whose status is 10, as RetrieveCommand sets. It turns the result into a string
 * with the inherited getDataString and passes it to jsBridge.jsResponseCallback. Any other result
 * is dropped without a reply.
 */
package com.meituan.android.mtnb.storage;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RetrieveResponseHandler
 */
public class RetrieveResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     * @param jsBridge js桥
     */
    public RetrieveResponseHandler(JsBridge jsBridge) {
        // Java requires super to run first, so the base class receives the bridge before the
        // PatchProxy check, even when a patched constructor is dispatched.
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "2ccdfca8c911b34a95627a4c771e66a7", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "2ccdfca8c911b34a95627a4c771e66a7", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }
    /**
     * 原生执行完成，响应原生js的回调
     *
     * @param result 执行结果
     */
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "33e14ee96d4ecaf95b5d782d16c5a071", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "33e14ee96d4ecaf95b5d782d16c5a071", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (null != result && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
