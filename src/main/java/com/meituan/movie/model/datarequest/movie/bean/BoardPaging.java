/*
 * Holds the paging state of a list: offset, limit, total count and whether more items remain.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BoardPaging {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int offset;
    public int total;
    public int limit;
    public boolean hasmore;
}
