/*
 * Declares the permission and privacy-mode operations callers use. Checks return an int status,
 * while the async check and request report through a PermissionResultListener. Every permission
 * call is scoped by a businessId.
 */
package com.meituan.android.privacy.interfaces;

import android.app.Activity;
import android.content.Context;

public interface IPermissionGuard {
    int checkPermission(Context context, String permission, String businessId);

    /**
     * Same as the three-argument check, with an isSystem flag and the permission name passed as
     * str.
     */
    int checkPermission(Context context, String str, String businessId, boolean isSystem);

    void checkPermissionAsync(
            Context context, String permission, String businessId,
            PermissionResultListener listener);

    /**
     * Needs an Activity rather than a Context, and delivers its outcome through the listener.
     */
    void requestPermission(
            Activity activity, String permission, String businessId,
            PermissionResultListener listener);

    /**
     * 设置是否进入隐私模式
     */
    void setPrivacyMode(Context context, boolean enable);

    /**
     * 主动查询是否当前在隐私模式状态
     */
    boolean isPrivacyMode(Context context);

    /**
     * 注册隐私模式改变监听
     */
    boolean registerPrivacyModeListener(Context context, PrivacyModeListener listener);

    /**
     * 注销隐私模式改变监听
     */
    void unregisterPrivacyModeListener(Context context, PrivacyModeListener listener);

    /**
     * Registers a listener keyed by a permission name, matched by the same pair in
     * unregisterPermissionGrantListener.
     */
    void registerPermissionGrantListener(String permission, PermissionResultListener listener);

    void unregisterPermissionGrantListener(String permission, PermissionResultListener listener);
}
