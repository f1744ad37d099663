/*
 * Exposes page navigation to React Native JavaScript. Each @ReactMethod takes a URL, a data map or
 * a string from JS and forwards it to one of two routers: an injected PageRouterDelegate, or the
 * PageRouterImpl built in the constructor. Calls to PageRouterImpl also pass the current Activity
 * and the React context. Most methods first ask PatchProxy whether a redirect exists for their
 * key; if it does, they dispatch there and return without running their own body. The close calls
 * all funnel into closeWithParams, and openUrlWithResultCustom links a JS promise to the launching
 * Activity through ActivityPromiseRegistry.
 */
package com.meituan.android.mrn.module;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.ActivityPromiseRegistry;
import com.meituan.android.mrn.module.utils.ResultCallback;
import com.meituan.android.mrn.router.PageRouterImpl;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.NavigationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@com.facebook.react.module.annotations.ReactModule(name = MRNPageRouter.MODULE_NAME, canOverrideExistingModule = true)
@Deprecated
public class MRNPageRouter extends ReactContextBaseJavaModule {
    /**
     * Same string as the ReactModule annotation and as the literal returned by getName, so JS
     * finds the module under this name; the three must stay equal.
     */
    public static final String MODULE_NAME = "MRNPageRouter";
    /**
     * Null until setPageRouter is called. While it is set, only startActivity,
     * startActivityForResult and setResult reach it, and the other routing methods skip
     * PageRouterImpl entirely.
     */
    public PageRouterDelegate pageRouter;
    /**
     * Fallback router created in the constructor; every method null-checks it before use.
     */
    public PageRouterImpl pageRouterImpl;

    /**
     * Static hook handed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNPageRouter(ReactApplicationContext context) {
        super(context);
        // When a redirect is supported, the constructor body is dispatched away and pageRouterImpl
        // stays null, so every impl-backed method below quietly does nothing.
        if (PatchProxy
                        .isSupport(new Object[]{context}, this, MRNPageRouter.changeQuickRedirect, false, "58163fef8ddaa5e0fee72ceb2857ada4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, MRNPageRouter.changeQuickRedirect, false, "58163fef8ddaa5e0fee72ceb2857ada4");
        } else {
            pageRouterImpl = new PageRouterImpl();
        }
    }

    /**
     * Supplies the application-level React context that is passed to the PageRouterImpl calls,
     * unless a redirect returns a different value.
     */
    public ReactApplicationContext getReactContext() {
        return PatchProxy.isSupport(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "1ddbcdc898c48808982a8f76978e5807", 4611686018427387904L) ?
                (ReactApplicationContext) PatchProxy.accessDispatch(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "1ddbcdc898c48808982a8f76978e5807") :
                getReactApplicationContext();
    }

    /**
     * Returns React's current Activity, which can be null when no Activity is attached; only the
     * promise registration in openUrlWithResultCustom uses it.
     */
    public Activity getActivty() {
        return PatchProxy.isSupport(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "00b30a87b5f56971a90f1b85ec4c834b", 4611686018427387904L) ?
                (Activity) PatchProxy.accessDispatch(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "00b30a87b5f56971a90f1b85ec4c834b") :
                getCurrentActivity();
    }

    /**
     * Has no PatchProxy check; passing null restores the PageRouterImpl path for every method.
     */
    @Deprecated
    public void setPageRouter(PageRouterDelegate pageRouter) {
        this.pageRouter = pageRouter;
    }

    @Override
    public String getName() {
        return PatchProxy.isSupport(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "20b9db1cf2895a67234944b801fe1494", 4611686018427387904L) ?
                (String) PatchProxy.accessDispatch(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "20b9db1cf2895a67234944b801fe1494") :
                "MRNPageRouter";
    }

