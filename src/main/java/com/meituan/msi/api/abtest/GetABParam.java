package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getAB's request: the key of the A/B test asked for (the strategy server's testKey).
 */
@MsiSupport
public class GetABParam {
    public String testKey;
}
