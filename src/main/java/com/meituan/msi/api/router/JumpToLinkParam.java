package com.meituan.msi.api.router;

import com.meituan.msi.annotations.MsiSupport;

/**
 * jumpToLink's request: the link to open.
 */
@MsiSupport
public class JumpToLinkParam {
    public String url;
}
