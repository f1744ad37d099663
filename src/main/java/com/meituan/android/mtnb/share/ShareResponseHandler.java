/*
 * Routes share command results. If isSameWebview is true, the serialized data goes to
 * jsBridge.jsResponseCallback. Otherwise the result is read as AbstractShareCommand.ShareResult,
 * and when that holds a non-empty URL the bridge loads it. Unlike the pay handler, no status is
 * filtered out.
 */
package com.meituan.android.mtnb.share;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mtnb.share.AbstractShareCommand;

public class ShareResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造方法.创建当前Handler对应JavascriptBridge实例
     * 供继承者使用
     *
     * @param jsBridge JavascriptBridge
     */
    public ShareResponseHandler(JsBridge jsBridge) {
        // Java requires the super call first; it provides the inherited jsBridge used by both
        // branches below.
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "69ae9344f019caa0435077779477c32f", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "69ae9344f019caa0435077779477c32f", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // A patch, if present, replaces the whole routing below.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "fe831acc66d527a3460600316cbaf1a5", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "fe831acc66d527a3460600316cbaf1a5", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // Results from this handler's WebView get a normal callback and never trigger a URL load.
        if (isSameWebview(result)) {
            jsBridge.jsResponseCallback(getDataString(result));
        } else {
            //非当前WebView发起的分享：结果中带有URL时加载该URL
            AbstractShareCommand.ShareResult shareResult = getResultData(result, AbstractShareCommand.ShareResult.class);
            // A null ShareResult, or a null or empty URL, leaves the page untouched, since
            // TextUtils.isEmpty treats null and "" alike.
            if (shareResult != null && !TextUtils.isEmpty(shareResult.getUrl())) {
                // The URL is handed to jsBridge.loadUrl in place of any callback, so the page
                // receives no callback for this result.
                jsBridge.loadUrl(shareResult.getUrl());
            }
        }
    }
}
