package com.meituan.android.common.locate.mtbf.impl;

/**
 * The clock that the crash store stamps its writes with.
 */
final class ClockProxy {

    private ClockProxy() {
    }

    static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
