package com.meituan.msi.api.image;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A watermark answer: the watermarked copy's path, relative to the container's file root.
 */
@MsiSupport
public class WaterMaskResponse {
    public String tempFilePath;
}
