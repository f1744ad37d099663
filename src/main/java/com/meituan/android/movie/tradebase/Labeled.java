/*
 * Contract for objects that supply a text label through getLabel().
 */
package com.meituan.android.movie.tradebase;

public interface Labeled {
    String getLabel();
}