    /**
     * Matches the annotation flag, letting this module replace a module registered earlier under
     * the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * The ReadableMap goes to PageRouterImpl unconverted, with null as the final argument.
     */
    @ReactMethod
    public void openUrl(String urlString, ReadableMap data) {
        if (PatchProxy.isSupport(new Object[]{urlString, data}, this, MRNPageRouter.changeQuickRedirect, false, "3268411770afed5e81211e0b581b68f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{urlString, data}, this, MRNPageRouter.changeQuickRedirect, false, "3268411770afed5e81211e0b581b68f3");
            return;
        }
        // A set delegate makes this call a no-op rather than routing to it.
        if (pageRouter == null) {
            if (pageRouterImpl != null) {
                pageRouterImpl.openUrl(getCurrentActivity(), getReactContext(), urlString, data, null);
            }
        }
    }

    /**
     * Same as openUrlWithResultCustom with customData null.
     */
    @ReactMethod
    public void openUrlWithResult(String urlString, ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{urlString, data, promise}, this, MRNPageRouter.changeQuickRedirect, false, "46bfa14556f5e74da1f8a25ec3b41252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{urlString, data, promise}, this, MRNPageRouter.changeQuickRedirect, false, "46bfa14556f5e74da1f8a25ec3b41252");
            return;
        }
        openUrlWithResultCustom(urlString, data, null, promise);
    }

