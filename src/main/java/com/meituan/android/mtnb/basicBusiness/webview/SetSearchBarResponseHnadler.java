/*
 * Applies the search bar settings parsed by SetSearchBarCommand and tells the page whether
 * anything handled them. For a result with status 10, it rebuilds the SearchBarInput from the
 * result data and hands it to the activity or to the bridge's listener. It then answers with a
 * fresh result under the original handler ID: status 10 with "OK", or 11 with a not-implemented
 * message.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetSearchBarResponseHnadler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract response handler.
     *
     * @param jsBridge the js bridge
     */
    public SetSearchBarResponseHnadler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "1511d1679e0b6ca3e6b990e943b13b03", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "1511d1679e0b6ca3e6b990e943b13b03", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "db9c36c8ff7516b2d2c9403d147931d0", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "db9c36c8ff7516b2d2c9403d147931d0", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        // A null result, or a status-11 result from a failed parse, gets no reply at all.
        if (result != null && result.getStatus() == 10) {
            SetSearchBarCommand.SearchBarInput searchBarInput = getDataInstance(result.getData(), SetSearchBarCommand.SearchBarInput.class);
            JsNativeCommandResult results = new JsNativeCommandResult();
            // A null input skips the activity even when it is a listener, so the bridge's
            // listener, if set, is then called with null.
            if (searchBarInput != null && jsBridge.getActivity() instanceof SetSearchBarCommand.SetSearchBarListener) {
                ((SetSearchBarCommand.SetSearchBarListener) jsBridge.getActivity()).onSetSearchBar(searchBarInput);
                results.setStatus(10);
                results.setData("OK");
            } else {
                SetSearchBarCommand.SetSearchBarListener searchBarListener = jsBridge.getSearchBarListener();
                if (searchBarListener != null) {
                    searchBarListener.onSetSearchBar(searchBarInput);
                    results.setStatus(10);
                    results.setData("OK");
                } else {
                    // Reached only when neither the activity path nor a bridge listener applies.
                    results.setStatus(11);
                    results.setData("SetSearchBar method is not implemented.");
                }
            }
            // Copying the caller's handler ID lets the page match this reply to its original call.
            results.setHandlerId(result.getHandlerId());
            jsBridge.jsResponseCallback(getDataString(results));
        }
    }
}
