/*
 * Serializable response body carrying one markedCount, which RecordCountDataFunc takes out of its
 * response wrapper.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieRecordCount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int markedCount;
}