    @ReactMethod
    public void openUrlWithResultCustom(String urlString, ReadableMap data, ReadableMap customData, final Promise promise) {
        if (PatchProxy
                .isSupport(new Object[]{urlString, data, customData, promise}, this, MRNPageRouter.changeQuickRedirect, false, "b111eee37e231d8ad1039e7f9dd0e63f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{urlString, data, customData, promise}, this, MRNPageRouter.changeQuickRedirect, false, "b111eee37e231d8ad1039e7f9dd0e63f");
            return;
        }
        if (pageRouter == null) {
            if (pageRouterImpl != null) {
                // Both maps become JSONObjects via toHashMap, so nested maps and arrays are
                // converted too; a null map stays null rather than becoming an empty object.
                JSONObject json = data == null ? null : new JSONObject(data.toHashMap());
                JSONObject customjson = customData == null ? null : new JSONObject(customData.toHashMap());
                // The promise is registered against the Activity before the page opens. onSuccess
                // below is empty, so this callback can only reject the promise; any resolve has to
                // come through the registry entry.
                ActivityPromiseRegistry.register(getActivty(), promise);
                pageRouterImpl.openUrlWithResult(getCurrentActivity(), getReactContext(), urlString, json, customjson, new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(JSONObject result) {
                        //不用
                    }

                    // The error code and Throwable are passed to reject unchanged, and errorData
                    // is converted to a WritableMap. If that conversion throws JSONException, the
                    // stack trace is printed and the promise is not rejected here.
                    @Override
                    public final void onError(String errorCode, Throwable error, JSONObject errorData) {
                        if (PatchProxy.isSupport(new Object[]{errorCode, error, errorData}, this, changeQuickRedirect, false, "210f6acf2ca60f95c61f35c0c4445248", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{errorCode, error, errorData}, this, changeQuickRedirect, false, "210f6acf2ca60f95c61f35c0c4445248");

                            return;
                        }
                        try {
                            promise.reject(errorCode, error, JsonUtils2.toWritableMap(errorData));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    /**
     * Unlike openUrl, the payload is a plain string, and a set delegate takes precedence over
     * PageRouterImpl.
     */
    @ReactMethod
    public void startActivity(String urlString, String data) {
        if (PatchProxy.isSupport(new Object[]{urlString, data}, this, MRNPageRouter.changeQuickRedirect, false, "a62a21878fa8b222c92b10c4dfaa0b31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{urlString, data}, this, MRNPageRouter.changeQuickRedirect, false, "a62a21878fa8b222c92b10c4dfaa0b31");
            return;
        }
        if (pageRouter != null) {
            pageRouter.startActivity(urlString, data);
        } else {
            if (pageRouterImpl != null) {
                pageRouterImpl.startActivity(getCurrentActivity(), getReactContext(), urlString, data);
            }
        }
    }

    /**
     * requestCode is passed through unchanged to whichever router handles the call, delegate
     * first.
     */
    @ReactMethod
    public void startActivityForResult(String urlString, String data, int requestCode) {
        if (PatchProxy
                .isSupport(new Object[]{urlString, data, requestCode}, this, MRNPageRouter.changeQuickRedirect, false, "5225aad83a9b8ad3baefe9bfdc1a8fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{urlString, data, requestCode}, this, MRNPageRouter.changeQuickRedirect, false, "5225aad83a9b8ad3baefe9bfdc1a8fa2");
            return;
        }
        if (pageRouter != null) {
            pageRouter.startActivityForResult(urlString, data, requestCode);
        } else {
            if (pageRouterImpl != null) {
                pageRouterImpl.startActivityForResult(getCurrentActivity(), getReactContext(), urlString, data, requestCode);
            }
        }
    }

    /**
     * A rootTag key wins regardless of any delegate. For example, {rootTag: 11} calls
     * NavigationUtils.closePage(11). Without that key, including when data is null, the current
     * Activity is closed, but only when no delegate is set.
     */
    @ReactMethod
    public void closeWithParams(ReadableMap data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, MRNPageRouter.changeQuickRedirect, false, "7b91882e4cd658a3ec44c5dcd5201fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, MRNPageRouter.changeQuickRedirect, false, "7b91882e4cd658a3ec44c5dcd5201fbe");
            return;
        }
        if (data != null && data.hasKey("rootTag")) {
            NavigationUtils.closePage(data.getInt("rootTag"));
        } else {
            if (pageRouter == null) {
                if (pageRouterImpl != null) {
                    pageRouterImpl.close(getCurrentActivity());
                }
            }
        }
    }

    /**
     * Passes null so closeWithParams takes the no-rootTag branch and closes the current Activity.
     */
    @ReactMethod
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "fc4d256955f5b67e2fdf53f80c35b7e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "fc4d256955f5b67e2fdf53f80c35b7e1");
            return;
        }
        closeWithParams(null);
    }

    /**
     * Wraps the int in a map so it reaches the same branch as JS callers; 5 becomes {"rootTag":
     * 5}, which ends in closePage(5).
     */
    @ReactMethod
    public void closeWithRootTag(int rootTag) {
        if (PatchProxy.isSupport(new Object[]{rootTag}, this, MRNPageRouter.changeQuickRedirect, false, "1b15ff780448868dfd41467a2d2db9e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootTag}, this, MRNPageRouter.changeQuickRedirect, false, "1b15ff780448868dfd41467a2d2db9e6");
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("rootTag", rootTag);
        closeWithParams(writableMap);
    }

    /**
     * Same effect as close without a rootTag: PageRouterImpl closes the current Activity, and only
     * when no delegate is set.
     */
    @ReactMethod
    public void backPressed() {
        if (PatchProxy.isSupport(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "cf37bde2570032069c1c6c087fe281dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, MRNPageRouter.changeQuickRedirect, false, "cf37bde2570032069c1c6c087fe281dd");
            return;
        }
        if (pageRouter == null) {
            if (pageRouterImpl != null) {
                pageRouterImpl.close(getCurrentActivity());
            }
        }
    }

    /**
     * The delegate receives only the string. PageRouterImpl also receives the current Activity,
     * which the result is set on.
     */
    @ReactMethod
    public void setResult(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, MRNPageRouter.changeQuickRedirect, false, "badeebd90a30749127c2abd744a6ac3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, MRNPageRouter.changeQuickRedirect, false, "badeebd90a30749127c2abd744a6ac3f");
            return;
        }
        if (pageRouter != null) {
            pageRouter.setResult(data);
        } else {
            if (pageRouterImpl != null) {
                pageRouterImpl.setResult(getCurrentActivity(), data);
            }
        }
    }

    /**
     * Only a URL is forwarded, with no data map; the call does nothing while a delegate is set.
     */
    @ReactMethod
    public void go(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, MRNPageRouter.changeQuickRedirect, false, "3e00b2d8a92542a817c1bc7d16d26317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, MRNPageRouter.changeQuickRedirect, false, "3e00b2d8a92542a817c1bc7d16d26317");
            return;
        }
        if (pageRouter == null) {
            if (pageRouterImpl != null) {
                pageRouterImpl.go(getCurrentActivity(), getReactContext(), url);
            }
        }
    }

    /**
     * The mail string is forwarded as-is with the current Activity and React context; the call
     * does nothing while a delegate is set.
     */
    @ReactMethod
    public void sendMail(String mailString) {
        if (PatchProxy.isSupport(new Object[]{mailString}, this, MRNPageRouter.changeQuickRedirect, false, "01543f6de7ee4a9aef342f1781cb84a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mailString}, this, MRNPageRouter.changeQuickRedirect, false, "01543f6de7ee4a9aef342f1781cb84a8");
            return;
        }
        if (pageRouter == null) {
            if (pageRouterImpl != null) {
                pageRouterImpl.sendMail(getCurrentActivity(), getReactContext(), mailString);
            }
        }
    }

}
