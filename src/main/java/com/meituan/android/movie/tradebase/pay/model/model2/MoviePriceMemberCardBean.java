/*
 * Price-cell model whose ext payload carries a single flag, which isWithDiscountCard reads and
 * treats as false when ext is missing.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePriceMemberCardBean extends MoviePriceCellsBean<MoviePriceMemberCardBean.MoviePriceMemberCardExt> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static class MoviePriceMemberCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean withMemberCard;
    }

    /**
     * Returns false rather than throwing when the inherited ext was never filled.
     */
    public boolean isWithDiscountCard() {
        return ext != null && ext.withMemberCard;
    }
}
