/*
 * Answers the sync module's questions about local state from process-wide Horn state.
 * Registration, debug and sync lookups go to InnerHorn.sManager, the UUID comes from the
 * configured UUID service, and the enableNewPike switch comes from HornRefactorConfig. Where the
 * UUID service, the context or the config is absent, the methods fall back to false or an empty
 * string. The debug flag and the test environment name decide what getTestEnvNameForMsg reports.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.extra.sync.IHornEnvironmentProvider;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.HornDebugStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 为horn的上游同步模块提供一些本地的数据
 */
public class HornEnvironmentProvider implements IHornEnvironmentProvider {
    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判定当前配置是否准备好以执行配置同步
     *
     * @param type as the horn 'type' parameter
     * @return true if the Horn frame work is prepared with the given type.
     */
    @Override
    public boolean isTypeRegistered(String type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14615455)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14615455);
        }
        // Answers from the same manager that HornConfigController queries for a type's debug flag.
        return InnerHorn.sManager.isTypeRegistered(type);
    }

    /**
     * 检查当前配置是否存在本地debug缓存
     *
     * @param type as the horn 'type' parameter
     * @return true if this config has a valid local cache
     */
    @Override
    public boolean isTypeDebug(String type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12254350)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12254350);
        }
        return InnerHorn.sManager.isTypeDebug(type);
    }

    @Override
    public boolean isDebugRunning() {
        // Reads the shared flag directly, without the PatchProxy step the other methods take.
        return InnerHorn.isDebugRunning;
    }

    @Override
    public String getTestEnvNameForMsg(String type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1896260)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 1896260);
        }
        // Outside a debug run no test environment is reported, whatever name is stored.
        if (!InnerHorn.isDebugRunning) {
            return "";
        }
        String envName = HornDebugStorage.getTestEnvName(type);
        // This one fixed environment name is also reported as empty, so a name reaches the message
        // only for other environments.
        if (TextUtils.equals("\u591a\u4eba\u5f00\u53d1\u6d4b\u8bd5\u73af\u5883", envName)) {
            return "";
        }

        return envName;
    }

    @Override
    public String uuid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4129354)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4129354);
        }
        IUUIDService uuidService = InnerHorn.getConfig().uuidService();
        // Both the service and the application context are needed; without either, the UUID is
        // reported as "".
        if (uuidService != null && InnerHorn.context != null) {
            return uuidService.loadUUIDFromSelfCache(InnerHorn.context);
        }
        return "";
    }

    @Override
    public boolean enableNewPike() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6406497)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6406497);
        }
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        // A missing config counts as disabled.
        return config != null && config.enableNewPike;
    }

    @Override
    public boolean isSyncConfig(String type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = HornEnvironmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15521463)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 15521463);
        }
        // Whether a type is synced is decided entirely by the manager.
        return InnerHorn.sManager.isSyncConfig(type);
    }
}
