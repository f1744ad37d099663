/*
 * Executes the JS subscribe command. The message data is parsed with Gson into an action and a
 * handler id. When the action is non-empty, both go to the hosting activity if it implements
 * OnSubscribeMessageListener, and otherwise to the bridge's subscribe listener. The reply returns
 * the handler id as the subscription id, and its success depends only on that id being present,
 * not on whether a listener was called.
 */
package com.meituan.android.mtnb.message;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles the "subscribe" command of the basic message module: the action and handlerId
 * are passed to the activity if it implements OnSubscribeMessageListener, otherwise to the
 * bridge's subscribe listener. The handlerId is returned as the subscription id.
 */
 public class SubscribeCommand extends JsAbstractWebviewCodeCommand {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead of the code that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubscribeCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "40e910601f49727028c68b183236329f", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "40e910601f49727028c68b183236329f", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                "246a64133842eaef81b852687670a005", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                    "246a64133842eaef81b852687670a005", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Parse failures are swallowed and leave subscribe null, which skips the listeners and
        // makes the reply a failure.
        Subscribe subscribe = null;
        try {
            subscribe = new Gson().fromJson(message.getData(), Subscribe.class);
        } catch (Exception e) {
        }
        // An empty or missing action skips delivery, yet the reply can still succeed if a handler
        // id was sent.
        if (subscribe != null && !TextUtils.isEmpty(subscribe.action)) {
            Activity myActivity = getJsBridge().getActivity();
            if (myActivity != null && (myActivity instanceof OnSubscribeMessageListener)) {
                ((OnSubscribeMessageListener) myActivity).onSubscribeMessage(subscribe.action, subscribe.handlerId);
            } else {
                JsBridge jsBridge = getJsBridge();
                if (jsBridge != null) {
                    OnSubscribeMessageListener subscribeMessageListener = jsBridge.getSubscribeMessageListener();
                    if (subscribeMessageListener != null) {
                        subscribeMessageListener.onSubscribeMessage(subscribe.action, subscribe.handlerId);
                    }
                }
            }

        }
        SubscribeResponse response = new SubscribeResponse();
        // Example: data {"action":"cart","handlerId":"h7"} yields status 0, "success" and
        // data.subId "h7". With handlerId missing it yields status 1, "fail" and null data, even
        // though the listener was still called with a null id.
        if (subscribe != null && !TextUtils.isEmpty(subscribe.handlerId)) {
            SubscribeData data = new SubscribeData();
            data.subId = subscribe.handlerId;
            response.data = data;
            response.status = 0;
            response.message = "success";
        } else {
            response.status = 1;
            response.message = "fail";
        }
        // The native result is set to 10 on both branches, so failure shows only through the
        // body's status 1 and its message.
        jsNativeCommandResult.setStatus(10);
        return response;
    }
    
    private static class SubscribeResponse {
        public int status;
        public String message;
        public SubscribeData data;
    }
    
    private static class SubscribeData {
        public String subId;
    }
    
    /**
     * Gson target for the subscribe payload; handlerId doubles as the subscription id returned in
     * the reply.
     */
    private final class Subscribe {
        public String action;
        public String handlerId;
    }
    
}
