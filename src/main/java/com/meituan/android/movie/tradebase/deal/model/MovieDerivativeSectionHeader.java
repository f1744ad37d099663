/*
 * Serializable marker type with no instance fields, so an instance conveys nothing beyond its
 * class.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDerivativeSectionHeader implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDerivativeSectionHeader() {
    }
}
