package com.drarevel.android.data.sharecard.beam;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Movie subtype that adds one string field, tvShareTag, to everything Movie carries.
 */
public class MovieFake extends Movie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tvShareTag;
}
