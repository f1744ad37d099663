package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * registerHorn's request: the Horn config type and its query params (an object).
 */
@MsiSupport
public class RegisterHornConfigParam {
    public String type;
    public Object params;
}
