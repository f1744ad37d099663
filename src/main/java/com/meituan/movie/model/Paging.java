/*
 * Plain holder of start, limit, total and hasMore paging values.
 */
package com.meituan.movie.model;

public class Paging {
    public int start;
    public int limit;
    public int total;
    public boolean hasMore;
}
