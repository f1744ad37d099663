package com.meituan.msi.api.schema;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openLink's request, read by the business implementation.
 */
@MsiSupport
public class OpenLinkParam {
}
