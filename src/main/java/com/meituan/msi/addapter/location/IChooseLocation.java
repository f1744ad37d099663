/*
 * Declares the asynchronous chooseLocation bridge method, which takes a ChooseLocationParam and
 * reports a ChooseLocationResponse through the callback.
 */
package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IChooseLocation extends IMsiApi {

    @MsiApiMethod(name = "chooseLocation", isExtendable = true, request = ChooseLocationParam.class, response = ChooseLocationResponse.class)
    void chooseLocation(ChooseLocationParam param, MsiApiCallback apiCallback);

}
