package com.drarevel.android.data.sharecard.beam;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Movie subtype that also nests a MovieFake under movie, so one object carries two Movie-shaped
 * values.
 */
public class MovieWrap extends Movie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieFake movie;
}
