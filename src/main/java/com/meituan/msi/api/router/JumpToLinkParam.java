package com.meituan.msi.api.router;

import com.meituan.msi.annotations.MsiSupport;

/**
 * jumpToLink's request, read by the business implementation.
 */
@MsiSupport
public class JumpToLinkParam {
}
