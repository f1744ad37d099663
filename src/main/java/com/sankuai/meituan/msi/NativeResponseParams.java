package com.sankuai.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

/**
 * Answer of getNativeParams: the native switches a container reads ("isScrollHitchEnable").
 */
@MsiSupport
public class NativeResponseParams {
    public Map<String, Object> nativeParams;
}
