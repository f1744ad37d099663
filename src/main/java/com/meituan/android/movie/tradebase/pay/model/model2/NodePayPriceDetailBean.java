/*
 * Serializable price breakdown with a total and discount entries, where each entry may list
 * per-deal prices and nest sub-entries to any depth. It holds data only and has no logic.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NodePayPriceDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int priceType;
    public String totalMoney;
    public List<MoviePriceDetail> discountDetails;


    public static class SubPriceDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public String title;
        public String desc;

        public String priceDesc;
        /**
         * This list refers back to its own type, so sub-entries form a tree; code walking it has
         * to stop at null or empty lists.
         */
        public List<SubPriceDetail> subs;
    }

    public static class MoviePriceDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public String payMoney;
        public String title;
        /**
         * Amounts appear as strings in payMoney and as longs in preMoney, and nothing here
         * converts between them.
         */
        public long preMoney;
        public List<DealPriceDetailVO> dealPriceDetails;
        public List<SubPriceDetail> subs;
    }

    public static class DealPriceDetailVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String payMoney;
        public long preMoney;
        public long dealId;
    }
}
