package com.meituan.android.mrn.snapshot;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

/**
 * 截屏方式
 */
public interface ScreenshotProvider {
    /**
     * 监听回调接口
     */
    public interface Listener {
        /**
         * 截屏回调函数
         * @param result 错误码
         * @param bmp 截屏得到的bitmap，可能为null
         */
        void onCaptured(int result, Bitmap bmp);
    }

    /**
     * 截方法
     */
    void capture(Window window, View view, Listener listener);
}
