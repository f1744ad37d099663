/*
 * Base for serializable paged lists that share one public paging descriptor.
 */
package com.meituan.android.movie.tradebase.page;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public abstract class MovieNormalPageList<T extends Serializable> implements Serializable {

    public MoviePaging paging;
}
