/*
 * Declares openLocation, which takes an OpenLocationParam; unlike chooseLocation, its annotation
 * names no response class.
 */
package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiOpenLocation extends IMsiApi {

    @MsiApiMethod(name = "openLocation", isExtendable = true, request = OpenLocationParam.class)
    void msiOpenLocation(OpenLocationParam param, MsiApiCallback apiCallback);

}
