/*
 * Blocks a caller until an init-props prefetch result arrives through the callback or a timeout
 * passes, then hands back the fetched config. createLatch must run before onResult, or the
 * result's countDown finds no latch and a later wait runs until timeout. onResult stores either
 * the config or the error code, plus the step infos, and releases the latch. awaitConfig waits up
 * to timeoutMs and reports the wait time and final code to InitPropsManager. When debug is enabled
 * and the code is nonzero, it also raises an exception on the React context.
 */
package com.meituan.android.mrn.initprops;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.config.horn.InitPropsHornConfig;
import com.meituan.android.mrn.exception.NativeModuleException;
import com.meituan.android.mrn.msi.MRNMsiApiStepInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 等待初始化参数预取的结果
 */
public final class InitPropsPrefetcher implements InitPropsCallback {
    /**
     * When PatchProxy.isSupport finds a redirect for a method's id, that method runs through
     * accessDispatch instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null unless a status-0 result arrives; awaitConfig returns it as is.
     */
    public Map<String, Object> config;
    // 0 成功，1 超时，2 解析异常，其他为容器环境问题
    public int errorCode;

    public List<MRNMsiApiStepInfo> stepInfos;

    /**
     * Count of one, so the first onResult releases the waiter; if this is null, awaitConfig does
     * not wait at all.
     */
    public CountDownLatch latch;
    public int timeoutMs;

    public InitPropsPrefetcher() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15584498)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15584498);
            return;
        }
        config = null;
        stepInfos = null;
        errorCode = 0;
        // The default timeout comes from the init-props Horn config when the object is built.
        timeoutMs = InitPropsHornConfig.INSTANCE.getTimeout();
    }

    /**
     * Replaces any earlier latch, so each prefetch round needs its own call before the result can
     * arrive.
     */
    public final void createLatch() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2965442)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2965442);
            return;
        }
        latch = new CountDownLatch(1);
    }

    /**
     * Overrides the Horn default for any later awaitConfig; the value is in milliseconds.
     */
    public final void setTimeout(int timeoutMs) {
        if (PatchProxy.isSupport(new Object[]{timeoutMs}, this, changeQuickRedirect, 3112736)) {
            PatchProxy.accessDispatch(new Object[]{timeoutMs}, this, changeQuickRedirect, 3112736);
            return;
        }
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onResult(int status, int errorCode, Map<String, Object> config,
                               List<MRNMsiApiStepInfo> stepInfos) {
        if (PatchProxy.isSupport(new Object[]{status, errorCode, config, stepInfos}, this, changeQuickRedirect, 5224080)) {
            PatchProxy.accessDispatch(new Object[]{status, errorCode, config, stepInfos}, this, changeQuickRedirect, 5224080);
            return;
        }
        // On success errorCode keeps its value (0 from the constructor); on failure config keeps
        // its value, normally null.
        if (status == 0) {
            this.config = config;
        } else {
            this.errorCode = errorCode;
        }
        this.stepInfos = stepInfos;

        // Reading the field once makes the null check and countDown act on the same latch.
        CountDownLatch latch = this.latch;
        if (latch != null) {
            latch.countDown();
        }
    }

    public final Map<String, Object> awaitConfig(ReactContext context, String bundle, String business, String page) {
        if (PatchProxy.isSupport(new Object[]{context, bundle, business, page}, this, changeQuickRedirect, 3109477)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{context, bundle, business, page}, this, changeQuickRedirect, 3109477);
        }

        long prenetworkStartTime = System.currentTimeMillis();
        try {
            // For example, with timeoutMs 500 and no result after 500 ms, await returns false,
            // errorCode becomes 1 and null config is returned. If the wait is interrupted, the
            // exception is swallowed and errorCode is unchanged.
            if (latch != null) {
                // 等待超时记为 1
                errorCode = latch.await(this.timeoutMs, TimeUnit.MILLISECONDS) ? this.errorCode :
                        1;
            }
        } catch (Exception e) {
            //ignore
        }

        // Measures only the wait; it is near zero when there is no latch or the result came first.
        long elapsed = System.currentTimeMillis() - prenetworkStartTime;
        InitPropsManager.reportWait(bundle, business, page, elapsed);
        InitPropsManager.reportSuccess(bundle, business, page, this.errorCode);

        // Code 1 maps to the timeout text and 2 to the parse text; any other nonzero code gets the
        // container-environment text. A null context skips the report.
        if (com.meituan.android.mrn.debug.DebugKitConfig.getDebugEnabled()) {
            if (this.errorCode != 0 && context != null) {
                String errorMessage;
                if (this.errorCode == 1) {
                    errorMessage = "获取配置参数超时";
                } else if (this.errorCode == 2) {
                    errorMessage = "配置文件解析异常，可能是数据类型错误";
                } else {
                    errorMessage = "容器环境问题，未能获取正确bundle信息";
                }
                String message = "初始化参数预取失败，可能导致页面参数缺失，无法正常运行";
                context.handleException(new NativeModuleException(message, new Exception(errorMessage)));
            }
        }

        // A result that arrives after a timeout still sets the field, but only later calls see it.
        return config;
    }

    public final List<MRNMsiApiStepInfo> getStepInfos() {
        return stepInfos;
    }

}
