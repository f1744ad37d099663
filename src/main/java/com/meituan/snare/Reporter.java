package com.meituan.snare;

/**
 * Receiver of the crashes a {@link Snare} catches; a Snare cannot be built without one.
 */
@Deprecated
public interface Reporter {
}
