package com.meituan.msi.api.scanimage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * scanCodeWithImage's request: the image (an MSI file path) to read codes from.
 */
@MsiSupport
public class ScanImageParams {
    public String imageUrl;
}
