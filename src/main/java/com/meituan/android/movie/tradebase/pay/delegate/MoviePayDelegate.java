package com.meituan.android.movie.tradebase.pay.delegate;

/**
 * The pay step that a MoviePayController is given; the controller's presenter does the paying.
 */
public class MoviePayDelegate {
}
