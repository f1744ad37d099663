package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * MTScanCode
 */

public interface IMsiScanCode extends IMsiApi {

    /**
     * 扫一扫
     *
     * @param param    入参
     * @param callback 回调
     */
    @MsiApiMethod(name = "scanCode", request = ScanCodeApiParam.class, response = ScanCodeApiResponse.class, isExtendable = true)
    void mtScan(ScanCodeApiParam param, MsiApiCallback callback);
}
