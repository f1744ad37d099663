package com.meituan.msi.api.accessibility;

import com.meituan.msi.annotations.MsiSupport;

/**
 * checkIsOpenAccessibility's answer: whether a screen reader is on.
 */
@MsiSupport
public class AccessibilityResponse {
    public boolean open;
}
