/*
 * Serializable holder pairing an image URL with its numeric id, one entry of
 * MovieTBExtraImageVOModel's image list.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTBExtraImageVODetailModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String url;
	public long id;
}
