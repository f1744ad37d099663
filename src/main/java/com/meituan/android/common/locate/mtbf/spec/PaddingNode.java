package com.meituan.android.common.locate.mtbf.spec;

/**
 * One step of a padding chain: proceed adds this node's part to the task.
 */
public interface PaddingNode<T> {
    void proceed(T task);
}
