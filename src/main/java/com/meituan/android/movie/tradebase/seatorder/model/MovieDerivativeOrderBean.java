/*
 * Serializable payload that pairs a refresh flag with a nested record describing one order for
 * display. The nested record holds ids, the deal title and image, status and count texts, the
 * detail and mall URLs, and tab title fields. Both classes are plain public fields with no logic.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDerivativeOrderBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean needRefresh;
    public OrderInMovieTabInfo orderInMovieTabInfo;


    public static class OrderInMovieTabInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        
        public int orderType;
        /**
         * The order and deal ids are long, so ids beyond the int range still fit.
         */
        public long orderId;
        public String dealTitle;
        public String dealImg;
        public String orderStatusDesc;
        public String orderSubDesc;
        public String orderDetailUrl;
        public long dealId;
        public String orderCountDesc;

        public String unionOrderTabTitle;
        public String unionOrderTabTitleTag;

        public String shoppingMallUrl;

    }
    
}
