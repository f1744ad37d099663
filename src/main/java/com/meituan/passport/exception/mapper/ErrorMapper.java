package com.meituan.passport.exception.mapper;

/**
 * Maps a request's failure for the page: mapError answers the failure for the next mapper, or
 * null once it dealt with it.
 */
public abstract class ErrorMapper {
    private final ErrorMapper next;

    public ErrorMapper(ErrorMapper next) {
        this.next = next;
    }

    public abstract Throwable mapError(Throwable throwable);

    /** The failure through this mapper and the ones after it: null once one of them dealt with it. */
    public final Throwable map(Throwable throwable) {
        Throwable mapped = mapError(throwable);
        return mapped == null || next == null ? mapped : next.map(mapped);
    }
}
