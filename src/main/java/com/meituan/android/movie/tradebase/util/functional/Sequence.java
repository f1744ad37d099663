package com.meituan.android.movie.tradebase.util.functional;

import rx.functions.Func1;

/**
 * Queries over an iterable.
 */
public final class Sequence<T> {
    private final Iterable<T> items;

    private Sequence(Iterable<T> items) {
        this.items = items;
    }

    /**
     * A null iterable is treated as empty.
     */
    public static <T> Sequence<T> from(Iterable<T> items) {
        return new Sequence<>(items);
    }

    /**
     * The first item the predicate accepts, or an empty Maybe.
     */
    public Maybe<T> firstMatch(Func1<? super T, Boolean> predicate) {
        if (this.items != null) {
            for (T item : this.items) {
                if (Boolean.TRUE.equals(predicate.call(item))) {
                    return Maybe.of(item);
                }
            }
        }
        return Maybe.empty();
    }
}
