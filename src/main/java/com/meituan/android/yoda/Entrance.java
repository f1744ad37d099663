/*
 * Static entry point for the verification component. initContext runs one-time setup of Utils and
 * NetworkHelper, the public register methods forward launch, UI and verify-strategy configuration
 * to their own entrance classes, and recycle undoes those registrations and clears shared runtime
 * state. Within this class the private unregister methods are reached only through recycle.
 * mInitFlag is the shared state that stops initContext from repeating setup, and recycle leaves it
 * untouched. Every method first lets PatchProxy dispatch to a registered replacement and returns
 * without running its own body.
 */
package com.meituan.android.yoda;

import android.content.Context;

import com.meituan.android.yoda.config.launch.ILaunchConfig;
import com.meituan.android.yoda.config.launch.LaunchConfigEntrance;
import com.meituan.android.yoda.config.ui.IBusinessUIConfig;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.config.verify.IVerifyStrategyConfig;
import com.meituan.android.yoda.config.verify.VerifyStrategyEntrance;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.util.FragmentManager;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Entrance {
    public static final String TAG = "Entrance";
    /**
     * Raised by the first initContext call and not cleared by recycle, so later calls, including
     * ones after recycle, skip initialisation.
     */
    public static AtomicBoolean mInitFlag = new AtomicBoolean(false);
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void initContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16456933)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16456933);
            return;
        }
        // Returns at once after the first call, so a context passed later is never handed on to
        // Utils or NetworkHelper.
        if (mInitFlag.get()) {
            return;
        }
        // The flag is raised before Utils and NetworkHelper are initialised, so if either throws,
        // later calls still return early without retrying setup.
        mInitFlag.compareAndSet(false, true);
        Utils.init(context);
        NetworkHelper.instance().init(context);
    }

    /**
     * register launch config
     */
    public static void registerLaunchConfig(ILaunchConfig launchConfig) {
        if (PatchProxy.isSupport(new Object[]{launchConfig}, null, changeQuickRedirect, 6137923)) {
            PatchProxy.accessDispatch(new Object[]{launchConfig}, null, changeQuickRedirect, 6137923);
            return;
        }
        // Undone only through recycle, which calls unregisterLaunchConfig; no context is passed,
        // unlike the UI and verify-strategy registrations.
        LaunchConfigEntrance.register(launchConfig);
    }

    /**
     * Private, so a launch config registered here can only be dropped as part of the full recycle
     * sequence.
     */
    private static void unregisterLaunchConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16408291)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16408291);
            return;
        }
        LaunchConfigEntrance.unregister();
    }

    /**
     * register appearance config
     */
    public static void registerBusinessUIConfig(Context context, IBusinessUIConfig businessUIConfig) {
        if ( PatchProxy.isSupport(new Object[]{context, businessUIConfig}, null, changeQuickRedirect, 12717997)) {
            PatchProxy.accessDispatch(new Object[]{context, businessUIConfig}, null, changeQuickRedirect, 12717997);
            return;
        }
        // The context travels with the config to UIConfigEntrance; it is released through
        // unregisterBusinessUIConfig during recycle.
        UIConfigEntrance.registerBusinessUIConfig(context, businessUIConfig);
    }

    private static void unregisterBusinessUIConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14260985)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14260985);
            return;
        }
        UIConfigEntrance.unregisterBusinessUIConfig();
    }

    public static void registerVerifyStrategyConfig(Context context, IVerifyStrategyConfig verifyStrategy) {
        if (PatchProxy.isSupport(new Object[]{context, verifyStrategy}, null, changeQuickRedirect, 9975478)) {
            PatchProxy.accessDispatch(new Object[]{context, verifyStrategy}, null, changeQuickRedirect, 9975478);
            return;
        }
        // Forwarded with the context to VerifyStrategyEntrance and released through
        // unregisterVerifyStrategyConfig during recycle.
        VerifyStrategyEntrance.registerVerifyStrategyConfig(context, verifyStrategy);
    }

    private static void unregisterVerifyStrategyConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10784186)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10784186);
            return;
        }
        VerifyStrategyEntrance.unregisterVerifyStrategyConfig();
    }

    /**
     * 注销已注册的配置并清理数据
     */
    public static void recycle() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11324022)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11324022);
            return;
        }
        // Logs the recycle before any state is torn down.
        LogTracker.trace(TAG, "recycle", true);
        // Configurations are unregistered in UI, launch, verify-strategy order before the runtime
        // state below is cleared.
        unregisterBusinessUIConfig();
        unregisterLaunchConfig();
        unregisterVerifyStrategyConfig();

        // Then resets the FragmentManager singleton, clears StatisticsModel tasks, unbinds
        // Recorder and removes all Global entries; mInitFlag stays set, so a later initContext
        // will not rerun setup.
        FragmentManager.singleInstance().recycle();
        StatisticsModel.clearTask();
        Recorder.unbind();
        Global.removeAll();
    }

}
