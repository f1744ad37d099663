/*
 * Refreshes the signed-in user's profile through UserInfoUpdater for the hosting activity, then
 * sends the web page an empty success callback.
 */
package com.meituan.passport.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.UserInfoUpdater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 刷新个人信息JSBridge
 */
public class UpdateUserInfo extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSignature() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15998000)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15998000);
        }
        return "fFsP4/k1WbETDT+JP+5JbAZpabiGtRgNfOGDzXH9tjJfqsFFIvhMivsWDZLZ2dfBTuurTifK9f3sWIGyVTqrBA==";
    }

    @Override
    public void exec() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8117387)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8117387);
            return;
        }
        // Without a host or an activity the method returns without any callback, so the page gets
        // neither success nor error.
        if (jsHost() != null && jsHost().getActivity() != null) {
            UserInfoUpdater.getInstance(jsHost().getContext()).updateUserInfo(jsHost().getActivity());
            // This callback follows the updateUserInfo call directly and carries no result from
            // it.
            jsCallback();
        }
    }
}
