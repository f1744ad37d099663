/*
 * Receives a Lottie load outcome as two flags: success and urlAnalysis.
 */
package com.sankuai.movie.welcome.lottie;

/**
 * 动画加载结果回调
 */
public interface LoadCallback {
    void onLoadResult(boolean success, boolean urlAnalysis);
}
