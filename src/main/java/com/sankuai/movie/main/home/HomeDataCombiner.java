/*
 * Builds a HomeFloorsUseCase.HomeData from the six zipped results in argument order. Each argument
 * is cast to its field type, so the caller must pass the streams in matching positions.
 */
package com.sankuai.movie.main.home;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.DiamondAdView;
import com.meituan.android.movie.tradebase.home.view.HotShowBlock;
import com.meituan.android.movie.tradebase.home.view.ShowTicketRemindView;
import com.meituan.android.movie.tradebase.home.view.TempNotificationView;
import com.meituan.android.movie.tradebase.home.view.WishUpcomingView;

import rx.functions.Func6;

public final class HomeDataCombiner implements Func6 {
  public static final HomeDataCombiner INSTANCE = new HomeDataCombiner();

  @Override
  public Object call(Object banner, Object transparentAd, Object notification, Object ticketRemind, Object hotShow, Object upcoming) {
    // The fourth argument fills tabData and the third fills shortcutData, so HomeData's field
    // names follow this argument order, not the source of each stream.
    return new HomeFloorsUseCase.HomeData((AdBannerView) banner, (DiamondAdView) transparentAd, (TempNotificationView) notification, (ShowTicketRemindView) ticketRemind, (HotShowBlock) hotShow, (WishUpcomingView) upcoming);
  }
}
