package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getHornCache's answer: the cached config, parsed as JSON or else the raw text.
 */
@MsiSupport
public class GetHornCacheResponse {
    public Object content;
}
