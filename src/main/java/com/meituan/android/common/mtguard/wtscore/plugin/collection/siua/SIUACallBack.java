package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

/**
 * The receiver of an asynchronously made user identification (siua) of the guard adapter's
 * {@code siua(callBack)}; no caller in the app calls a member of it.
 */
public interface SIUACallBack {
}
