package com.sankuai.meituan.android.knb.listener;

/**
 * Asked first about each address the container's page is about to open.
 */
public interface UrlLoadingListener {
    /** True when the listener handled the URL and the page must not load it. */
    boolean shouldOverrideUrlLoading(String url);
}
