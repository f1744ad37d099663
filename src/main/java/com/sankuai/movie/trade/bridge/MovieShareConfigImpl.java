/*
 * Builds share data for seat, cinema-list and cinema pages. Each builder returns a ShareInfo2
 * whose first value is a web link formatted from the given ids; the second value is empty for the
 * plain variants and is a pages/cinemasub path with the same ids for the WXCard variants.
 * Red-envelope sharing and init do nothing. The builders open with a PatchProxy.isSupport check
 * and return accessDispatch's result instead when it is true.
 */
package com.sankuai.movie.trade.bridge;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.MovieShareConfig;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieShareConfigImpl implements MovieShareConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No-op; no red-envelope share is produced here.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public void shareRedEnvelop(Activity activity, RedEnvelopFloat redEnvelopFloat, OrderDetailPresenter.RedEnvelopParams redEnvelopParams) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 selectSeat(int i, MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {new Integer(i), movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13929227)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13929227);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://movieapp.example/s/show/seats/%s", movieSeatInfo.show.seqNo), "");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 selectSeatWXCard(int i, MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {new Integer(i), movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9142803)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9142803);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://movieapp.example/s/show/seats/%s", movieSeatInfo.show.seqNo), "pages/cinemasub/seat?showId=" + movieSeatInfo.show.showId + "&seqNo=" + movieSeatInfo.show.seqNo);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 cinemaList(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9802484)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9802484);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://m.movieapp.example/cinema/movie/%d", Long.valueOf(j)), "");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 cinemaListWXCard(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3969369)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3969369);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://m.movieapp.example/cinema/movie/%d", Long.valueOf(j)), "pages/cinemasub/movie?movieId=" + j);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 poiCinema(int i, long j, long j2, long j3, String str, long j4, String str2) {
        Object[] objArr = {new Integer(i), new Long(j), new Long(j2), new Long(j3), str, new Long(j4), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5019016)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5019016);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://m.movieapp.example/shows/%s?movieid=%s&date=%s", String.valueOf(j2), String.valueOf(j4), str2), "");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieShareConfig
    public MovieShareConfig.ShareInfo2 poiCinemaWXCard(int i, long j, long j2, long j3, String str, long j4, String str2) {
        Object[] objArr = {new Integer(i), new Long(j), new Long(j2), new Long(j3), str, new Long(j4), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15763441)) {
            return (MovieShareConfig.ShareInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15763441);
        }
        return new MovieShareConfig.ShareInfo2(String.format("http://m.movieapp.example/shows/%s?movieid=%s&date=%s", String.valueOf(j2), String.valueOf(j4), str2), "pages/cinemasub/cinema?cinemaId=" + j2 + "&movieId=" + j4);
    }
}
