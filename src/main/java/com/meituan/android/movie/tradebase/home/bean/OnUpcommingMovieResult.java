/*
 * Holds the coming movie list, a schema URL, a show limit, per-key ChiefBonus lists and an
 * optional paging block that carries a total.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OnUpcommingMovieResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, List<ChiefBonus>> chiefBonus;
    public List<Movie> coming;
    public String schemaUrl;
    public int showLimit;
    public Pading paging;
    public class Pading implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
    }

    /**
     * Returns 0 when paging is absent, so callers get a count without a null check.
     */
    public int getPagingTotal() {
        return paging != null ? paging.total : 0;
    }
}
