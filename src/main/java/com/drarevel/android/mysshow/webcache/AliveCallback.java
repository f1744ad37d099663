package com.drarevel.android.mysshow.webcache;

/**
 * 页面存活检测回调
 */
public interface AliveCallback {

    /**
     * 检测结果回调
     * @param alive true 存活，false 不可复用
     */
    void onResult(boolean alive);
}
