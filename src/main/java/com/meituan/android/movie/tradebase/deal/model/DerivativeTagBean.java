/*
 * Serializable holder of one tag's type, text, image and three color strings, with no logic of its
 * own.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DerivativeTagBean implements Serializable{
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public int type;
	public String desc;
	public String image;
	public String backgroundColor;
	public String frameColor;
	public String fontColor;
}
