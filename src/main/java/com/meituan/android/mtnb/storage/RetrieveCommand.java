/*
 * Answers a retrieve request from the page. onExecute parses the message data as JSON with a "key"
 * field, looks that key up through PreferenceUtil with the bridge's activity as the Context, and
 * returns a response whose data holds the value. The status 10 it sets on the command result is
 * the value RetrieveResponseHandler checks before replying.
 */
package com.meituan.android.mtnb.storage;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RetrieveCommand
 */
public final class RetrieveCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认构造函数
     */
    public RetrieveCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "df40b7f307eb3d786c8fb4ae9654a603", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df40b7f307eb3d786c8fb4ae9654a603", new Class[0], Void.TYPE);
        }
    }

    public final Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "f55b555682548928480b376e4022340e", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "f55b555682548928480b376e4022340e", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        Retrieve retrieve = null;
        try {
            // Malformed JSON is swallowed and leaves retrieve null, which yields an empty value
            // instead of an error.
            retrieve = gson.fromJson(message.getData(), Retrieve.class);
        } catch (Exception e) {
        }
        JsNativeBridge jsNativeBridge = getJsBridge();
        RetrieveResponse response = new RetrieveResponse();
        // Status 0 and "ok" are fixed. A missing key, a failed parse or an absent bridge still
        // reply with success and value "", so {"key":"x"} for an unstored x gives value "".
        response.status = 0;
        response.message = "ok";
        RetrieveItem item = new RetrieveItem();
        if(retrieve !=null &&  jsNativeBridge != null){
            item.value = PreferenceUtil.getValueByKey(jsNativeBridge.getActivity(),retrieve.key);
        }else{
            item.value = "";
        }
        result.setStatus(10);
        response.data = item;
        return response;
    }

    /**
     * Gson target for the request; only the "key" field is read.
     */
    class Retrieve {
       public String key;
    }

    class RetrieveItem{
        public String value;
    }

    class RetrieveResponse{
        public RetrieveItem data;
        public String message;
        public int status;
    }
}
