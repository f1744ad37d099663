package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestIdGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The start value is nextInt() % 100, so it lies between -99 and 99 and may be negative.
     */
    public static final AtomicInteger counter = new AtomicInteger(new Random(System.nanoTime()).nextInt() % 100);

    /**
     * Returns the next request id from a counter that starts at a random value.
     *
     * @return the counter value, limited to 28 bits, as a decimal string
     */
    public static String nextId() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 8060322)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 8060322);
        }

        // Masking to 28 bits keeps ids non-negative, even after overflow. For example, -5 &
        // 0xfffffff = 268435451.
        return Integer.toString(counter.getAndIncrement() & 0xfffffff);
    }
}
