package com.meituan.msi.api.caniuse;

import com.meituan.msi.annotations.MsiSupport;

/**
 * canIUse's answer: whether the API asked about answers the caller.
 */
@MsiSupport
public class CanIUseApiResponse {
    public boolean result;
}
