package com.meituan.android.edfu.cvlog.netservice.bean;

/**
 * The image log service's answer to a saved frame.
 */
public class ImageResult {
}
