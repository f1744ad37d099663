package com.meituan.android.common.metricx.sliver;

/**
 * A thread's stack as the native sliver library captured it: made and read only by that library.
 */
public class QuickStack {
}
