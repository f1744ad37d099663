/*
 * Holds the CIPS start-up settings (debug flag, executor, reporter and strategy config) and hands
 * them to CIPSCore. A new instance seeds its fields from CIPSCore's current values. init(Context)
 * copies this instance's values into a fresh Builder, puts a DefaultExecutor or DefaultReporter in
 * place of a null executor or reporter, adds the config from
 * StrategyController.getInstance().init(context), and passes the built object to CIPSCore.init.
 * Builder.build() also sets the shared static cacheKey to "cips_strategy_mt" only when none was
 * set, so a key set earlier through setCacheKey is kept.
 */
package com.meituan.android.cipstorage;

import android.content.Context;

import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CIPS 环境配置类。
 * 
 * <p>用于CIPS初始化时的环境参数配置，包括调试开关、执行器、报告器和任务上下文。
 * 提供Builder模式创建实例。</p>
 *
 */
public final class Environment2 {
    /**
     * Shared by every instance; it stays null until setCacheKey or the first Builder.build() call
     * fills it.
     */
    public static String cacheKey;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CipsConfig config;
    public boolean debugEnabled;
    public CipsReporter reporter;
    public CipsExecutor executor;

    public Environment2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13576294)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13576294);
            return;
        }
        // The defaults come from CIPSCore's current state, so a Builder's environment starts with
        // these values until its setters override them.
        this.debugEnabled = CIPSCore.enabled;
        this.reporter = CIPSCore.reporter;
        this.executor = CIPSCore.executor;
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1035620)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1035620);
            return;
        }
        // init does not pass this object itself to CIPSCore; it builds a separate Environment2, so
        // changing this instance's fields after init has no effect on CIPSCore.
        Builder builder = new Builder();
        CipsExecutor executor = this.executor;
        Builder configured = builder.setExecutor(executor == null ? new DefaultExecutor() : executor).setDebugEnabled(this.debugEnabled).setTaskContext(StrategyController.getInstance().init(context));
        CipsReporter reporter = this.reporter;
        CIPSCore.init(context, configured.setReporter(reporter == null ? new DefaultReporter() : reporter).build());
        LoggerHolder.getLogger().log("CIPSMEnvironment", "init");
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    /**
     * Returns the argument unchanged so the call can be used inline; passing null clears the key,
     * and the next build() then restores the fallback.
     */
    public static String setCacheKey(String str) {
        cacheKey = str;
        return str;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Environment2 environment;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 314045)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 314045);
            } else {
                this.environment = new Environment2();
            }
        }

        public final Builder setDebugEnabled(boolean debugEnabled) {
            this.environment.debugEnabled = debugEnabled;
            return this;
        }

        public final Builder setExecutor(CipsExecutor cipsExecutor) {
            this.environment.executor = cipsExecutor;
            return this;
        }

        public final Builder setReporter(CipsReporter cipsReporter) {
            this.environment.reporter = cipsReporter;
            return this;
        }

        public final Builder setTaskContext(CipsConfig cipsConfig) {
            this.environment.config = cipsConfig;
            return this;
        }

        public final Environment2 build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4191745)) {
                return (Environment2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4191745);
            }
            if (Environment2.getCacheKey() == null) {
                Environment2.setCacheKey("cips_strategy_mt");
            }
            return this.environment;
        }
    }
}
