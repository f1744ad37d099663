/*
 * Runs network requests for the React instance that owns the given application context, on the
 * thread of that instance's JS executor. request finds the engine for the context and takes its
 * bundle. It gets the bundle's executor from the ErrorReporter2 and that executor's Handler from
 * the static ErrorReporter2.handlers map, then posts a BridgeNetWorkTask to the Handler. The task
 * calls back through dispatchRequest into performRequest, which hands the work to
 * ErrorReporter2.executeRequest. Every path in request that posts no task counts the caller's
 * latch down itself, so a waiting thread is released.
 */
package com.meituan.android.mrn.network;

import android.os.Handler;

import com.dianping.jscore.JSExecutor;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.module.NetWorkProxy;
import com.meituan.android.mrn.utils.EngineHelper;
import com.meituan.android.mrn.utils.ReactInstanceFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 网络请求代理，在当前实例bundle对应的js引擎线程上执行请求
 */
public final class BridgeNetWorkProxy implements NetWorkProxy {
    /**
     * Checked at the start of most methods: when PatchProxy reports support for the call,
     * accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both request and reportError use this context to find the engine instance.
     */
    public ReactApplicationContext context;
    public ErrorReporter2 errorReporter;

    public BridgeNetWorkProxy(ReactApplicationContext context, ErrorReporter2 errorReporter) {
        Object[] objArr = {context, errorReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6133053)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6133053);
            return;
        }
        this.context = context;
        this.errorReporter = errorReporter;
    }


    @Override // com.meituan.android.mrn.module.NetWorkProxy
    public final MRNBundle getBundle(String str) {
        // Returns null for any name, because this proxy works only from the engine found for its
        // context.
        return null;
    }


    @Override // com.meituan.android.mrn.module.NetWorkProxy
    public final void request(final String str, final JSONObject jSONObject, final CountDownLatch countDownLatch) {
        Object[] objArr = {str, jSONObject, countDownLatch};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16099653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16099653);
            return;
        }
        MRNEngine findInstanceForApplicationContext = ReactInstanceFinder.findInstanceForApplicationContext(this.context);
        // With no engine there is no bundle or executor to use, so the latch is released here so
        // that a caller waiting on it does not block.
        if (findInstanceForApplicationContext == null) {
            countDownLatch.countDown();
            return;
        }
        final MRNBundle mRNBundle = findInstanceForApplicationContext.bundle;
        // The executor is chosen by the bundle name of the current instance, not by anything in
        // the request parameters.
        JSExecutor executor = this.errorReporter.getExecutor(mRNBundle.name);
        Handler handler = executor != null ? ErrorReporter2.handlers.get(executor) : null;
        // Without both an executor and its registered handler, the request is only logged and the
        // latch is released.
        if (executor == null || handler == null) {
            FLog.e("BridgeNetWorkProxy", "js引擎创建失败");
            countDownLatch.countDown();
        } else {
            // Posting returns at once, so request never waits for the work itself. The latch
            // travels with the task to executeRequest.
            handler.post(new BridgeNetWorkTask(this, executor, mRNBundle, str, countDownLatch, jSONObject));
        }
    }

    /**
     * Runs on the handler's thread by way of the task and passes every argument unchanged to
     * executeRequest.
     */
    private void performRequest(JSExecutor jSExecutor, MRNBundle mRNBundle, String str, CountDownLatch countDownLatch, JSONObject jSONObject) {
        Object[] objArr = {jSExecutor, mRNBundle, str, countDownLatch, jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11012076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11012076);
            return;
        }
        this.errorReporter.executeRequest(jSExecutor, mRNBundle, str, countDownLatch, jSONObject);
    }

    @Override
    public final void reportError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13727031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13727031);
            return;
        }
        MRNEngine instance = ReactInstanceFinder.findInstanceForApplicationContext(this.context);
        if (instance == null) {
            FLog.e("BridgeNetWorkProxy", str);
            return;
        }
        // Wraps the message in a Throwable so that EngineHelper can report it against the engine's
        // context. With no engine, the message only goes to the log.
        EngineHelper.report(instance.getContext(), new Throwable(str));
    }

    /**
     * Static bridge that lets BridgeNetWorkTask reach the private performRequest.
     */
    public static void dispatchRequest(BridgeNetWorkProxy bridgeNetWorkProxy, JSExecutor jSExecutor, MRNBundle mRNBundle, String str, CountDownLatch countDownLatch, JSONObject jSONObject) {
        bridgeNetWorkProxy.performRequest(jSExecutor, mRNBundle, str, countDownLatch, jSONObject);
    }
}
