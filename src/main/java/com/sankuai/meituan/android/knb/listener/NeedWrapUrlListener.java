package com.sankuai.meituan.android.knb.listener;

/**
 * Tells the web container whether a URL is one of the app's own pages, which it opens in its
 * wrapped web view.
 */
public interface NeedWrapUrlListener {

    boolean needWrapUrl(String url);
}
