package com.sankuai.meituan.kernel.net.controller.impl;

/**
 * One point of a traffic series: the bytes received, sent and both together, counted from the
 * start of the series up to the moment the point was taken.
 */
public final class EmptyHonorOnErrorFunc {
    public long rxBytes;
    public long txBytes;
    public long total;
}
