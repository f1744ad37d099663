/*
 * Carries paging state: whether more items exist, plus offset, limit and total.
 */
package com.meituan.android.movie.tradebase.page;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePaging implements Serializable {

    public boolean hasMore;

    public int offset;

    public int limit;

    public int total;
}
