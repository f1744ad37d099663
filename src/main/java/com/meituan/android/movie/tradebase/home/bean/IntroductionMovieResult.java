/*
 * Serializable result holding a list of Movie, a map from string keys to lists of ChiefBonus,
 * paging data, a schema URL and a show limit.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IntroductionMovieResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, List<ChiefBonus>> chiefBonus;
    public List<Movie> movies;
    public Pading paging;
    public String schemaUrl;
    public int showLimit;

    /**
     * Returns paging.total, or 0 when paging is null.
     */
    public int getPagingTotal() {
        Pading pading = this.paging;
        if (pading != null) {
            return pading.total;
        }
        return 0;
    }

    /**
     * Non-static inner class that holds only the total count.
     */
    public class Pading implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
    }
}
