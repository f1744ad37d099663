package com.meituan.msi.api.image.watermark;

import com.meituan.msi.annotations.MsiSupport;

/**
 * One entry of a watermark's info strip: an icon (a local image path) and its text.
 */
@MsiSupport
public class WatermarkInfo {
    public String icon;
    public String desc;
}
