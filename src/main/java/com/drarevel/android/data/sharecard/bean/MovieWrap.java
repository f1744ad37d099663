/*
 * Extends Movie and also carries a MovieFake in the field movie.
 */
package com.drarevel.android.data.sharecard.bean;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

public class MovieWrap extends Movie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieFake movie;
}
