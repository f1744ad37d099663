/*
 * Builds share links for cinema pages on the m.moviesite.example site. Each is wrapped in a
 * ShareInfo whose second field is an empty string. The class keeps no state, and init does
 * nothing.
 */
package com.sankuai.movie.trade.cinema.service;

import android.content.Context;

import com.drarevel.android.cinema.bridge.CinemaShareConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaShareConfigImpl implements CinemaShareConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.cinema.bridge.CinemaShareConfig
    public void init(Context context) {
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaShareConfig
    public CinemaShareConfig.ShareInfo cinemaList(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a33ce4a9a119b6bf06026663dc8a21c", 4611686018427387904L)) {
            return (CinemaShareConfig.ShareInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a33ce4a9a119b6bf06026663dc8a21c");
        }
        return new CinemaShareConfig.ShareInfo(String.format("http://m.moviesite.example/cinema/movie/%d", Long.valueOf(j)), "");
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaShareConfig
    public CinemaShareConfig.ShareInfo poiCinema(int i, long j, long j2, long j3, long j4, String str) {
        Object[] objArr = {Integer.valueOf(i), new Long(j), new Long(j2), new Long(j3), new Long(j4), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed5095d2f39f96b47dab9e9685507696", 4611686018427387904L)) {
            return (CinemaShareConfig.ShareInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed5095d2f39f96b47dab9e9685507696");
        }
        // Only j2, j4 and str reach the URL; i, j and j3 go only into the dispatch array. str is
        // inserted verbatim without encoding, so j2 = 100 and j4 = 200 give
        // shows/100?movieid=200&date= followed by str.
        String url = String.format("http://m.moviesite.example/shows/%s?movieid=%s&date=%s", String.valueOf(j2), String.valueOf(j4), str);
        return new CinemaShareConfig.ShareInfo(url, "");
    }
}
