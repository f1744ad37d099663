/*
 * A paging descriptor of a more flag, a limit, an offset and a total, with public fields that
 * carry no logic.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class Page {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasMore;
    public int limit;
    public int offset;
    public int total;
}
