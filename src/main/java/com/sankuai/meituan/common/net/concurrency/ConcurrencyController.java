/*
 * Keeps one instance for the whole process, made lazily on the first getInstance call.
 */
package com.sankuai.meituan.common.net.concurrency;

/**
 * The process-wide holder of the short-link channels' concurrency, reached through getInstance.
 */
public final class ConcurrencyController {
    private static volatile ConcurrencyController instance;

    private ConcurrencyController() {
    }

    public static ConcurrencyController getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads that both saw null from each making one.
        if (instance == null) {
            synchronized (ConcurrencyController.class) {
                if (instance == null) {
                    instance = new ConcurrencyController();
                }
            }
        }
        return instance;
    }
}
