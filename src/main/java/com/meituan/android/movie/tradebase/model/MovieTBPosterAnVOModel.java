/*
 * Serializable holder for a poster animation's URL, name and integer playTime, used as
 * MovieTBExtraVOModel's posterAnimation.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTBPosterAnVOModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String url;
	public String name;
	public int playTime;
}
