package com.meituan.msi.api.font;

import com.meituan.msi.annotations.MsiSupport;

/**
 * loadFontFace's answer: "loaded" or "error".
 */
@MsiSupport
public class FontFaceResponse {
    public String status;
}
