package com.meituan.snare;

/**
 * Options of a {@link Snare}; none is set by default.
 */
@Deprecated
public final class Options {
}
