/*
 * Serializable result holding upcoming movies, recommended ads, a map from string keys to lists of
 * ChiefBonus, paging data, a schema URL and a show limit.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MostWishVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, List<ChiefBonus>> chiefBonus;
    public List<Movie> coming;
    public Pading paging;
    public List<UpCommingAd> recommendAds;
    public String schemaUrl;
    public int showLimit;

    /**
     * Returns 0 when paging is null; otherwise it returns the stored total, which is also 0 when
     * that field was never set.
     */
    public int getPagingTotal() {
        Pading pading = this.paging;
        if (pading != null) {
            return pading.total;
        }
        return 0;
    }

    /**
     * A separate Pading type from IntroductionMovieResult.Pading, although both hold only total.
     */
    public class Pading implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
    }
}
