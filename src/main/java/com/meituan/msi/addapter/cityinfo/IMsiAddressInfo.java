/*
 * Declares two extendable address-info bridge methods that take no request class. getAddressInfo
 * delivers an AddressInfoResponse through the listener, while getAddressInfoSync returns it
 * directly and still takes a listener.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiAddressInfo extends IMsiApi {

    @MsiApiMethod(name = "getAddressInfo", response = AddressInfoResponse.class, isExtendable = true)
    public void msiGetAddressInfo(MsiApiCallback listener);

    @MsiApiMethod(name = "getAddressInfoSync", response = AddressInfoResponse.class, isExtendable = true)
    public AddressInfoResponse msiGetAddressInfoSync(MsiApiCallback listener);

}
