/*
 * A page's message goes through invoke to the UI thread, where invokeCall takes out its callbackId
 * and gives the whole text to the MSI portal built in the constructor. The portal's answer comes
 * back through answer, which wraps it with that id, and emit then sends it to the page. The portal
 * calls back into the module for the current activity and for startForResult when an MSI screen
 * returns a result. Its event dispatch also goes out through emit.
 */
package com.meituan.android.mrn.module.msi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.msi.MSIApiPortal;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.ApiRequest;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.dispather.EventDispatcher;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * MRN's React Native module through which a page calls MSI: a call is MSI's request JSON
 * ({scope, name, args}) with the page's "callbackId"; it runs on the UI thread through the page's
 * MSI portal, and its answer (the call's id and MSI's response JSON) goes back to the page as the
 * "MSIBridgeCallback" event. MSI's own events reach the page as "MSIBridgeEvent".
 */
public class MSIBridgeModule extends ReactContextBaseJavaModule {
    public static final String NAME = "MSIBridge";
    public static final String EVENT_CALLBACK = "MSIBridgeCallback";
    public static final String EVENT_MSI = "MSIBridgeEvent";
    private static final String TAG = "MSIBridgeModule";

    private final MSIApiPortal apiPortal;
    /**
     * Request code used when MSI passes a negative one; each such call takes the current value and
     * raises it by one.
     */
    private int nextRequestCode = 0x4d53;

    public MSIBridgeModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        MSIApiPortal.Builder builder = new MSIApiPortal.Builder();
        builder.setContainerInfoProvider(new MRNContainerInfoProvider(reactContext));
        builder.setActivityContext(new ActivityContext() {
            @Override
            public Activity getActivity() {
                // Read at each call, so MSI gets the activity attached at that moment, or null
                // when none is.
                return getCurrentActivity();
            }

            @Override
            public Context getContext() {
                return reactContext.getApplicationContext();
            }

            @Override
            public void onActivityResult(int requestCode, Intent intent, ActivityResultCallback resultCallback) {
                startForResult(requestCode, intent, resultCallback);
            }
        });
        builder.setEventDispatcher(new EventDispatcher() {
            @Override
            public void dispatch(EventType eventType, String scope, String name, BroadcastEvent event) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("scope", scope);
                    json.put("name", name);
                    Object data = event != null ? event.getData() : null;
                    // The data goes through JsonUtils2 to JSON text and is parsed back into a JSON
                    // value, so the page receives it nested rather than as a quoted string. With
                    // no data, put with a null value leaves the "data" key out.
                    json.put("data", data == null ? null : new JSONTokener(JsonUtils2.toJson(data)).nextValue());
                    emit(EVENT_MSI, json.toString());
                } catch (Throwable e) {
                    FLog.e(TAG, "dispatch msi event error: " + name, e);
                }
            }

            @Override
            public void dispatchInner(String name, String data) {
            }
        });
        this.apiPortal = builder.build();
    }

    @Override
    public String getName() {
        return NAME;
    }

    public MSIApiPortal getApiPortal() {
        return apiPortal;
    }

    /**
     * A page's MSI call; MSI's APIs touch views and activities, so it runs on the UI thread.
     */
    @ReactMethod
    public void invoke(String message) {
        UiThreadUtil.runOnUiThread(new MSIBridgeCallRunnable(this, message));
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Posted after super's teardown through the same UI-thread queue as the calls, so calls
        // already queued run before the portal is released.
        UiThreadUtil.runOnUiThread(new MSIBridgeReleaseRunnable(this));
    }

    public static void invokeCall(final MSIBridgeModule module, String message) {
        String callbackId = null;
        try {
            // A message that is not a JSON object, or that has no callbackId, leaves the id null.
            // The call is still passed to MSI as it stands, and its answer is emitted without a
            // callbackId.
            callbackId = new JSONObject(message).optString("callbackId", null);
        } catch (Throwable e) {
            FLog.e(TAG, "invoke: bad message " + message, e);
        }
        final String id = callbackId;
        module.apiPortal.callAsync(new ApiRequest.Builder()
                .nativeStartTime(System.currentTimeMillis())
                .requestData(message)
                .build(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                module.answer(id, data);
            }

            @Override
            public void onFailure(Object failureData) {
                module.answer(id, failureData);
            }
        });
    }

    /**
     * Calls the MSI API of that name, without arguments, for native code (a queued UI operation);
     * its answer, as text, goes to the success or the fail callback.
     */
    public void doInvokeApi(String apiName, final Callback successCallback, final Callback failCallback) {
        String message;
        try {
            // The request carries only a name key, unlike a page's call, which also brings a
            // scope, arguments and a callbackId.
            message = new JSONObject().put("name", apiName).toString();
        } catch (Throwable e) {
            FLog.e(TAG, "doInvokeApi: bad name " + apiName, e);
            return;
        }
        apiPortal.callAsync(new ApiRequest.Builder()
                .nativeStartTime(System.currentTimeMillis())
                .requestData(message)
                .build(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (successCallback != null) {
                    // Both callbacks are optional, and the answer is passed as String.valueOf
                    // text, so a null answer arrives as "null".
                    successCallback.invoke(String.valueOf(data));
                }
            }

            @Override
            public void onFailure(Object failureData) {
                if (failCallback != null) {
                    failCallback.invoke(String.valueOf(failureData));
                }
            }
        });
    }

    /**
     * The page's engine is gone: its MSI calls are refused from now on.
     */
    public static void invokeRelease(MSIBridgeModule module) {
        module.apiPortal.release();
    }

    private void answer(String callbackId, Object response) {
        try {
            JSONObject json = new JSONObject();
            json.put("callbackId", callbackId);
            // A String response is parsed as JSON object text so that it nests as an object. Text
            // that is not a JSON object throws, and that answer is only logged. Responses of other
            // types are put as they are.
            json.put("response", response instanceof String ? new JSONObject((String) response) : response);
            emit(EVENT_CALLBACK, json.toString());
        } catch (Throwable e) {
            FLog.e(TAG, "answer error: " + callbackId, e);
        }
    }

    private void emit(String eventName, String data) {
        ReactApplicationContext context = getReactApplicationContext();
        // Events sent while the React context has no live catalyst instance are dropped with an
        // info log instead of being sent.
        if (context == null || !context.hasActiveCatalystInstance()) {
            FLog.i(TAG, "no active catalyst instance, event dropped: " + eventName);
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    private void startForResult(int requestCode, Intent intent, final ActivityResultCallback resultCallback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            // Without an activity nothing is started, and MSI is told at once through onFail.
            resultCallback.onFail(ApiResponse.API_EXCEPTION, "no activity attached");
            return;
        }
        final int code = requestCode >= 0 ? requestCode : nextRequestCode++;
        final ReactApplicationContext context = getReactApplicationContext();
        final BaseActivityEventListener listener = new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int request, int resultCode, Intent data) {
                // Every activity result of the React context reaches this listener, so results for
                // other request codes are ignored. The listener removes itself on its first match,
                // so each start is answered at most once.
                if (request != code) {
                    return;
                }
                context.removeActivityEventListener(this);
                resultCallback.onActivityResult(resultCode, data);
            }
        };
        context.addActivityEventListener(listener);
        try {
            activity.startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            context.removeActivityEventListener(listener);
            throw e;
        }
    }
}
