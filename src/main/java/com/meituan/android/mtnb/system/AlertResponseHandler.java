/*
 * Shows an alert for a finished alert command and answers the page only after a click. For a
 * non-null result with status 10, onHanderResult rebuilds the AlertMessage from the result data.
 * It passes the message, with a DialogInterfaceImpl bound to that result, to an OnAlertListener.
 * The click listener replaces the result data with a status 0 "ok" CommonResponse and sends it
 * through jsBridge.jsResponseCallback.
 */
package com.meituan.android.mtnb.system;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AlertResponseHandler
 */
public class AlertResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     *
     * @param jsBridge js桥
     */
    public AlertResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "f38bf75af15fc1c6a2c9715012127484", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "f38bf75af15fc1c6a2c9715012127484", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "fcf61630db2952fd4d4a1ec534da07e8", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "fcf61630db2952fd4d4a1ec534da07e8", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (null != result && result.getStatus() == 10) {
            AlertMessage alertMessage = getDataInstance(result.getData(),AlertMessage.class);
            Activity activity = jsBridge.getActivity();
            // The activity is preferred when it implements OnAlertListener. Otherwise, including
            // when the message is null or there is no activity, the bridge's own listener is used
            // and may receive a null AlertMessage. With no listener at all, nothing is shown and
            // no reply is ever sent.
            if(alertMessage != null && activity != null && activity instanceof OnAlertListener){
                OnAlertListener onAlertListener = (OnAlertListener)activity;
               onAlertListener.onAlert(alertMessage, new DialogInterfaceImpl(result));
            } else {
                OnAlertListener onAlertListener = jsBridge.getAlertListener();
                if(onAlertListener != null){
                    onAlertListener.onAlert(alertMessage,new DialogInterfaceImpl(result));
                }
            }
        }
    }


    /**
     * Inner, not static, so onClick can use the outer handler's jsBridge and getDataString.
     */
    class DialogInterfaceImpl implements android.content.DialogInterface.OnClickListener{
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The command result this click answers; each alert gets its own instance.
         */
        public JsNativeCommandResult result;
        public DialogInterfaceImpl(JsNativeCommandResult result){
            if (PatchProxy.isSupportConstructor(new Object[]{AlertResponseHandler.this, result}, this, changeQuickRedirect, false, "8085a4d73d940fbf9b939c15cf5242a7", new Class[]{AlertResponseHandler.class, JsNativeCommandResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AlertResponseHandler.this, result}, this, changeQuickRedirect, false, "8085a4d73d940fbf9b939c15cf5242a7", new Class[]{AlertResponseHandler.class, JsNativeCommandResult.class}, Void.TYPE);
            } else {
                // Assigned only when no patched constructor is dispatched.
                this.result = result;
            }

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5cc5db4e9c738417bf4b4581ae6cc018", new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5cc5db4e9c738417bf4b4581ae6cc018", new Class[]{DialogInterface.class, int.class}, Void.TYPE);
            } else {
                // The button index in which is ignored, so any click sends the same success reply.
                // The AlertMessage in the result data is overwritten before the result is turned
                // into a string.
                CommonResponse commonResponse = new CommonResponse();
                commonResponse.status = 0;
                commonResponse.message = "ok";
                this.result.setData(commonResponse);
                jsBridge.jsResponseCallback(getDataString(this.result));
            }
        }
    }
}
