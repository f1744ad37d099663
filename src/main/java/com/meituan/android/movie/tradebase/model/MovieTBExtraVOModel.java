/*
 * Serializable bundle that groups a sub-image URL and id with poster-animation, wish-animation,
 * main-poster and image-list models, each held as a nullable reference.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTBExtraVOModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String subImageUrl;
	public long subImageId;
	public MovieTBPosterAnVOModel posterAnimation;
	public MovieTBMainWishAnVOModel wishAnimation;
	public MovieTBMainPosterVOModel mainPoster;
	public MovieTBExtraImageVOModel subImageVO;
}
