/*
 * One page of cinema search hits: the CinemaInfoSearch items, plus total, limit and offset
 * counters that place the page within the full result.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CinemaSearchResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CinemaInfoSearch> data;
    public int total;
    public int limit;
    public int offset;
}
