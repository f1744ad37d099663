/*
 * Sends a local broadcast with action SHOW_HOT_SHOW_FLOOR_GIF_FRAME through LocalBroadcastManager,
 * so only receivers registered in this process get it. The popup code sends it when the ad stream
 * yields a null ad or fails, and on every close request in PopupAdDialog. Callers share one
 * instance from a static holder.
 */
package com.drarevel.android.adx.popupads;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗广告通知器
 * 负责发送各种通知和广播
 */
public final class PopupAdNotifier {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 私有构造函数，防止外部实例化
     */
    private PopupAdNotifier() {
    }

    /**
     * 获取PopupAdNotifier单例实例
     *
     * @return PopupAdNotifier实例
     */
    public static PopupAdNotifier getInstance() {

        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 1989772)) {
          return (PopupAdNotifier) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 1989772);
        }
        // Delegates to InstanceHolder, whose INSTANCE is created when that class is first
        // initialized; the JVM runs this initialization once, so every caller gets the same
        // object.
        return InstanceHolder.getInstance();
    }

    /**
     * 发送显示GIF帧的广播通知
     *
     * @param context 上下文
     */
    public final void sendShowGifBroadcast(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3355806)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3355806);
            return;
        }
        Intent intent = new Intent("SHOW_HOT_SHOW_FLOOR_GIF_FRAME");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 单例实例持有者，使用静态内部类实现延迟初始化
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static PopupAdNotifier getInstance() {
            return INSTANCE;
        }

        public static final PopupAdNotifier INSTANCE = new PopupAdNotifier();
    }
}
