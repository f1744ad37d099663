/*
 * Shows a confirm dialog for a status-10 command result and reports the user's choice back to the
 * page. onHanderResult picks a listener, preferring the current Activity when it implements
 * OnConfirmListener and otherwise using the bridge's confirm listener, and passes it an OK and a
 * cancel click listener. Each click calls handleJsCallback, which overwrites the result's data
 * with a small status/message/ret object and sends its serialized form through
 * jsBridge.jsResponseCallback. Both click listeners capture and share the same result object.
 */
package com.meituan.android.mtnb.system;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfirmResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfirmResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "20c2ac6995bbd0a9cfa7545f72d92438", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "20c2ac6995bbd0a9cfa7545f72d92438", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(final JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "8b92988c76ece1c4e78cbe931d6ccadb", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "8b92988c76ece1c4e78cbe931d6ccadb", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        // Results without status 10, the value ConfirmCommand sets, are ignored, so neither a
        // dialog nor a callback happens.
        if (result == null || result.getStatus() != 10) {
            return;
        }
        // The listener receives whatever getDataInstance yields from the result's data; no null
        // check is made before it is shown.
        ConfirmMessage confirmMessage = getDataInstance(result.getData(), ConfirmMessage.class);

        Activity activity = jsBridge.getActivity();
        // An Activity that implements OnConfirmListener takes priority over the bridge's listener.
        if (activity != null && activity instanceof OnConfirmListener) {
            OnConfirmListener onConfirmListener = (OnConfirmListener) activity;
            // The first listener is the OK path and reports true, and the second is the cancel
            // path and reports false, so swapping their order inverts the answer the page
            // receives.
            onConfirmListener.onConfirm(confirmMessage, new DialogInterface.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "3376742c95f001646706e5fabea6edca", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "3376742c95f001646706e5fabea6edca", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        handleJsCallback(true, result);
                    }
                }
            }, new DialogInterface.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "9ddbb899e8b5e82f076c4a6a6d1d029b", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "9ddbb899e8b5e82f076c4a6a6d1d029b", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        handleJsCallback(false, result);
                    }
                }
            });
        } else {
            // Used when the Activity is absent or does not implement OnConfirmListener. If the
            // bridge has no confirm listener either, the request ends silently and the page never
            // gets a callback.
            OnConfirmListener onConfirmListener = jsBridge.getConfirmListener();
            if (onConfirmListener != null) {
                // Same OK-then-cancel order as the Activity branch.
                onConfirmListener.onConfirm(confirmMessage, new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "d51cc0961174a01b6241dce0c7f7c17c", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "d51cc0961174a01b6241dce0c7f7c17c", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            handleJsCallback(true, result);
                        }
                    }
                }, new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "000b446a974414dc00d2175b9b105f34", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "000b446a974414dc00d2175b9b105f34", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            handleJsCallback(false, result);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the reply and sends it. For example, tapping cancel yields
     * {"status":0,"message":"cancel","data":{"ret":false}}.
     */
    private void handleJsCallback(boolean ok, JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{new Byte(ok ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "5f4d8b2720756db335e5663a9787d1e9", new Class[]{Boolean.TYPE, JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(ok ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "5f4d8b2720756db335e5663a9787d1e9", new Class[]{Boolean.TYPE, JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        ConfirmResponse confirmResponse = new ConfirmResponse();
        confirmResponse.status = 0;
        confirmResponse.message = ok ? "ok" : "cancel";
        Confirm confirm = new Confirm();
        confirm.ret = ok;
        confirmResponse.data = confirm;
        // setData must come before getDataString so that the serialized string is built from the
        // response object.
        result.setData(confirmResponse);
        jsBridge.jsResponseCallback(getDataString(result));
    }

    /**
     * class for confirm data
     *
     * @{"status":0, "message":"ok", "data":{"ret":true}}
     */
    class ConfirmResponse {
        /**
         * Stays 0 for both buttons; the choice is told apart only by message and data.ret.
         */
        public int status;
        public String message;
        public Confirm data;
    }

    /**
     * Inner payload whose ret is true for OK and false for cancel.
     */
    class Confirm {
        public boolean ret;
    }
}
