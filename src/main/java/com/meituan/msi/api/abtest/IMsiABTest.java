/*
 * Declares the two MSI entry points for reading an A/B test value from a GetABParam: "getAB"
 * delivers the GetABResponse through the callback, while "getABSync" returns it directly.
 */
package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiABTest extends IMsiApi {

    @MsiApiMethod(name = "getAB", request = GetABParam.class, response = GetABResponse.class, isExtendable = true)
    void msiGetAB(GetABParam param, MsiApiCallback callback);

    @MsiApiMethod(name = "getABSync", request = GetABParam.class, response =
            GetABResponse.class, isExtendable = true)
    GetABResponse msiGetABSync(GetABParam param, MsiApiCallback callback);

}
