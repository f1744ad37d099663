/*
 * Mutable holder grouping an int index, a value of any type and a string label.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

/** 三元组：索引、值、标签 */
public final class TripleHolder<T> {
    public int index;
    public T value;
    public String label;

    public TripleHolder(int index, T value, String label) {
        this.index = index;
        this.value = value;
        this.label = label;
    }
}
