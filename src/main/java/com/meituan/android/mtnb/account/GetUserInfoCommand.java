/*
 * Answers the JS "getUserInfo" call with a response holding a status, a message and a user id plus
 * uuid. It reads them from the bridge's Activity when that Activity implements
 * OnGetUserInfoListener, and otherwise from the listener the JsBridge holds. When neither gives
 * data, it returns a failure response with placeholder values instead of null.
 */
package com.meituan.android.mtnb.account;

import android.app.Activity;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetUserInfoCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetUserInfoCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "052c9496c111d905b27272c742fb82c7", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "052c9496c111d905b27272c742fb82c7", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        // If a patch is registered for onExecute, its return value is passed back as is and the
        // lookup below is skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "f1a4100cd814367451ac2eb4a39e1375", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "f1a4100cd814367451ac2eb4a39e1375", new Class[]{JsNativeCommandResult.class}, Object.class);
        }

        JsBridge jsBridge = getJsBridge();

        UserInfoResponse userInfoResponse = new UserInfoResponse();

        if (jsBridge != null) {
            Activity activity = jsBridge.getActivity();
            OnGetUserInfoListener onGetUserInfoListener;
            // The Activity takes precedence: when it implements the listener, the bridge's own
            // listener is not consulted, even if it would return different ids.
            if (activity != null && activity instanceof OnGetUserInfoListener) {
                onGetUserInfoListener = (OnGetUserInfoListener)activity;
                UserInfo userInfo = new UserInfo();
                userInfo.userId = onGetUserInfoListener.getMUserId();
                userInfo.uuid = onGetUserInfoListener.getUuid();
                userInfoResponse.data = userInfo;
            } else if (jsBridge != null) { // activity中未获取到user info， 查看JsBridge上的listener
                onGetUserInfoListener = jsBridge.getUserInfoListener();
                // A null bridge listener leaves data unset, which the block below turns into the
                // failure response.
                if (onGetUserInfoListener != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.userId = onGetUserInfoListener.getMUserId();
                    userInfo.uuid = onGetUserInfoListener.getUuid();
                    userInfoResponse.data = userInfo;
                }
            }
        }

        // After this block data is never null. With no source found, status 1 and "failed" come
        // with userId "-1" and an empty uuid. Any listener found gives status 0 and "success",
        // even if the ids it returns are null or empty.
        if (userInfoResponse.data == null) {
            userInfoResponse.status = 1;
            userInfoResponse.message = "failed";
            UserInfo userInfo = new UserInfo();
            userInfo.userId = "-1";
            userInfo.uuid = "";
            userInfoResponse.data = userInfo;
        } else {
            userInfoResponse.status = 0;
            userInfoResponse.message = "success";
        }

        return userInfoResponse;
    }

    /**
     * Plain holder returned from onExecute; in this command status 0 means success and 1 means
     * failure.
     */
    private static class UserInfoResponse {
        public int status;
        public String message;
        public UserInfo data;
    }

    private static class UserInfo {
        public String userId;
        public String uuid;
    }
}
