/*
 * Serializable response body holding a single int count, read as the data of the record-count
 * request.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieRecordCount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int markedCount;
}
