/*
 * Acts as a bridge entry point: it reads requestCode, action and env from the launching Intent's
 * data URI, starts a Yoda confirmation for that request code, and reports the outcome to the JS
 * layer through JsResponder as a JSON object. One JSONObject is filled with action and requestCode
 * in onCreate and shared by the three listener callbacks. Each callback adds its own code and
 * message fields, responds, and schedules finish 500 ms later on a main-thread Handler. Early
 * failures (an empty requestCode, or an exception during setup) respond with code 2 and finish at
 * once. Most methods first ask PatchProxy whether a patch handles the call; if one does, they
 * dispatch to it and skip their own body.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.dianping.titans.js.JsResponder;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeActivity extends AppCompatActivity {
   /**
    * Main-looper handler that posts the delayed finish; it is null until onCreate creates it, so
    * postFinishDelayed relies on onCreate having run.
    */
   private Handler mainHandler;
    /**
     * Robust patch redirect.
     */
    public static ChangeQuickRedirect quickRedirect;

    public BridgeActivity() {
        // When a patch handles the constructor, it runs instead and the field setup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", new Class[0], Void.TYPE);
            return;
        }
        mainHandler = null;
    }

    /**
     * Called from the listener callbacks; it schedules the given activity's finish 500 ms later
     * through postFinishDelayed.
     */
    public static void delayFinish(BridgeActivity bridgeActivity, long j) {
        bridgeActivity.postFinishDelayed(500L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        String str2 = "";
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Created before the confirmation starts, so the listener callbacks' delayFinish has a
        // handler to post to.
        mainHandler = new Handler(Looper.getMainLooper());
        // The network environment defaults to 1 and stays 1 when there is no URI or env can't be
        // parsed.
        int i = 1;
        String str3 = "";
        final JSONObject jSONObject = new JSONObject();
        if (data != null) {
            str3 = data.getQueryParameter("requestCode");
            str2 = data.getQueryParameter("action");
            try {
                // A missing env gives parseInt(null), which throws and is caught, keeping 1; env=3
                // yields 3, and env=abc keeps 1.
                i = Integer.parseInt(data.getQueryParameter("env"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Zero is not accepted as an environment, so env=0 is mapped back to the default 1.
        if (i == 0) {
            i = 1;
        }
        // A missing or empty action falls back to a fixed callback name, so the response carries a
        // non-empty action.
        if (TextUtils.isEmpty(str2)) {
            str2 = "yoda_default_callback";
        }
        try {
            // Every later response reuses this object, so these fields travel with whichever
            // result is sent.
            jSONObject.put("action", str2);
            jSONObject.put("requestCode", str3);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        // Without a requestCode no confirmation starts; an error response is sent and the activity
        // finishes.
        if (!TextUtils.isEmpty(str3)) {
            try {
                final int i2 = i;
                // The env value is captured in a final copy so the anonymous hook can return it
                // whenever the plugins ask for the network environment. Hooks are registered
                // before initialize, and initialize runs before the confirmation starts.
                YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() {
                    @Override
                    public final int getNetEnv() {
                        return i2;
                    }
                });
                // Registers performNoop as a hook; it only runs the patch check and otherwise does
                // nothing.
                YodaPlugins.getInstance().registerHook(BridgeActivity::performNoop);
                YodaPlugins.getInstance().initialize();
                // The listener closes over the shared jSONObject; each callback adds its own
                // fields, responds to JS, then defers finish.
                YodaConfirm.getInstance(this, new YodaResponseListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onYodaResponse(String requestCode, String responseCode) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, quickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, quickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", new Class[]{String.class, String.class}, Void.TYPE);
                            return;
                        }
                        try {
                            // Success adds responseCode with code 0; the other paths use code 1
                            // for cancel and code 2 for errors.
                            jSONObject.put("responseCode", responseCode);
                            jSONObject.put("code", 0);
                            jSONObject.put("message", "success");
                            JsResponder.respond(jSONObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Finish is posted 500 ms later here, unlike the early-failure paths
                        // below, which call finish directly.
                        delayFinish(BridgeActivity.this, 500);
                    }

                    @Override
                    public final void onCancel(String requestCode) {
                        if (PatchProxy.isSupport(new Object[]{requestCode}, this, quickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode}, this, quickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        try {
                            // Cancel adds no responseCode, only code 1 and the cancel message.
                            jSONObject.put("code", 1);
                            jSONObject.put("message", "cancel");
                            JsResponder.respond(jSONObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        delayFinish(BridgeActivity.this, 500);

                    }

                    @Override
                    public final void onError(String requestCode, Error error) {
                        //该方法用于出现异常时的处理
                        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, quickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", 4611686018427387904L, new Class[]{String.class, Error.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, quickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", new Class[]{String.class, Error.class}, Void.TYPE);
                            return;
                        }
                        try {
                            jSONObject.put("code", 2);
                            // Both values come from the Error passed in. If error is null, this
                            // line throws and the exception is caught, so no response is sent, but
                            // the delayed finish below still runs.
                            jSONObject.put("errorCode", error.code);
                            jSONObject.put("message", error.message);
                            JsResponder.respond(jSONObject);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        delayFinish(BridgeActivity.this, 500);

                    }
                }).startConfirm(str3);
            } catch (Exception e22) {
                // Any exception from plugin setup or startConfirm lands here: the response gets
                // code 2 with the message exception, and the activity finishes immediately instead
                // of after a delay.
                e22.printStackTrace();
                try {
                    jSONObject.put("code", 2);
                    jSONObject.put("message", "exception");
                    JsResponder.respond(jSONObject);
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                finish();
            }
        } else {
            try {
                // Reached when there is no URI or no requestCode: the plugins are never touched,
                // code 2 is sent, and the activity finishes at once.
                jSONObject.put("code", 2);
                jSONObject.put("message", "requestCode is empty");
                JsResponder.respond(jSONObject);
            } catch (JSONException e6) {
                e6.printStackTrace();
            }
            finish();
        }
    }

    private void postFinishDelayed(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, quickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, quickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Posts finish to the main looper after j milliseconds, for example 500 ms when called
            // from delayFinish.
            this.mainHandler.postDelayed(this::finish, j);
        }
    }

    /**
     * Performs no operation.
     */
    public static void performNoop() {
        // Delegates to noop, so the only possible effect is a patched implementation running.
        noop();
    }

    /**
     * Stubbed method for {@link #performNoop()}.
     */
    private static void noop() {
        // Static method, so null is passed as the target and the static flag is true; with no
        // patch it returns without doing anything.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "59f4f6d6bffae2296954f38b5b8fe67a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "59f4f6d6bffae2296954f38b5b8fe67a", new Class[0], Void.TYPE);
            return;
        }
    }



}
