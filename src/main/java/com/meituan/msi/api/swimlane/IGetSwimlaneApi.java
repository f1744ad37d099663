/*
 * Declares the swimlane query API in two forms that share one request and one response type:
 * getSwimlaneSync returns the response directly, while getSwimlane returns nothing and reports
 * through the callback.
 */
package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IGetSwimlaneApi extends IMsiApi {

    @MsiApiMethod(name = "getSwimlaneSync", response = GetSwimlaneResponse.class, request = GetSwimlaneRequest.class, isExtendable = true)
    GetSwimlaneResponse getSwimlaneSync(GetSwimlaneRequest req, MsiApiCallback callback);

    @MsiApiMethod(name = "getSwimlane", response = GetSwimlaneResponse.class, request = GetSwimlaneRequest.class, isExtendable = true)
    void getSwimlane(GetSwimlaneRequest req, MsiApiCallback callback);
}
