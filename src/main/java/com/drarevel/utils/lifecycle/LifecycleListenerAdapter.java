/*
 * Abstract base whose onDestroy does nothing, so a subclass that skips overriding it is notified
 * without effect.
 */
package com.drarevel.utils.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description 提供监听接口的适配器，使不同的子类可以任意选择需要监听的接口方法
 */

public abstract class LifecycleListenerAdapter implements LifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDestroy() {
    }
}
