/*
 * Wraps a native style-change object so Java code can register style URLs, base URLs and URL
 * key/value pairs with native rendering code. The Context constructor asks native code to set
 * itself up, while the long constructor only stores an existing handle in nativePtr. Each later
 * call hands its strings to a private native method on this same instance. finalize is declared
 * native, so whatever runs when the object is collected lives on the native side.
 */
package com.meituan.mtmap.rendersdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Java handle for a native style-change object. Each method first offers the call to PatchProxy.
 * If a patch takes it, the body below is skipped. Otherwise native code runs only when
 * RenderInitializer.canNativeBeUsed allows it, and is skipped silently when it does not.
 */
public class ChangeStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle to the native peer; the long constructor sets it, while the Context constructor never
     * writes it in Java and leaves it at its default of 0 unless native code changes it.
     */
    public long nativePtr;

    public ChangeStyle(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82d0f18556d56504e898c88ad549723e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82d0f18556d56504e898c88ad549723e");
        } else if (RenderInitializer.canNativeBeUsed("ChangeStyle.ChangeStyle")) {
            // Skipped when native code may not be used; the object is still created, and each
            // later method checks the gate again on its own.
            nativeInitialize();
        }
    }

    public ChangeStyle(long nativePtr) {
        Object[] objArr = {new Long(nativePtr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afd3da6ca53bb42b214d2a695941fb42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afd3da6ca53bb42b214d2a695941fb42");
        } else {
            // No native gate here: storing the handle calls nothing native, so it is stored even
            // when native code cannot be used.
            this.nativePtr = nativePtr;
        }
    }

    public void addStyleUrl(String styleName, String path) {
        Object[] objArr = {styleName, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f566d4bfce4949d52f0568a4c7164bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f566d4bfce4949d52f0568a4c7164bd");
        } else if (RenderInitializer.canNativeBeUsed("ChangeStyle.addStyleUrl")) {
            // Unlike addUrlKeyValue, the strings are forwarded without any emptiness check, so
            // null or empty values reach native code as given.
            nativeChangeStyle(styleName, path);
        }
    }

    public void addBaseUrl(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bfe141e87f809634d4386dc3c2a119e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bfe141e87f809634d4386dc3c2a119e");
        } else if (RenderInitializer.canNativeBeUsed("ChangeStyle.addBaseUrl")) {
            nativeAddBaseUrl(key, value);
        }
    }

    public void addUrlKeyValue(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "241ce7e048426474ae29f2815bc9eeb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "241ce7e048426474ae29f2815bc9eeb6");
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && RenderInitializer.canNativeBeUsed("ChangeStyle.addUrlKeyValue")) {
            nativeAddKeyValue(key, value);
        }
    }

    /**
     * Overrides Object.finalize with a native body, so collection of this object runs native code
     * directly.
     */
    @Override
    public native void finalize() throws Throwable;

    private native void nativeAddBaseUrl(String key, String value);

    private native void nativeAddKeyValue(String key, String value);

    private native void nativeChangeStyle(String styleName, String path);

    public native void nativeInitialize();
}
