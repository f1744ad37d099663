/*
 * Declares the mtRequestPayment bridge method, which takes an MtRequestPaymentParam; like the
 * commission contract method, its annotation names a request class but no response class.
 */
package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiRequestPaymentInterface extends IMsiApi {

    @MsiApiMethod(name = "mtRequestPayment", request = MtRequestPaymentParam.class, isExtendable = true)
    void requestMsiPayment(MtRequestPaymentParam param, MsiApiCallback msiApiCallback);

}
