package com.meituan.msi.location;

import com.meituan.msi.api.location.MsiLocation;

/**
 * 定位结果回调接口
 */
public interface LocationCallback2 {
    /**
     * 回调
     */
    void onResult(int status, MsiLocation location, String message);

}
