/*
 * Holds the shared state for one white-screen check: a weak handle on the Activity, the user
 * strategy, a StateMachine built over this context, a lazily fetched logger and a concurrent tag
 * map. The start, pause, proceed and cancel methods each pass straight through to the
 * StateMachine, and currentState reads its state back. setCanceled stores the cancel flag and
 * reason on the machine; WhiteScreenChecker.cancel calls it just before executeCancel. The
 * StateMachine is given this context, so it can reach the Activity, strategy, logger and tags
 * through it.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.state.StateMachine;
import com.sankuai.titans.protocol.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CheckerContext则用于包含白屏检测的上下文，包括其所关联的Activity，检测状态机，用户配置策略以及相关参数
 */
public class CheckerContext {

    /**
     * Weak, so the check never keeps the Activity alive by itself; read it through
     * getActivityIfAvailable, which also tests liveness.
     */
    public WeakReference<Activity> activityHolder;

    public StateMachine stateMachine;

    public CheckerStrategy strategy;

    /**
     * Filled in on the first Logger() call unless it was set directly beforehand.
     */
    public ILogger logger;

    /**
     * Shared tag map; addTag writes it and getTags hands out this same instance.
     */
    public Map<String, Object> tags;

    /**
     * No null checks here; WhiteScreenChecker rejects a null holder or strategy before calling
     * this.
     */
    public CheckerContext(WeakReference<Activity> activityHolder, CheckerStrategy strategy) {
        // When PatchProxy.isSupport is true, accessDispatch runs in place of this body and the
        // return skips it; the same guard opens the other methods.
        if (PatchProxy.isSupport(new Object[]{activityHolder, strategy}, this, changeQuickRedirect, 3627701)) {
            PatchProxy.accessDispatch(new Object[]{activityHolder, strategy}, this, changeQuickRedirect, 3627701);
            return;
        }
        // ConcurrentHashMap allows tags to be written from more than one thread, but it rejects
        // null keys and values, which addTag filters out.
        tags = new ConcurrentHashMap<>();
        this.activityHolder = activityHolder;
        this.strategy = strategy;
        // Built last, after the other fields are assigned, because the machine receives this
        // context.
        this.stateMachine = new StateMachine(this);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取白屏检测策略
     *
     * @return 白屏检测策略
     */
    public CheckerStrategy getStrategy() {
        return strategy;
    }

    /**
     * 设置取消状态
     *
     * @param cancel 取消标记
     * @param reason 取消原因
     */
    public void setCanceled(Boolean cancel, String reason) {
        if (PatchProxy.isSupport(new Object[]{cancel, reason}, this, changeQuickRedirect, 13392020)) {
            PatchProxy.accessDispatch(new Object[]{cancel, reason}, this, changeQuickRedirect, 13392020);
            return;
        }
        // The flag and reason are stored on the machine as given; a null Boolean is passed through
        // unchanged.
        stateMachine.setCanceled(cancel, reason);
    }

    /**
     * 获取Activity实例
     *
     * @return 如果Activity仍然存活，则返回实例否则返回空
     */
    public Activity getActivityIfAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13660212)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13660212);
        }
        // get() yields null once the Activity has been collected; AppUtils.isActivityAlive then
        // decides, and null goes back to the caller whenever it says no.
        final Activity currentActivity = activityHolder.get();
        if (AppUtils.isActivityAlive(currentActivity)) {
            return currentActivity;
        }
        return null;
    }

    /**
     * 获取当前检测状态
     *
     * @return 当前检测状态
     */
    public int currentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7748997)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7748997);
        }
        return stateMachine.getCurrentState();
    }

    /**
     * 执行检测开始
     */
    public void executeStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1058950)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1058950);
            return;
        }
        stateMachine.onStart();
    }

    /**
     * 执行检测暂停
     */
    public void executePause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3544238)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3544238);
            return;
        }
        stateMachine.onPause();
    }

    /**
     * 执行检测继续
     */
    public void executeProceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8250599)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8250599);
            return;
        }
        stateMachine.onProceed();
    }

    /**
     * 执行检测取消
     */
    public void executeCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6957209)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6957209);
            return;
        }
        stateMachine.onCancel();
    }

    /**
     * 添加自定义tag，key或value为空时忽略
     *
     * @param key   key，设置tag的key值。
     * @param value value，设置tag的value值
     */
    public void addTag(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 10697143)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 10697143);
            return;
        }
        // A null key or value is dropped without logging, so the map never sees it.
        if (key == null || value == null) {
            return;
        }
        // A repeated key replaces the earlier value.
        this.tags.put(key, value);
        // Goes through Logger() so the cached logger is used; adding key page with value home logs
        // "set tag page=home".
        this.Logger().info(WhiteScreenChecker.TAG, "set tag " + key + "=" + value);
    }

    public Map<String, Object> getTags() {
        // The live map is returned, not a copy, so a caller's changes show up for every later
        // reader.
        return this.tags;
    }

    public ILogger Logger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15071274)) {
            return (ILogger) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15071274);
        }
        // The strategy's logger is fetched once and kept; the default strategy makes a new
        // DefaultLogger on every call, so this cache keeps one instance per context.
        if (logger == null) {
            logger = strategy.getLoggerInstance();
        }
        return logger;
    }

}
