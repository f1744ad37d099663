package com.meituan.android.movie.tradebase.common;

/**
 * Marker interface shared by TradeBaseDelegate and the views bound to RxPresenter.
 */
public interface TradeComponent {

}
