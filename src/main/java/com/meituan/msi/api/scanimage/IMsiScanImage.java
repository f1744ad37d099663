package com.meituan.msi.api.scanimage;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * 扫码
 */
public interface IMsiScanImage extends IMsiApi {
    /**
     * 识别相册中的二维码
     */
    @MsiApiMethod(name = "scanCodeWithImage", request = ScanImageParams.class, response = ScanImageResponse.class, isExtendable = true)
    void scanCodeWithImage(ScanImageParams params, MsiApiCallback callback);
}
