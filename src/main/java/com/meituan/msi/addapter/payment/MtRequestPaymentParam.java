package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiSupport;

/**
 * mtRequestPayment's request: the trade to pay and its pay token, as the web bridge's pay request
 * carries them.
 */
@MsiSupport
public class MtRequestPaymentParam {
    public String tradeNo;
    public String payToken;
}
