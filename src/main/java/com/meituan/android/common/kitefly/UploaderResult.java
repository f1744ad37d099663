package com.meituan.android.common.kitefly;

/**
 * The outcome of one upload: whether the log server took the batch, and the bytes it carried.
 */
public class UploaderResult {
    public boolean isResult;
    public long traffic;
}
