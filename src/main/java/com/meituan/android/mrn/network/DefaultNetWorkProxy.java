/*
 * Runs network requests on the JS executor thread of the bundle named in each request's own
 * parameters, not one tied to an application context. request reads bundleName from the JSON,
 * looks the bundle up in MRNBundleManager, and gets the executor for that name from the
 * ErrorReporter2 registry and its Handler from ErrorReporter2.handlers. It then posts a
 * DefaultNetWorkTask, which returns through dispatchRequest into performRequest and on to
 * executeRequest. When any step before posting fails, request counts the latch down itself.
 */
package com.meituan.android.mrn.network;

import android.os.Handler;
import android.text.TextUtils;

import com.dianping.jscore.JSExecutor;
import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.module.NetWorkProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 网络请求代理，在参数bundleName对应的js引擎线程上执行请求
 */
public final class DefaultNetWorkProxy implements NetWorkProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the executor for each bundle name and carries out the posted requests.
     */
    public ErrorReporter2 registry;

    public DefaultNetWorkProxy(ErrorReporter2 errorReportRegistry) {
        Object[] objArr = {errorReportRegistry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10343599)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10343599);
            return;
        }
        this.registry = errorReportRegistry;
    }


    @Override // com.meituan.android.mrn.module.NetWorkProxy
    public final MRNBundle getBundle(String bundleName) {
        Object[] objArr = {bundleName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8870064)) {
            // When PatchProxy supports this call, its dispatched result is returned in place of
            // the lookup below.
            return (MRNBundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8870064);
        }
        try {
            // An IllegalStateException from the shared manager is taken as MRN not being
            // initialised; it is logged and becomes a null result.
            return MRNBundleManager.sharedInstance().getBundle(bundleName);
        } catch (IllegalStateException unused) {
            FLog.e("DefaultNetWorkProxy", "MRN未初始化");
            return null;
        }
    }


    @Override // com.meituan.android.mrn.module.NetWorkProxy
    public final void request(String str, JSONObject jSONObject, CountDownLatch countDownLatch) {
        Object[] objArr = {str, jSONObject, countDownLatch};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4186343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4186343);
            return;
        }
        // A missing key and an empty value are treated alike: both leave optString empty, so the
        // latch is released and nothing is posted.
        String optString = jSONObject.has("bundleName") ? jSONObject.optString("bundleName") : "";
        if (TextUtils.isEmpty(optString)) {
            countDownLatch.countDown();
            return;
        }
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(optString);
        // The executor is looked up by the same name, so a request with bundleName "foo" runs on
        // foo's executor.
        JSExecutor executor = this.registry.getExecutor(optString);
        Handler handler = executor != null ? ErrorReporter2.handlers.get(executor) : null;
        if (executor == null || handler == null) {
            FLog.e("DefaultNetWorkProxy", "js引擎创建失败");
            countDownLatch.countDown();
        } else {
            // Posting returns at once; from here the latch travels with the task to
            // executeRequest.
            handler.post(new DefaultNetWorkTask(this, executor, bundle, str, countDownLatch, jSONObject));
        }
    }

    private void performRequest(JSExecutor jSExecutor, MRNBundle mRNBundle, String str, CountDownLatch countDownLatch, JSONObject jSONObject) {
        Object[] objArr = {jSExecutor, mRNBundle, str, countDownLatch, jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1537186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1537186);
            return;
        }
        this.registry.executeRequest(jSExecutor, mRNBundle, str, countDownLatch, jSONObject);
    }

    /**
     * Error messages are neither reported nor logged by this proxy.
     */
    @Override
    public final void reportError(String str) {
    }

    /**
     * Static entry that gives DefaultNetWorkTask access to the private performRequest.
     */
    public static void dispatchRequest(DefaultNetWorkProxy defaultNetWorkProxy, JSExecutor jSExecutor, MRNBundle mRNBundle, String str, CountDownLatch countDownLatch, JSONObject jSONObject) {
        defaultNetWorkProxy.performRequest(jSExecutor, mRNBundle, str, countDownLatch, jSONObject);
    }
}
