package com.meituan.android.movie.tradebase.net;

/**
 * Marks a factory of Rx-returning network service interfaces.
 */
public interface RxService {
}
