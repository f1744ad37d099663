package com.dianping.sdk.pike.message;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes message ids unique within the process and across processes: a random prefix made once
 * and a running count.
 */
public final class IdGenerator {
    private static final IdGenerator INSTANCE = new IdGenerator();

    private final String prefix = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final AtomicLong counter = new AtomicLong();

    private IdGenerator() {
    }

    public static IdGenerator getInstance() {
        return INSTANCE;
    }

    public String generateId() {
        return prefix + "-" + counter.incrementAndGet();
    }
}
