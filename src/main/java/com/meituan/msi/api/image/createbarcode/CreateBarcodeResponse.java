package com.meituan.msi.api.image.createbarcode;

import com.meituan.msi.annotations.MsiSupport;

/**
 * createBarcode's answer: the MSI path (msifile://temp/...) of the saved code image.
 */
@MsiSupport
public class CreateBarcodeResponse {
    public String tempFilePath;
}
