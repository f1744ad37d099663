package com.meituan.android.common.weaver.impl.natives;

/**
 * One period of a page's layout-shift check, (beginTime, endTime] in milliseconds, and the layout
 * shift counted in it.
 */
public class CLSCycle {
    public long beginTime;
    public long endTime;
    public double cls;
}
