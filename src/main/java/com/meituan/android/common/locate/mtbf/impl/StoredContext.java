/*
 * Writes one crash record, named by its crash ID, into a StoredCIPFile store. insertStrategy must
 * supply the store before doStrategy, which otherwise returns false; true means the data was
 * handed to the store's append.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.StrategyContext;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;

public class StoredContext implements StrategyContext<StoredCIPFile> {

    public static final String TAG = "StoredContext>";

    public String mFileName;

    public StringBuilder mCrashData;

    public StoredCIPFile mStoredDevice;

    public StoredContext(String crashID, StringBuilder data) {
        mFileName = crashID;
        mCrashData = data;
    }

    @Override
    public boolean doStrategy() {
        if (null == mStoredDevice) {
            return false;
        }
        // createNewFile also returns an existing file of that name, so a repeated ID appends to
        // the same file; null comes from an empty ID, an unusable store, a full directory or a
        // failed create.
        File file = mStoredDevice.createNewFile(mFileName);
        if (null != file) {
            mStoredDevice.write(file, mCrashData);
            return true;
        } else {
            if (mStoredDevice.isAvailable()) {
                LogUtils.d(TAG + "crash file number has reached limit");
            } else {
                LogUtils.d(TAG + "failed to access stored device");
            }
        }
        return false;
    }

    @Override
    public void insertStrategy(StoredCIPFile output) {
        mStoredDevice = output;
    }
}
