/*
 * Typed view of the balance-card price cell, whose ext carries the list of balance accounts.
 * getBalanceCardList exposes the raw list, while getAvailableAccount and getSelectAccount scan it
 * in order and return the first item with available or selected set. Both return null when ext is
 * missing, the list is empty, or no item matches.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePriceBalanceCardBean extends MoviePriceCellsBean<MoviePriceBalanceCardBean.MoviePriceBalanceCardExt> {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A new empty list is returned only when ext is null; a present ext with a null
     * balanceCardList returns null.
     */
    public List<BalanceCardItemBean> getBalanceCardList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13065102)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13065102);
        } else if (this.ext != null) {
            return this.ext.balanceCardList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * The first match in list order wins. For example, the list [unavailable A, available B,
     * available C] gives B, and C is never returned.
     */
    public BalanceCardItemBean getAvailableAccount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2580408)) {
            return (BalanceCardItemBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2580408);
        } else if (this.ext != null && !ListUtils.isListEmpty(this.ext.balanceCardList)) {
            for (BalanceCardItemBean balanceCardItemBean : this.ext.balanceCardList) {
                if (balanceCardItemBean.available) {
                    return balanceCardItemBean;
                }
            }
        }
        return null;
    }

    /**
     * Declared as Object, yet the body returns only a BalanceCardItemBean or null, so callers have
     * to cast; the scan works like getAvailableAccount but checks selected.
     */
    public Object getSelectAccount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16274422)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16274422);
        } else if (this.ext != null && !ListUtils.isListEmpty(this.ext.balanceCardList)) {
            for (BalanceCardItemBean balanceCardItemBean : this.ext.balanceCardList) {
                if (balanceCardItemBean.selected) {
                    return balanceCardItemBean;
                }
            }
        }
        return null;
    }

    /**
     * available and selected are separate flags, and nothing here stops an item from being
     * selected while unavailable.
     */
    public static class BalanceCardItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int accountType;
        public String amountDesc;
        public boolean available;
        public String maxDiscountDesc;
        public String name;
        public int preMoney;
        public List<String> rules;
        public boolean selected;
        public String unUsefulReason;
    }

    public static class MoviePriceBalanceCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<BalanceCardItemBean> balanceCardList;
    }
}
