/*
 * Declares the openLink API, version 1.0.1, which takes an OpenLinkParam and answers through the
 * callback with a PageResult.
 */
package com.meituan.msi.api.schema;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.result.PageResult;
import com.meituan.msi.callback.MsiApiCallback;

public interface IOpenLinkApi extends IMsiApi {
    @MsiApiMethod(name = "openLink", version = "1.0.1", request = OpenLinkParam.class, response = PageResult.class, isExtendable = true, isForeground = true)
    public void openExternalLink(OpenLinkParam param, MsiApiCallback callback);
}
