/*
 * Executes the JS unsubscribe command. The message data is parsed with Gson into a subscription id
 * and an action, which go to the hosting activity when it implements OnUnsubscribeMessageListener
 * and otherwise to the bridge's unsubscribe listener. Only the activity path can report failure,
 * through the boolean its listener returns; every other path answers "ok". The native result is
 * always marked with status 10, and the outcome travels in the body.
 */
package com.meituan.android.mtnb.message;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles the "unsubscribe" command of the basic message module: subId and action are
 * passed to the activity if it implements OnUnsubscribeMessageListener (its return value
 * decides success), otherwise to the bridge's unsubscribe listener.
 */
 public class UnSubscribeMessageCommand extends JsAbstractWebviewCodeCommand {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead of the code that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnSubscribeMessageCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "163e55cdd8471887954c3d34d5e643ab", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "163e55cdd8471887954c3d34d5e643ab", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                "b8c514ad27d73e4bb24d9978a48dbb0b", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                    "b8c514ad27d73e4bb24d9978a48dbb0b", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        
        // Parse failures are swallowed and leave the message null. That sends control to the else
        // branch, where the null check skips the listener.
        UnSubscribeMessage unSubscribeMessage = null;
        try {
            unSubscribeMessage = new Gson().fromJson(message.getData(), UnSubscribeMessage.class);
        } catch (Exception e) {
        }
        // Defaults to success, so the bridge-listener path and the no-listener path both reply ok.
        boolean result = true;

        Activity myActivity = getJsBridge().getActivity();
        if (unSubscribeMessage != null && myActivity != null && (myActivity instanceof OnUnsubscribeMessageListener)) {
            // Arguments go as (subId, action), the reverse of the subscribe listener's (action,
            // handlerId) order.
            result = ((OnUnsubscribeMessageListener) myActivity).onUnsubscribeMessage(unSubscribeMessage.subId, unSubscribeMessage.action);
        } else {
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                OnUnsubscribeMessageListener unSubscribeMessageListener = jsBridge.getUnSubscribeMessageListener();
                if (unSubscribeMessageListener != null && unSubscribeMessage != null) {
                    // The boolean returned here is not used, so this path cannot make the reply
                    // fail.
                    unSubscribeMessageListener.onUnsubscribeMessage(unSubscribeMessage.subId, unSubscribeMessage.action);
                }
            }
        }

        UnSubscribeMessageResponse response = new UnSubscribeMessageResponse();
        // Example: an activity listener returning false gives status 1 and "failed", while true,
        // or any non-activity path, gives status 0 and "ok".
        response.status = result ? 0 : 1;
        response.message = result ? "ok" : "failed";
        response.data = new Object();
        
        jsNativeCommandResult.setStatus(10);
        return response;
    }

    private static final class UnSubscribeMessageResponse {
        public int status;
        public String message;
        public Object data;
    }

    private static final class UnSubscribeMessage {
        public String subId;
        public String action;
        public String handlerId;
    }

}
