/*
 * Single-method lookup returning the item of type T for a list position.
 */
package com.drarevel.android.videoplayer.preload;

@FunctionalInterface
public interface ItemProvider<T> {
    /**
     * 根据位置获取对应资源
     */
    T provide(int position);
}
