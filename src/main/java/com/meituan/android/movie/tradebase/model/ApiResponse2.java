/*
 * Response contract: a success flag, an error code and message, and a data getter that can throw
 * on failure.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;

public interface ApiResponse2<T> {
    T getData() throws MovieResponseFailureException;

    int getErrorCode();

    String getErrorMessage();

    boolean isSuccessful();
}
