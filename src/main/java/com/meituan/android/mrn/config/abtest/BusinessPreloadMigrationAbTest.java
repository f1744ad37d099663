/*
 * Decides whether business preloading should take the new PreloadFramework path by combining a
 * Horn switch, the preload framework's state and an A/B experiment value. getInstance lazily
 * creates one shared object, and its constructor reads the experiment value once, so
 * shouldUseNewFramework tests the cached abValue instead of asking the provider again. The checks
 * run in order (switch, then framework state, then experiment value), and the first one that fails
 * returns false.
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
 * 容器业务预热迁移AB测试类
 * 管理 ab_arena_business_preload_migration_android 实验
 * 决定是否启用新的业务预加载框架（PreloadFramework）
 */
public class BusinessPreloadMigrationAbTest {

    /**
     * 单例实例
     */
    public static volatile BusinessPreloadMigrationAbTest instance;

    /**
     * Checked by PatchProxy.isSupport at the top of each method; when a patch answers for that
     * method's numeric id, its dispatched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 存储AB实验的实验值
     */
    public String abValue;

    /**
     * 获取单例实例
     */
    public static BusinessPreloadMigrationAbTest getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 3043975)) {
            return (BusinessPreloadMigrationAbTest) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 3043975);
        }
        // Double-checked locking: the volatile field lets readers skip the lock once the instance
        // is published, and the second check inside the lock stops two racing threads from each
        // building an instance.
        if (instance == null) {
            synchronized (BusinessPreloadMigrationAbTest.class) {
                if (instance == null) {
                    instance = new BusinessPreloadMigrationAbTest();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public BusinessPreloadMigrationAbTest() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1150988)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1150988);
            return;
        }
        // Starting from null means every early exit below leaves no value, which
        // shouldUseNewFramework treats as the control group because TextUtils.equals with a
        // non-null literal and null is false.
        abValue = null;
        Context context = AppContextHolder.getAppContext();
        // The singleton is cached even when the context is missing, so its value stays null for
        // the life of that instance.
        if (context == null) {
            FLog.w("MRNBusinessPreloadMigrationABTest", "Context is null, cannot initialize AB test");
            return;
        }
        try {
            // Any exception from the provider is logged below and swallowed, leaving abValue null.
            abValue = ABTestProvider.getInstance(context).getValue("ab_arena_business_preload_migration_android");
            FLog.i("MRNBusinessPreloadMigrationABTest", "容器业务预热迁移AB实验值: " + abValue);
        } catch (Exception e) {
            FLog.e("MRNBusinessPreloadMigrationABTest", "Failed to get AB test strategy", e);
        }
    }

    /**
     * 判断是否应该使用新的业务预加载框架
     * @return true-使用新框架, false-使用旧逻辑
     */
    public final boolean shouldUseNewFramework() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11961991)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11961991);
        }
        // 检查Horn开关
        if (!HornSwitchesHolder.instance.isBusinessPreloadMigrationEnabled()) {
            FLog.d("MRNBusinessPreloadMigrationABTest", "Horn开关未开启，使用旧逻辑");
            return false;
        }
        // 检查预加载框架是否就绪
        if (3 != PreloadFrameworkState.getState()) {
            // Any state other than 3 counts as not ready, and the experiment value is not
            // consulted.
            FLog.d("MRNBusinessPreloadMigrationABTest", "预加载框架未就绪，使用旧逻辑");
            return false;
        }
        // 判断AB实验值：shiyanzu1和shiyanzu3为实验组
        boolean useNewFramework = TextUtils.equals("shiyanzu1", abValue) 
                || TextUtils.equals("shiyanzu3", abValue);
        // Example: abValue "shiyanzu3" gives true, while "shiyanzu2" or null gives false and logs
        // the control-group message.
        FLog.d("MRNBusinessPreloadMigrationABTest", 
                "AB实验判断: " + (useNewFramework ? "实验组-走新框架" : "对照组-走旧逻辑"));
        return useNewFramework;
    }
}
