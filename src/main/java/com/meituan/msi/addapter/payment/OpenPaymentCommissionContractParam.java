package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openPaymentCommissionContract's request, read by the business implementation.
 */
@MsiSupport
public class OpenPaymentCommissionContractParam {
}
