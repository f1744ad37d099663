/*
 * Runs bridge calls for a React Native page against a JS host bound to one Activity, and routes
 * each call's result back to the React side. Each invokeBridge call builds a new BridgeManager
 * around the shared jsHost and keeps it in bridgeManagers. The manager's result goes out in one of
 * two ways: as a "MRNKNBEvent" device event on the React context, or through the given callback.
 * Activity results are forwarded to every manager kept so far. destroy tears all of them down and
 * empties the list, so it belongs after the last call.
 */
package com.meituan.android.mrn.services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.CommonJsHost;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.engine.MRNEventEmitter;
import com.meituan.android.mrn.utils.DeviceUtils;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.LogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class KnbBridgeHost {

    /**
     * Each public method first asks PatchProxy whether a redirect is registered through this
     * field; if so, the call is dispatched there and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonJsHost jsHost;

    /**
     * A copy-on-write list lets dispatchActivityResult and destroy iterate over the managers while
     * invokeBridge adds new ones, without a ConcurrentModificationException.
     */
    public List<BridgeManager> bridgeManagers;

    public KnbBridgeHost(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11651724)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11651724);
            return;
        }

        this.bridgeManagers = new CopyOnWriteArrayList<>();
        // getCapture is overridden so screenshots are taken from the bound Activity and handed to
        // the listener as JPEG.
        this.jsHost = new CommonJsHost(activity) {
            @Override
            public void getCapture(String captureType, CaptureJsHandler.BitmapCallbackListener listener) {
                try {
                    final Bitmap bitmap = DeviceUtils.captureActivity(activity);
                    listener.onGetBitmap(bitmap, Bitmap.CompressFormat.JPEG);
                } catch (OutOfMemoryError oom) {
                    listener.onOOM();
                    FLog.i("[KNBBridgeHost@getCapture]", String.format("method:getCapture captureType:%s", captureType));
                }
            }
        };

    }

    public void invokeBridge(
        final ReactContext reactContext, final String method, final String invokeParams,
        final String callbackId, final Callback callback, final boolean emitEvent
    ) {
        // The boolean is packed as a byte, 1 for true and 0 for false, in the argument array
        // passed to the redirect check.
        Object[] args = {reactContext, method, invokeParams, callbackId, callback, emitEvent ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16454455)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16454455);
            return;
        }
        final BridgeManager manager = new BridgeManager(this.jsHost, new JsCallback() {
            @Override
            public void jsCallback(JSONObject param) {

                // Built on every result but only used in the warnings logged on the callback path;
                // a null result appears in it as an empty string.
                final String basicMessage = String.format(
                    "method:%s invokeParams:%s callbackId:%s jsCallbackResult:%s",
                    method, invokeParams, callbackId, (param == null ? "" : param.toString())
                );

                // With emitEvent set, the result goes out as a device event keyed by callbackId,
                // and the callback is never used.
                if (emitEvent) {
                    if (reactContext != null) {
                        final WritableNativeMap event = new WritableNativeMap();
                        event.putString("callbackId", callbackId);
                        try {
                            // If converting the JSON to a map throws, the error is logged and the
                            // event is still emitted, carrying only callbackId.
                            event.putMap("result", JsonUtils2.toWritableMap(param));
                        } catch (Throwable thr) {
                            FLog.e("[KNBBridgeHost@jsCallback]", "KNBBridgeHost", thr);
                        }
                        LogHelper.logWarn("[KNBBridgeStrategy@jsCallback]", "emitDeviceEventMessage :" + MRNEventEmitter.emitDeviceEvent(reactContext, "MRNKNBEvent", event) + " & method : " + method);
                    } else {
                        LogHelper.logWarn("[KNBBridgeStrategy@jsCallback]", "reactContext is null& method is " + method);
                    }
                } else {
                    // The callback receives two arguments: the callbackId and the result
                    // serialized as a JSON string. A null callback or a null result each logs its
                    // own warning, so both warnings can appear for one result.
                    if (callback != null && param != null) {
                        callback.invoke(callbackId, param.toString());
                    } else {
                        if (callback == null) {
                            LogHelper.logWarn("[KNBBridgeStrategy@jsCallback]", "callback is null, " + basicMessage);
                        }
                        if (param == null) {
                            LogHelper.logWarn("[KNBBridgeStrategy@jsCallback]", "result is null, " + basicMessage);
                        }
                    }
                }

            }
        });
        // The manager is registered before invoke runs, so it already receives activity results
        // and destroy calls from then on.
        bridgeManagers.add(manager);
        manager.invoke(method, invokeParams, callbackId, JsHandler.Source.MRN);
    }

    public void publishEvent(String invokeParams) {
        Object[] args = {invokeParams};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11310213)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11310213);
            return;
        }
        // Without a host, the publish request is silently dropped.
        if (jsHost != null) {
            jsHost.publish(invokeParams);
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] args = {requestCode, resultCode, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4347025)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4347025);
            return;
        }
        for (BridgeManager manager : bridgeManagers) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14174270)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14174270);
            return;
        }
        for (BridgeManager manager : this.bridgeManagers) {
            manager.destory();
        }
        // Clearing after tearing every manager down means later activity results reach no manager
        // until invokeBridge adds new ones.
        this.bridgeManagers.clear();
    }
}
