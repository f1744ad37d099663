/*
 * Declares the extendable jumpToLink API, which takes a JumpToLinkParam and replies through an
 * MsiApiCallback.
 */
package com.meituan.msi.api.router;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IJumpToLink extends IMsiApi {
    @MsiApiMethod(name = "jumpToLink", request = JumpToLinkParam.class, isExtendable = true)
    void jumpToLink(JumpToLinkParam params, MsiApiCallback callback);
}
