package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;

import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

/**
 * Base of the device-fingerprint collectors: the manager's context, the empty value, and the
 * report of a collector's failure (logged; the collector goes on with its fallback).
 */
public class BaseWorker {
    public static final String EMPTY_STRING = "";

    public IDFPManager mManager;
    public Context mContext;

    public BaseWorker(IDFPManager idfpManager) {
        mManager = idfpManager;
        mContext = idfpManager == null ? null : idfpManager.getContext();
    }

    public void report(Throwable throwable) {
        DFPLog.error(throwable);
    }
}
