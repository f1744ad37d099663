package com.sankuai.meituan.android.knb.listener;

/**
 * Hears the page's loading progress, 0 to 100.
 */
public interface OnProgressChangeListener {
    void onProgressChanged(int progress);
}
