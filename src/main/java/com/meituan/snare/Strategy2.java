package com.meituan.snare;

/**
 * Crash-handling strategy a {@link Snare} is built with.
 */
@Deprecated
public interface Strategy2 {
}
