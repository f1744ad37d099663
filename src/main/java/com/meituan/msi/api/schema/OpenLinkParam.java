package com.meituan.msi.api.schema;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openLink's request: the link to open; the page it opens answers a PageResult.
 */
@MsiSupport
public class OpenLinkParam {
    public String url;
}
