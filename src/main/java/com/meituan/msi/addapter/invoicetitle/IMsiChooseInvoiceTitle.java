/*
 * Declares chooseInvoiceTitle. It takes an InvoiceTitleParam and reports an InvoiceTitleResult
 * through the callback, and like the other bridge declarations here it is marked extendable.
 */
package com.meituan.msi.addapter.invoicetitle;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * 选择发票抬头
 */
public interface IMsiChooseInvoiceTitle extends IMsiApi {

    @MsiApiMethod(name = "chooseInvoiceTitle", request = InvoiceTitleParam.class, response = InvoiceTitleResult.class, isExtendable = true)
    void msiChooseInvoiceTitle(InvoiceTitleParam param, MsiApiCallback msicallback);
}
