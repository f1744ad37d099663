package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getAB's answer: the value of the strategy the user falls into, null when none is known.
 */
@MsiSupport
public class GetABResponse {
    public String value;
}
