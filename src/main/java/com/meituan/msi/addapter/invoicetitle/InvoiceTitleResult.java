package com.meituan.msi.addapter.invoicetitle;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The invoice title chosen, filled by the business implementation.
 */
@MsiSupport
public class InvoiceTitleResult {
}
