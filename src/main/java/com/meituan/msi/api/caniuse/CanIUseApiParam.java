package com.meituan.msi.api.caniuse;

import com.meituan.msi.annotations.MsiSupport;

/**
 * canIUse's request: the API asked about ({@code schema}, its name) and its scope (empty: the
 * default scope).
 */
@MsiSupport
public class CanIUseApiParam {
    public String schema;
    public String scope;
}
