/*
 * Holds the exchange types a coupon page can offer, each with a numeric type, a display name and a
 * selection flag. It only carries data and is Serializable.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCouponTypeBean implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ExchangeTypeInfo> exchangeTypeInfos;

    public static class ExchangeTypeInfo implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isSelected;
        public int exchangeType;
        public String exchangeTypeName;
    }
}
