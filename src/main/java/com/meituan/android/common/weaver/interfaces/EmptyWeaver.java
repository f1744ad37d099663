/*
 * No-op IWeaver: weave, registerListener and unregisterListener ignore their arguments, giving
 * callers a weaver that records and notifies nothing.
 */
package com.meituan.android.common.weaver.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

public class EmptyWeaver implements IWeaver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void weave(WeaverEvent weaverEvent) {
        // 空实现
    }

    @Override
    public <T> void registerListener(T listener, Class<T> tClass) {
        // 空实现
    }

    @Override
    public <T> void unregisterListener(T listener, Class<T> tClass) {
        // 空实现
    }
}
