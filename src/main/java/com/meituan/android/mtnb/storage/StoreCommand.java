/*
 * Handles a store request from the page. onExecute parses the message JSON into key and value and
 * writes them through PreferenceUtil with the bridge's activity as the Context. It then sets
 * status 10 and returns "store success" whatever happened. A failed parse, a missing bridge or a
 * null activity skips the write, but the page still gets the same reply.
 */
package com.meituan.android.mtnb.storage;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * StoreCommand
 */
public final class StoreCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     */
    public StoreCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ebc2e832ef6c63d1e087d9f0c7b4fe99", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebc2e832ef6c63d1e087d9f0c7b4fe99", new Class[0], Void.TYPE);
        }
    }

    public final Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "f30f7735e24a9ea60eb68c1a09d8b468", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "f30f7735e24a9ea60eb68c1a09d8b468", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        Store store = null;
        try {
            // {"key":"a","value":"1"} stores a="1". When "value" is absent the value is null, and
            // SharedPreferences putString with null removes the key.
            store = gson.fromJson(message.getData(), Store.class);
        } catch (Exception e) {
        }
        JsNativeBridge jsNativeBridge = getJsBridge();
        if(store != null && jsNativeBridge != null){
            // This single-pair path does not skip empty keys the way the varargs store does.
            PreferenceUtil.store(jsNativeBridge.getActivity(),store.key,store.value);
        }
        result.setStatus(10);
        return "store success";
    }

    class Store {
        public String key;
        public String value;
    }
}
