package com.meituan.android.mrn.module.callback;

/**
 * Callback of a bridge module call, passed along a network handler chain.
 */
public interface ModuleCallback {
}
