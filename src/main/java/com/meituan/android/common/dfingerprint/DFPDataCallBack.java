package com.meituan.android.common.dfingerprint;

/**
 * The receiver of an asynchronously collected device-fingerprint data set (the guard adapter's
 * {@code dfpdata(provider, callBack)}); no caller in the app calls a member of it.
 */
public interface DFPDataCallBack {
}
