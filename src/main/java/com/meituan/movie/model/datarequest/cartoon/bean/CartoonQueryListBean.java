/*
 * Holds one page of deals from a query, read by Gson from the JSON array "list" with a total, and
 * merges later pages through Pageable. size reports the number of held deals, with null counted as
 * 0. append adds each later page's deals to the held list and returns this object as the running
 * result.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

/**
 * 团购查询列表
 */
public class CartoonQueryListBean implements Pageable<CartoonQueryListBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * append never changes total, so it stays at the first page's value.
     */
    private int total;
    @SerializedName("list")
    private List<CartoonDealBean> deals;


    public int getTotal() {
        return total;
    }

    public List<CartoonDealBean> getDeals() {
        return deals;
    }

    public void setDeals(List<CartoonDealBean> deals) {
        this.deals = deals;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int size() {
        // When PatchProxy.isSupport agrees, its dispatch result is returned. Otherwise null and
        // empty deal lists both give 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1228, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1228, new Class[0], Integer.TYPE);
        } else if (CollectionUtils.isEmpty(deals)) {
            return 0;
        }
        return deals.size();
    }

    @Override
    public Pageable<CartoonQueryListBean> append(Pageable<CartoonQueryListBean> cartoonDealListBeanPageable) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1229, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1229, new Class[]{Pageable.class}, Pageable.class);
        } else {
            // With no deals held, the incoming page's list object is adopted as is, so both beans
            // share it. A null there leaves deals null for the next page to fill.
            if (deals == null) {
                deals = ((CartoonQueryListBean)cartoonDealListBeanPageable).getDeals();
            } else if (((CartoonQueryListBean)cartoonDealListBeanPageable).getDeals() != null) {
                // The argument must be a CartoonQueryListBean, otherwise the cast throws. A page
                // without deals leaves the held list as it is.
                deals.addAll(((CartoonQueryListBean)cartoonDealListBeanPageable).getDeals());
            }
            // Returns this same object, so one bean collects every page.
            return this;
        }
    }
}
