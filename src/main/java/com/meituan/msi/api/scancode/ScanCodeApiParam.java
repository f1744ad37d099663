package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiSupport;

/**
 * scanCode's request: whether to scan from the camera only (no album), and the code types to look for.
 */
@MsiSupport
public class ScanCodeApiParam {
    public boolean onlyFromCamera;
    public String[] scanType;
}
