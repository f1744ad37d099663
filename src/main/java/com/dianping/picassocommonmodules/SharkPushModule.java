/*
 * Exposes Shark push subscription to script code as the "sharkPush" module. start registers a
 * listener for one command and passes each matching message body, decoded as UTF-8 text, to the
 * callback under "data". The id that start returns is what stop later passes to unregister. When
 * the host context is a LifecycleOwner, start also unregisters on ON_DESTROY, so stop is only
 * needed to cancel earlier. isReady checks readiness in a task posted to the host and starts a
 * connection when the client is not ready.
 */
package com.dianping.picassocommonmodules;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dianping.jscore.Value;
import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.dianping.picassocontroller.vc.VCHost;
import com.dianping.sharkpush.SharkPush;
import com.dianping.sharkpush.SharkPushClient;

import java.nio.charset.Charset;

@ModuleName(name = "sharkPush")
public class SharkPushModule {
    public static final String TAG = "SharkPushModule";

    @ModuleMethod(name = "start")
    public int start(VCHost vcHost, CommandArgument command, final ResultCallback callback) {
        try {
            // The id returned by register is both this method's return value and the key for
            // unregistering. It is held in a final local so the destroy observer below can use it.
            final int result = SharkPush.register(command.cmd, new SharkPushClient.PushListener() {

                @Override
                public final void onReceive(String cmd, byte[] body) {
                    new StringBuilder("shark push receive message from command:").append(cmd);

                    // Messages for any other command are ignored, so only the requested command's
                    // payload reaches the callback.
                    if (command.cmd.equals(cmd)) {
                        String strValue = new String(body, Charset.forName("UTF-8"));
                        callback.onNext(new JSONBuilder().put("data", strValue).toJSONObject());
                    }
                }

                @Override
                public final void onError(String cmd, int errCode, String errMsg) {
                    new StringBuilder("shark push command:").append(cmd).append(" throws error code:").append(errCode)
                            .append("  errorMsg:").append(errMsg);

                    // Each error the push client reports becomes an onFail result carrying both
                    // errMsg and errCode.
                    callback.onFail(
                            new JSONBuilder().put("errMsg", errMsg).put("errCode", errCode).toJSONObject()
                    );
                }
            });

            // unregister the push when the hosting lifecycle is destroyed
            if(vcHost.getContext() instanceof LifecycleOwner){
                ((LifecycleOwner) vcHost.getContext()).getLifecycle().addObserver(
                    new LifecycleObserver(){
                        // Runs when the hosting LifecycleOwner is destroyed, releasing the
                        // registration even if script code never calls stop.
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        public void onDestroy(){
                            SharkPush.unregister(result);
                        }
                    }
                );
            }
            return result;
        } catch (Exception e) {
            // A registration failure becomes an onFail with the exception's message, and 0 is
            // returned in place of an id.
            callback.onFail(new JSONBuilder().put("errMsg", e.getLocalizedMessage()).toJSONObject());
            return 0;
        }
    }

    @ModuleMethod(name = "stop")
    public void stop(VCHost vcHost, RequestIdArgument request, ResultCallback callback) {
        // requestId is expected to be a value that start returned.
        SharkPush.unregister(request.requestId);
        callback.onSuccess(null);
    }

    @ModuleMethod(name = "isReady")
    public void isReady(VCHost vcHost, Value arguments, final ResultCallback callback) {
        if (vcHost instanceof PicassoVCHost) {
            PicassoVCHost pc = (PicassoVCHost) vcHost;
            // The check runs in a Runnable posted to the host rather than inline. A host that is
            // not a PicassoVCHost gets no callback at all.
            pc.post(new Runnable() {
                @Override
                public final void run() {
                    if (SharkPush.isReady()) {
                        // shark push is ready.
                        callback.onSuccess(null);
                    } else {
                        // When the client is not ready, a connection attempt starts and this call
                        // still fails at once. A later isReady call reports whatever state the
                        // client has then.
                        SharkPush.connect();
                        callback.onFail(new JSONBuilder().put("errMsg", "SharkPush is not ready yet").toJSONObject());
                    }
                }
            });
        }
    }

    @ModuleArgument
    public static class CommandArgument {
        public String cmd;
    }

    @ModuleArgument
    public static class RequestIdArgument {
        public int requestId;
    }
}
