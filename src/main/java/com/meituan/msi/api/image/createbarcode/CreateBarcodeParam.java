package com.meituan.msi.api.image.createbarcode;

import com.meituan.msi.annotations.MsiSupport;

/**
 * createBarcode's request: the text to encode, the code type (128 for a Code 128 barcode, 64 for a
 * QR code) and the image's size.
 */
@MsiSupport
public class CreateBarcodeParam {
    public String codeString;
    public int codeType;
    public int width;
    public int height;
}
