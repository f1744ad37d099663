/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.meituan.android.movie.tradebase.log;

public interface MovieCodeLogger {
}
