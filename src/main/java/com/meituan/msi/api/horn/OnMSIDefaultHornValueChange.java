package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The onMSIDefaultHornValueChange event: a registered Horn config's new content and switch.
 */
@MsiSupport
public class OnMSIDefaultHornValueChange {
    public String type;
    public String content;
    public boolean enable;
}
