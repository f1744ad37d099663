package com.meituan.msi.api.image;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.image.watermark.WatermarkInfo;

import java.util.List;

/**
 * A watermark request: the image (src), the text tiled over it, the info entries of the bottom
 * strip (one or two a row, by spanCount), the strip's style ("dark" or light) and whether the
 * strip blurs the image behind it.
 */
@MsiSupport
public class WaterMaskParam {
    public String src;
    public String watermarkText;
    public List<WatermarkInfo> watermarkInfoArray;
    public int spanCount;
    public String style;
    public boolean blurMode;
}
