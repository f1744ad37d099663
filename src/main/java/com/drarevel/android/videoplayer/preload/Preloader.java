/*
 * Contract for a preload queue with start, stop, a capacity query and item loading.
 */
package com.drarevel.android.videoplayer.preload;

public interface Preloader<T> {
    void start();

    void stop();

    /**
     * 获取Preloader的队列容量
     */
    int getCapacity();

    /**
     * 向Preloader队列添加预加载项
     */
    void load(T item, int position);
}
