package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getHornCache's request: the Horn config type to read.
 */
@MsiSupport
public class GetHornCacheParam {
    public String type;
}
