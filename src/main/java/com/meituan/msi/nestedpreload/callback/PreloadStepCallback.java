/*
 * Receives a step's outcome; failure reports here pass a null step.
 */
package com.meituan.msi.nestedpreload.callback;

import com.meituan.msi.nested.preload.model.PreloadStep;

/**
 * 自定义预加载回调接口
 */
public interface PreloadStepCallback {
    void onStepResult(final PreloadStep preloadStep, int errorCode, String errorInfo);
}
