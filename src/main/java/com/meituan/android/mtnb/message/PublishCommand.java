/*
 * Executes the JS publish command. The command's message data is parsed with Gson into an action
 * and an arbitrary info value, which go to the hosting activity when it implements
 * OnPublishMessageListener and otherwise to the publish listener held by the bridge. The command
 * always returns a success body (status 0, "success", empty data) and marks the native result with
 * status 10, whether or not any listener received the message.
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
 * Handles the "publish" command of the basic message module: the published action and
 * info are passed to the activity if it implements OnPublishMessageListener, otherwise
 * to the bridge's publish listener.
 */
public class PublishCommand extends JsAbstractWebviewCodeCommand {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead of the code that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "428433fbff598667a964c16b6242aa80", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "428433fbff598667a964c16b6242aa80", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                "dcfd865467fcc579413c68bdd3eef958", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false,
                    "dcfd865467fcc579413c68bdd3eef958", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Gson parse errors are swallowed, so malformed data leaves publish null; then no listener
        // is called, yet the reply below still reports success.
        Publish publish = null;
        try {
            publish = new Gson().fromJson(message.getData(), Publish.class);
        } catch (Exception e) {
        }
        if (publish != null) {
            Activity myActivity = getJsBridge().getActivity();
            // The activity listener wins, and the bridge listener is consulted only when the
            // activity does not implement the interface.
            if (myActivity != null && (myActivity instanceof OnPublishMessageListener)) {
                ((OnPublishMessageListener) myActivity).onPublishMessage(publish.action, publish.info);
            } else {
                JsBridge jsBridge = getJsBridge();
                if (jsBridge != null) {
                    OnPublishMessageListener publishMessageListener = jsBridge.getPublishMessageListener();
                    if (publishMessageListener != null) {
                        publishMessageListener.onPublishMessage(publish.action, publish.info);
                    }
                }
            }
        }
        
        jsNativeCommandResult.setStatus(10);
        // The body is built the same way on every run, so JS cannot tell from the reply whether a
        // listener got the message.
        PublishResponse response = new PublishResponse();
        response.status = 0;
        response.message = "success";
        response.data = new Object();
        return response;
    }
    
    private class PublishResponse {
        public int status;
        public String message;
        public Object data;
    }
    
    /**
     * Gson target for the publish payload. Because info is typed Object, it keeps whatever JSON
     * value was sent, in Gson's generic maps, lists, numbers or strings.
     */
    private static final class Publish {
        public String action;
        public Object info;
    }
}
