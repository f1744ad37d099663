// Stand-in for the network SDK's tunnel id source (the SDK's tunnel package is not in the first commit): ids unique within the process.
package com.dianping.nvnetwork.tunnel;

import java.util.concurrent.atomic.AtomicLong;

public final class TunnelIdGenerator {
    private static final AtomicLong NEXT = new AtomicLong();

    private TunnelIdGenerator() {
    }

    public static String generate() {
        return Long.toHexString(System.currentTimeMillis()) + "-" + NEXT.incrementAndGet();
    }
}
