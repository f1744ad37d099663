package com.meituan.msi.addapter.invoicetitle;

import com.meituan.msi.annotations.MsiSupport;

/**
 * chooseInvoiceTitle's request, read by the business implementation.
 */
@MsiSupport
public class InvoiceTitleParam {
}
