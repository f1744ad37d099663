/*
 * Response-handler base that pairs with JsAbstractWebviewCodeCommand. It reads a result's inner
 * data and checks whether the result was produced for the WebView its bridge currently holds. The
 * check compares that WebView's hashCode string with the code the command stored.
 */
package com.meituan.android.mtnb;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class JsAbstractWebviewCodeResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsAbstractWebviewCodeResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "8a2eaee156defb91b95cc75c7609ee38", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "8a2eaee156defb91b95cc75c7609ee38", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    /**
     * Passes the result's inner data, not its main data, to the inherited getDataInstance with the
     * wanted class; a null result gives null.
     */
    public <T> T getResultData(JsNativeCommandResult jsNativeCommandResult, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult, cls}, this, changeQuickRedirect, false, "5249e4236907a3175d3d59e6d89ace34", new Class[]{JsNativeCommandResult.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult, cls}, this, changeQuickRedirect, false, "5249e4236907a3175d3d59e6d89ace34", new Class[]{JsNativeCommandResult.class, Class.class}, Object.class);
        } else if (jsNativeCommandResult == null) {
            return null;
        } else {
            return getDataInstance(jsNativeCommandResult.getInnerData(), cls);
        }
    }

    public boolean isSameWebview(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "2bae30f6e411ee8ef82b8ec03da4d189", new Class[]{JsNativeCommandResult.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "2bae30f6e411ee8ef82b8ec03da4d189", new Class[]{JsNativeCommandResult.class}, Boolean.TYPE)).booleanValue();
        }
        // A missing result, bridge or WebView means no match.
        if (jsNativeCommandResult == null || this.jsBridge == null || this.jsBridge.getWebView() == null) {
            return false;
        }
        Object innerData = jsNativeCommandResult.getInnerData();
        // Only InnerData set by a JsAbstractWebviewCodeCommand carries a code; anything else
        // counts as a different WebView.
        if (innerData == null || !(innerData instanceof JsAbstractWebviewCodeCommand.InnerData)) {
            return false;
        }
        JsAbstractWebviewCodeCommand.InnerData innerData2 = (JsAbstractWebviewCodeCommand.InnerData) innerData;
        // Builds the string the same way the command did: a WebView with hashCode 12345 gives
        // "12345", which matches a stored "12345". A stored null never equals it, so a command
        // that never saw a WebView matches nothing.
        if (TextUtils.equals(this.jsBridge.getWebView().hashCode() + "", innerData2.getWebViewCode())) {
            return true;
        }
        return false;
    }
}
