/*
 * Pairs a count with a type code. The type field is meant to hold one of the STYPE constants,
 * whose values run 0 to 4, then 6, skipping 5.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieIntegratedFaceListItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STYPE_ACTOR = 1;
    public static final int STYPE_CINEMA = 2;
    public static final int STYPE_HOT = 3;
    public static final int STYPE_MOVIE = 0;
    public static final int STYPE_NEWS = 4;
    public static final int STYPE_SHOW = 6;
    public int count;
    public int type;
}
