/*
 * Generic predicate over a parameter, plus a nested callback with separate success and error
 * paths.
 */
package com.sankuai.movie.cache;

public interface Checker<P> {

    interface Callback2<D> {

        void onSuccess(D data);

        void onError(Exception e);
    }

    boolean check(P param);
}
