/*
 * Declares two extendable bridge methods, getWXAuthInfo and bindWXAccount. Neither takes a request
 * class, and both report a WXAuthInfoResult through the supplied callback rather than returning
 * it.
 */
package com.meituan.msi.adapter.wxauthinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiGetWXAuthInfo extends IMsiApi {
    @MsiApiMethod(name = "getWXAuthInfo", response = WXAuthInfoResult.class, isExtendable = true)
    public void msiGetWXAuthInfo(MsiApiCallback msiApiCallback);

    @MsiApiMethod(name = "bindWXAccount", response = WXAuthInfoResult.class, isExtendable = true)
    public void msiBindWXAccount(MsiApiCallback msiApiCallback);
}
