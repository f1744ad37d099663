package com.meituan.msi.api.font;

import com.meituan.msi.annotations.MsiSupport;

/**
 * loadFontFace's request: the family the font is registered under and the source it is read from
 * (a path the file provider resolves).
 */
@MsiSupport
public class FontFaceParams {
    public String family;
    public String source;
}
