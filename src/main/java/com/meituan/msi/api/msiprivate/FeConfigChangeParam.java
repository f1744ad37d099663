package com.meituan.msi.api.msiprivate;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A page's request for MSI's front-end config: the version of its MSI front-end library, which
 * decides whether a report config applies to it.
 */
@MsiSupport
public class FeConfigChangeParam {
    public String msiFeVersion;
}
