/*
 * Declares openPaymentCommissionContract, which takes an OpenPaymentCommissionContractParam. Its
 * annotation names no response class, so it reports back only through the callback.
 */
package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiPaymentCommissionInterface extends IMsiApi {

    @MsiApiMethod(name = "openPaymentCommissionContract", request = OpenPaymentCommissionContractParam.class, isExtendable = true)
    void openMsiPaymentCommission(OpenPaymentCommissionContractParam param, MsiApiCallback msiApiCallback);

}
