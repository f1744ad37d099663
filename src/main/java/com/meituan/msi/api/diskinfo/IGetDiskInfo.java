/*
 * Declares the getDiskInfo API, which answers through the callback with a DiskInfoResponse and is
 * annotated as extendable.
 */
package com.meituan.msi.api.diskinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * 获取磁盘信息API
 */
public interface IGetDiskInfo extends IMsiApi {

    @MsiApiMethod(name = "getDiskInfo", response = DiskInfoResponse.class, isExtendable = true)
    void getDiskInfo(MsiApiCallback apiCallback);
}
