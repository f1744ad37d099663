package com.sankuai.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCurrentRefreshRate: the screen's refresh rate in frames a second.
 */
@MsiSupport
public class RcfResponseParams {
    public float refreshRate;
}
