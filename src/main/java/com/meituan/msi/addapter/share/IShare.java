package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IShare extends IMsiApi {
    /**
     * Shares as param.type says; a password share answers the password it made.
     */
    @MsiApiMethod(name = "share", request = MTShareParam.class, response = MTShareResponse.class, isExtendable = true)
    void share(MTShareParam param, MsiApiCallback callback);
}
