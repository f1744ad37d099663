package com.meituan.msi.bean;

import com.meituan.msi.callback.MsiApiCallback;

/**
 * The callback the MSI dispatcher hands to an API method.
 */
public interface ApiCallback extends MsiApiCallback {
}
