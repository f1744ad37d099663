/*
 * Routes a JS image-upload command result to native code and sends the outcome back through the
 * bridge. onHanderResult turns the result data into ImageUploadData. It hands that data, together
 * with an InternalImageUploadNotifier bound to the request's handler id, to the hosting activity
 * when the activity implements ImageUploadListener, and otherwise to the listener registered on
 * the bridge. When neither exists, a status-11 reply goes out immediately. Later, calling notify
 * on the notifier turns an upload response into a reply addressed to the same handler id.
 */
package com.meituan.android.mtnb.media;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Passes image upload requests to the activity or to the bridge's listener and
 * reports the upload result back to JS.
 */
public class ImageUploadResponseHandler extends JsAbstractResponseHandler {
    /**
     * When a patch redirect is set here, PatchProxy runs the patched body instead of the code
     * below; every method in this file starts with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUploadResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "c17cb102569055d90020bc53a8596dd0", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "c17cb102569055d90020bc53a8596dd0", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "d1353fb02ee677b02268c2cecc1719d0", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "d1353fb02ee677b02268c2cecc1719d0", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // status 10 means success, 11 means failure
        if (result.getStatus() == 10) {
            // If the data cannot be turned into ImageUploadData and null comes back, the method
            // returns without sending any reply.
            ImageUploadCommand.ImageUploadData imageUploadData = getDataInstance(result.getData(), ImageUploadCommand.ImageUploadData.class);
            if (imageUploadData == null) {
                return;
            }

            Activity myActivity = jsBridge.getActivity();
            // The activity takes precedence over the bridge listener, and the return keeps one
            // request from being handed to both.
            if (myActivity != null && (myActivity instanceof ImageUploadCommand.ImageUploadListener)) {
                ((ImageUploadCommand.ImageUploadListener) myActivity).onImageUpload(imageUploadData, new InternalImageUploadNotifier(jsBridge, result.getHandlerId()));
                return;
            }

            ImageUploadCommand.ImageUploadListener listener = jsBridge.getImageUploadListener();
            if (listener != null) {
                listener.onImageUpload(imageUploadData, new InternalImageUploadNotifier(jsBridge, result.getHandlerId()));
            } else {
                // With no implementer on either path, the pending request still gets an answer: a
                // failure carrying the handler id and an explanatory message.
                JsNativeCommandResult jsNativeCommandResult = new JsNativeCommandResult();
                jsNativeCommandResult.setHandlerId(result.getHandlerId());
                jsNativeCommandResult.setData("ImageUpload method not implemented.");
                jsNativeCommandResult.setStatus(11);
                jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
            }
        }
    }

    /**
     * Holds the bridge through a WeakReference, so an upload that is still pending does not keep
     * the bridge reachable. It also keeps the handler id that addresses the reply.
     */
    public static class InternalImageUploadNotifier implements ImageUploadCommand.ImageUploadNotifier {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<JsBridge> bridge;
        private String id;

        public InternalImageUploadNotifier(JsBridge jsBridge, String id){
            if (PatchProxy.isSupportConstructor(new Object[]{jsBridge, id}, this, changeQuickRedirect, false,
                    "eede3844bc6a4ae9bc1313f50f696c13", new Class[]{JsBridge.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{jsBridge, id}, this, changeQuickRedirect, false,
                        "eede3844bc6a4ae9bc1313f50f696c13", new Class[]{JsBridge.class, String.class}, void.class);
                return;
            }
            this.bridge = new WeakReference<>(jsBridge);
            this.id = id;
        }

        @Override
        public void notify(ImageUploadCommand.ImageUploadResponse response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false,
                    "6bfef3663042b6f0843c95b718de4933", new Class[]{ImageUploadCommand.ImageUploadResponse.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false,
                        "6bfef3663042b6f0843c95b718de4933", new Class[]{ImageUploadCommand.ImageUploadResponse.class},
                        void.class);
                return;
            }
            // Without a handler id there is nothing to address the reply to, so nothing is sent.
            if (!TextUtils.isEmpty(id)) {
                JsNativeCommandResult jsNativeCommandResult = new JsNativeCommandResult();
                jsNativeCommandResult.setHandlerId(id);

                // A non-null response object becomes the data of a status-10 reply, while a null
                // response is reported as a status-11 failure.
                if (response != null) {
                    jsNativeCommandResult.setData(response);
                    jsNativeCommandResult.setStatus(10);
                } else {
                    jsNativeCommandResult.setStatus(11);
                    jsNativeCommandResult.setData("Invalid operation.");
                }

                // If the bridge has already been garbage-collected, the reply is dropped silently.
                if (bridge.get() != null) {
                    bridge.get().jsResponseCallback(JsAbstractResponseHandler.getDataString(jsNativeCommandResult));
                }
            }
        }
    }
}
