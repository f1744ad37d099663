/*
 * Decides whether container warm-up should run in phases, using the same pattern as the business
 * preload migration check. A lazily created singleton caches the
 * ab_arena_container_phased_warm_up_android value in its constructor. The check needs the Horn
 * phased warm-up switch on, PreloadFrameworkState equal to 3 and one of two experiment values. The
 * constructor has no try/catch, so an exception from ABTestProvider propagates out of getInstance
 * before instance is assigned, and the next call tries again.
 */
package com.meituan.android.mrn.config.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.config.horn.HornSwitchesHolder;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.abtestv2.ABTestProvider;
import com.sankuai.meituan.preload.PreloadFrameworkState;

/**
 * 分段加载AB测试类
 * 管理 ab_arena_container_phased_warm_up_android 实验
 */
public class SegmentPreloadAbTest {

    /**
     * 单例实例
     */
    public static volatile SegmentPreloadAbTest instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 存储AB实验的实验值
     */
    public String abValue;

    /**
     * 获取单例实例
     */
    public static SegmentPreloadAbTest getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 10088365)) {
            return (SegmentPreloadAbTest) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 10088365);
        }
        // Double-checked locking on the class monitor; volatile makes the published instance
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (SegmentPreloadAbTest.class) {
                if (instance == null) {
                    instance = new SegmentPreloadAbTest();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public SegmentPreloadAbTest() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7985992)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7985992);
            return;
        }
        this.abValue = null;
        Context context = AppContextHolder.getAppContext();
        // Without an application context the value stays null, so shouldUseSegmentPreload returns
        // false for the cached instance.
        if (context == null) {
            return;
        }
        this.abValue = ABTestProvider.getInstance(context).getValue("ab_arena_container_phased_warm_up_android");
        FLog.i("MRNEngineSegmentPreloadTask", "分段预热获取到的AB值为: " + this.abValue);
    }

    /**
     * 判断是否应该使用分段预加载
     * @return true-需要使用分段预加载, false-不需要
     */
    public final boolean shouldUseSegmentPreload() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12843787)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12843787);
        }
        // 检查Horn开关
        if (!HornSwitchesHolder.instance.isPhasedWarmUpEnabled()) {
            return false;
        }
        // 检查预加载框架是否就绪
        if (3 != PreloadFrameworkState.getState()) {
            // Example: switch on, state 3 and abValue "shiyanzu1" gives true; with abValue null
            // the result is false whatever the switch and state.
            return false;
        }
        // 判断AB实验值：shiyanzu1和shiyanzu3为实验组
        return TextUtils.equals("shiyanzu1", abValue) 
                || TextUtils.equals("shiyanzu3", abValue);
    }
}
