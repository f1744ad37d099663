package com.meituan.android.common.aidata.jsengine.modules;

/**
 * The callback through which a native method of the data engine's JS modules answers its script.
 */
public interface IJSNativeModuleCallback {
}
