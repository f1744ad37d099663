/*
 * Public entry point for a white-screen check. The constructor refuses null arguments and builds a
 * single CheckerContext. Every later call is forwarded to that context: start, pause, proceed and
 * currentState go one to one, and cancel first stores the skip flag and reason, then runs the
 * cancel. Custom tags go into the context's concurrent map and are logged under TAG.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * WhiteScreenChecker用于定义白屏检测所支持的接口。
 */
public class WhiteScreenChecker {

    /**
     * Evaluates to "WhiteScreenChecker"; CheckerContext.addTag uses it as the log tag.
     */
    public static final String TAG = WhiteScreenChecker.class.getSimpleName();
    /**
     * Public and not final, so replacing it redirects every call below to a different context.
     */
    public CheckerContext checkerContext;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造WhiteScreenChecker实例
     *
     * @param activityHolder 弱引用的Activity实例，不能为空
     * @param strategy       用户定义的检测白屏策略，不能为空
     */
    public WhiteScreenChecker(WeakReference<Activity> activityHolder, CheckerStrategy strategy) {
        if (PatchProxy.isSupport(new Object[]{activityHolder, strategy}, this, changeQuickRedirect, 14376406)) {
            PatchProxy.accessDispatch(new Object[]{activityHolder, strategy}, this, changeQuickRedirect, 14376406);
            return;
        }
        // Only the holder itself is checked: a WeakReference whose Activity is already gone still
        // passes and shows up later as a null from getActivityIfAvailable.
        if (activityHolder == null || strategy == null) {
            throw new IllegalArgumentException("WhiteScreenChecker <init> arguments can not be null.");
        }
        this.checkerContext = new CheckerContext(activityHolder, strategy);
    }

    /**
     * 开始白屏检测
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4717988)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4717988);
            return;
        }
        // State handling and what happens on a repeated start are left to the StateMachine.
        checkerContext.executeStart();
    }

    /**
     * 结束白屏检测
     */
    public void cancel(Boolean skip, String reason) {
        if (PatchProxy.isSupport(new Object[]{skip, reason}, this, changeQuickRedirect, 15400450)) {
            PatchProxy.accessDispatch(new Object[]{skip, reason}, this, changeQuickRedirect, 15400450);
            return;
        }
        // The flag and reason are stored before the cancel runs, so the machine already has them
        // when it handles the cancel.
        checkerContext.setCanceled(skip, reason);
        checkerContext.executeCancel();
    }

    /**
     * 暂停白屏检测
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 991358)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 991358);
            return;
        }
        checkerContext.executePause();
    }

    /**
     * 继续白屏检测
     */
    public void proceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15325922)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15325922);
            return;
        }
        checkerContext.executeProceed();
    }

    /**
     * 当前检测状态
     *
     * @return 当前检测状态。
     */
    public int currentState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10361254)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10361254);
        }
        // The int comes straight from the StateMachine through the context.
        return checkerContext.currentState();
    }

    /**
     * 添加自定义的tag标签
     *
     * @param key   key，设置tag的key值。
     * @param value value，设置tag的value值
     */
    public void addCustomTag(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 8187888)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 8187888);
            return;
        }
        // A null key or value is dropped silently by CheckerContext.addTag, and an existing key is
        // overwritten.
        checkerContext.addTag(key, value);
    }
}
