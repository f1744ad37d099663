/*
 * Serializable holder for a single URL, used as the wishAnimation of MovieTBExtraVOModel.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTBMainWishAnVOModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String url;
}
