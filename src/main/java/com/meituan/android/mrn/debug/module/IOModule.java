/*
 * Exposes two promise-based methods to JavaScript under the name MRNIOModule: one opens the system
 * file picker and resolves with the chosen file's URI string, the other reads a bundled asset
 * holding a JSON array and resolves with a map from each entry's name to its version. File picking
 * is split across two objects. selectFile registers a FileSelectListener on the React context and
 * then launches the picker with request code 42. That listener later settles the same promise when
 * the matching activity result arrives, and unregisters itself. Every method except the empty
 * onNewIntent first asks PatchProxy.isSupport and, when it answers true, hands the call to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.utils.AssetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class IOModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNIOModule";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value as the literal 42 that selectFile passes to startActivityForResult and that
     * FileSelectListener.onActivityResult compares against; all three must stay equal for a picker
     * result to reach the listener.
     */
    public static final int READ_REQUEST_CODE = 42;

    public IOModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d61496662bd67c0c6bddd461a428ce6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d61496662bd67c0c6bddd461a428ce6");
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5674d5f8c1b207c17ec21120f1b06012", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5674d5f8c1b207c17ec21120f1b06012");
        }
        return MODULE_NAME;
    }

    @ReactMethod
    public void selectFile(final Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea38dabc3de6a0e908d49774778d2611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea38dabc3de6a0e908d49774778d2611");
            return;
        }
        try {
            Intent intent = Build.VERSION.SDK_INT >= 19 ? new Intent("android.intent.action.OPEN_DOCUMENT") : new Intent("android.intent.action.GET_CONTENT");
            if (Build.VERSION.SDK_INT >= 19) {
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
            } else {
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
            }
            // The listener is registered before the picker is launched so it is in place when the
            // result comes back; on success it, not this method, settles the promise.
            getReactApplicationContext().addActivityEventListener(new FileSelectListener(getReactApplicationContext(), promise));
            // Request code 42 is what FileSelectListener matches on; the null argument is the
            // options Bundle.
            getReactApplicationContext().startActivityForResult(intent, 42, null);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getAssetsContent(String str, Promise promise) {
        Object[] objArr = {str, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "539e68424e11ed2b5bb42e3933977c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "539e68424e11ed2b5bb42e3933977c0e");
        } else if (TextUtils.isEmpty(str)) {
            promise.reject("ILLEGAL_ARGUMENT", "文件名为空");
        } else {
            try {
                String readAsset = AssetUtils.readAsset(getReactApplicationContext(), str, false);
                // An asset that reads back null or empty rejects with EMPTY_RESULT instead of
                // reaching the JSON parser.
                if (TextUtils.isEmpty(readAsset)) {
                    promise.reject("EMPTY_RESULT", "文件内容为空");
                    return;
                }
                WritableMap createMap = Arguments.createMap();
                // The asset must be a JSON array of objects; each object's name becomes a key and
                // its version the string value. For example,
                // [{"name":"a","version":"1.0"},{"name":"a","version":"2.0"}] resolves to {a:
                // "2.0"}, because a repeated name overwrites the earlier entry.
                Iterator<JsonElement> it = new JsonParser().parse(readAsset).getAsJsonArray().iterator();
                while (it.hasNext()) {
                    JsonElement next = it.next();
                    createMap.putString(next.getAsJsonObject().get("name").getAsString(), next.getAsJsonObject().get("version").getAsString());
                }
                promise.resolve(createMap);
            } catch (Exception e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * A one-shot listener created for each selectFile call. It owns that call's promise and
     * removes itself from the context once the result with request code 42 arrives.
     */
    static final class FileSelectListener implements ActivityEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly, so the listener does not keep the context reachable; if the context has
         * already been collected, the removal step is skipped.
         */
        public WeakReference<ReactApplicationContext> contextRef;
        public Promise promise;

        @Override
        public final void onNewIntent(Intent intent) {
        }

        public FileSelectListener(ReactApplicationContext reactApplicationContext, Promise promise2) {
            Object[] objArr = {reactApplicationContext, promise2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e592415dba5f4386c43aeb7369d07b47", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e592415dba5f4386c43aeb7369d07b47");
                return;
            }
            this.contextRef = new WeakReference<>(reactApplicationContext);
            this.promise = promise2;
        }

        @Override // com.facebook.react.bridge.ActivityEventListener
        public final void onActivityResult(Activity activity, int i, int i2, Intent intent) {
            Object[] objArr = {activity, i, i2, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "071f5f0e9453defcfdc606f5ea6fdc0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "071f5f0e9453defcfdc606f5ea6fdc0a");
            } else if (i == 42) {
                if (this.contextRef != null && this.contextRef.get() != null) {
                    this.contextRef.get().removeActivityEventListener(this);
                }
                // -1 is RESULT_OK. A cancelled picker, or a result with no intent, rejects with
                // FAIL.
                if (i2 != -1 || intent == null) {
                    this.promise.reject("FAIL", "打开文件失败！");
                } else {
                    Uri data = intent.getData();
                    // Resolves with the picked document's URI as a string.
                    this.promise.resolve(data.toString());
                }
            }
        }
    }
}
