/*
 * Int codes 1 to 4 for the search kinds keyword, area, type and hot keyword. The final class holds
 * only static members.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class MovieSearchConstants {

    public static final int KEYWORD_SEARCH = 1;
    public static final int AREA_SEARCH = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int KEYWORD_SEARCH_HOT = 4;
    public static ChangeQuickRedirect changeQuickRedirect;

}
