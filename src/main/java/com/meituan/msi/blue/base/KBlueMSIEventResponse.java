package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The payload of a kBlueMSIEvent pushed to a page that called addEventListener.
 */
@MsiSupport
public class KBlueMSIEventResponse {
}
