/*
 * Answers a network-type query by building a NetworkResponse with message "ok" and status 0. When
 * a bridge is attached, it also fills in the network name from NetworkUtil.getNetworkTypeName.
 * onExecute also sets the command result's own status to 10 and returns the response object as the
 * command's output.
 */
package com.meituan.android.mtnb.network;

import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取网络状况
 */
public class GetNetworkTypeCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-static inner class, so each instance belongs to an enclosing command; holds the message,
     * status and optional data payload.
     */
    class NetworkResponse {
        public String message;
        public int status;
        public NetworkData data;
    }

    /**
     * Payload carrying only the network name string, such as "wifi" or "4g".
     */
    class NetworkData {
        public String networkType;
    }

    public GetNetworkTypeCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "d10e42db78f26c7b6933360ea4567c7a", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d10e42db78f26c7b6933360ea4567c7a", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "07c5c50fbe62f7927ceff8c37b4ce625", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "07c5c50fbe62f7927ceff8c37b4ce625", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // data stays null when there is no bridge, so the response then has message and status but
        // no network type.
        NetworkResponse networkResponse = new NetworkResponse();
        JsNativeBridge jsBridge = getJsBridge();
        if (jsBridge != null) {
            networkResponse.data = new NetworkData();
            // The bridge's activity serves as the Context; a null activity reaches
            // getNetworkType's null check and ends as "none".
            networkResponse.data.networkType = NetworkUtil.getNetworkTypeName(jsBridge.getActivity());
        }
        networkResponse.message = "ok";
        // The command result status (10) and the payload status (0) are set independently; one
        // does not derive from the other.
        result.setStatus(10);
        networkResponse.status = 0;
        return networkResponse;
    }
}
