package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;
import android.view.View;

import com.drarevel.android.serviceloader.IProvider;

import rx.Observable;

/**
 * A block of suggestions shown on the order detail page; the host app provides it through the
 * service loader, and the page shows nothing when none is registered.
 */
public interface MovieISuggestBlock extends IProvider {
    void initParameter(String source, long cinemaPoiId, long movieId, long orderId, float sellMoney, int orderStatus,
                       long showStartTime, long showEndTime, int seatsCount, int theaterSell);

    Observable<View> getSuggestView(Context context);
}
