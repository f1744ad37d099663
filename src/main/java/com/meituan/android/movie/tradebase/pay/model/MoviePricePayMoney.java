/*
 * Holds the pay-money payload of a price entry. The getters read desc and feeDesc and return an
 * empty string when the inherited ext is null. setFeeDesc writes feeDesc back, so later getFeeDesc
 * calls return the new text.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MoviePricePayMoney extends MoviePrice<MoviePricePayMoney.MoviePricePayMoneyExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MoviePricePayMoneyExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String feeDesc;
    }

    public String getDesc() {
        return this.ext != null ? this.ext.desc : "";
    }

    public String getFeeDesc() {
        return this.ext != null ? this.ext.feeDesc : "";
    }

    /**
     * With no ext the new text is dropped, and getFeeDesc keeps returning an empty string.
     */
    public void setFeeDesc(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 11832576)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 11832576);
        } else if (this.ext != null) {
            this.ext.feeDesc = str;
        }
    }
}
