/*
 * Serializable list of image entries together with an autoCarousel flag; it is the subImageVO of
 * MovieTBExtraVOModel.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieTBExtraImageVOModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public boolean autoCarousel;
	public List<MovieTBExtraImageVODetailModel> images;
}
