/*
 * Base class for Java objects backed by a native counterpart. It holds the native pointer and a
 * removed flag, and together they decide whether calls may reach native code. initJNIInstance
 * validates the engine pointer before native initialization, and remove marks the object as
 * removed before destroying its native side.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.util.LongUtil;

/**
 * IMTJNIObject的基本实现
 */
public abstract class MTJNIObject implements IMTJNIObject {

    public static final String TOAST_MSG = "JNIObject was removed";

    /**
     * Zero means there is no native counterpart, and isUnavailable treats such an object as
     * unusable.
     */
    public long nativePtr;
    public boolean isRemoved;

    public MTJNIObject() {
        isRemoved = false;
    }

    public native void nativeInitialize(long enginePtr);

    @Override
    public void initJNIInstance(long enginePtr) {
        if (!checkNativePtrValid(enginePtr)) {
            return;
        }
        nativeInitialize(enginePtr);
    }

    /**
     * 初始化的时候检测ptr合法性
     * @param enginePtr
     * @return
     */
    public boolean checkNativePtrValid(long enginePtr) {
        boolean isNativePtrValid = true;
        if (!LongUtil.isNonZero(enginePtr)) {
            LogUtil.error("Invalid enginePtr.");
            isNativePtrValid = false;
        }
        return isNativePtrValid;
    }

    public native void nativeDestroy();

    @Override
    public void remove() {
        if (isUnavailable()) {
            return;
        }
        // Set before nativeDestroy so any later call, including a second remove, stops early in
        // isUnavailable.
        isRemoved = true;
        nativeDestroy();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /**
     * 判断对象是否已经被destroy
     * @return
     */
    public boolean checkRemoved() {
        if (isRemoved) {
            LogUtil.d(TOAST_MSG);
        }
        return isRemoved;
    }

    /**
     * 判断对象是否可用
     * @return
     */
    public boolean isUnavailable() {
        // The zero check comes first, so the removed message is logged only for objects that still
        // hold a pointer.
        return nativePtr == 0 || checkRemoved();
    }
}
