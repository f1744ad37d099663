/*
 * Base response handler that applies a title command's result to the host view. onHanderResult
 * skips results with status 11 and parses the data into SetTitleCommand.SetTitleData. When both
 * the data and the bridge's JsViewListener exist, it replaces the result data with a confirmation
 * string. It then calls onSetHtmlTitle or onSetTitle, depending on isHtmlText.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsViewListener;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractSetTitleCommandResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects onSetHtmlTitle over onSetTitle; nothing in this class writes it, so it stays false
     * unless a subclass sets it.
     */
    protected boolean isHtmlText;

    public AbstractSetTitleCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "a68a49c077cde1a9312bc6d1799905c5", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "a68a49c077cde1a9312bc6d1799905c5", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "db5a1d783f024d14cbaf5b7a303fdb3a", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "db5a1d783f024d14cbaf5b7a303fdb3a", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (jsNativeCommandResult.getStatus() != 11) {
            SetTitleCommand.SetTitleData dataInstance = getDataInstance(jsNativeCommandResult.getData(), SetTitleCommand.SetTitleData.class);
            // A null parse result ends handling here, with no listener call and no data rewrite.
            if (dataInstance != null) {
                JsViewListener jsViewListener = this.jsBridge.getJsViewListener();
                if (jsViewListener != null) {
                    // The title was already read into dataInstance, so overwriting the data loses
                    // nothing; e.g. with isHtmlText false the listener receives "setTitle ok
                    // isHtmlText false" as its second argument.
                    jsNativeCommandResult.setData("setTitle ok isHtmlText " + this.isHtmlText);
                    if (this.isHtmlText) {
                        jsViewListener.onSetHtmlTitle(dataInstance.getTitle(), getDataString(jsNativeCommandResult));
                    } else {
                        jsViewListener.onSetTitle(dataInstance.getTitle(), getDataString(jsNativeCommandResult));
                    }
                }
            }
        }
    }
}
