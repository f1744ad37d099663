/*
 * Serializable holder of an image url, two title lines and the buy-button text; MovieDealList
 * keeps one as recommend.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDealRecommend implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String imageUrl;
    public String firstTitle;
    public String secondTitle;
    public String buyButton;

}
