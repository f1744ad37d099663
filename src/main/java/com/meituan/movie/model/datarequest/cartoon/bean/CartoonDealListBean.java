/*
 * Holds one page of deals, read by Gson from the JSON array "list" with a total, and merges later
 * pages into itself through Pageable. The static convertToList then splits the held deals into
 * rows of two in their original order. Each row has two deals except a possible last row of one.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购列表
 */
public class CartoonDealListBean implements Pageable<CartoonDealListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * append never changes total, so it keeps the first page's value after merging.
     */
    private int total;
    @SerializedName("list")
    private List<CartoonDealBean> deals;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CartoonDealBean> getDeals() {
        return deals;
    }

    public void setDeals(List<CartoonDealBean> deals) {
        this.deals = deals;
    }

    @Override
    public int size() {
        // When PatchProxy.isSupport agrees, its dispatch result is returned. Otherwise a null or
        // empty deal list counts as 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1230, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1230, new Class[0], Integer.TYPE);
        } else if (CollectionUtils.isEmpty(deals)) {
            return 0;
        } else {
            return deals.size();
        }
    }

    @Override
    public Pageable<CartoonDealListBean> append(Pageable<CartoonDealListBean> cartoonDealListBeanPageable) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1231, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1231, new Class[]{Pageable.class}, Pageable.class);
        }
        // With nothing held, the incoming list is adopted by reference, so later additions also
        // appear in that page's list.
        if (deals == null) {
            deals = ((CartoonDealListBean)cartoonDealListBeanPageable).getDeals();
        } else if (((CartoonDealListBean)cartoonDealListBeanPageable).getDeals() != null) {
            // Each incoming page must be a CartoonDealListBean, or the cast throws. A page without
            // deals leaves the held list as it is.
            deals.addAll(((CartoonDealListBean)cartoonDealListBeanPageable).getDeals());
        }
        // Returns this, so the first page object keeps gathering every later page.
        return this;
    }

    /**
     * 将团购列表按两个一组拆分
     */
    public static List<List<CartoonDealBean>> convertToList(CartoonDealListBean dealListBean) {
        // This is a static method, so it passes null as the target and true as the static flag.
        if (PatchProxy.isSupport(new Object[]{dealListBean}, null, changeQuickRedirect, true, 1232, new Class[]{CartoonDealListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{dealListBean}, null, changeQuickRedirect, true, 1232, new Class[]{CartoonDealListBean.class}, List.class);
        }
        List<List<CartoonDealBean>> dealListList = new ArrayList<List<CartoonDealBean>>();
        List<CartoonDealBean> dealList = dealListBean.getDeals();
        // dealListBean and its deals must not be null, since size() is called on the list. size is
        // needed to tell when an odd position is the last one.
        int size = dealList.size();
        List<CartoonDealBean> itemDealList = null;
        int i = 1;
        for (CartoonDealBean dealBean : dealList) {
            // i counts positions from 1. Each odd position opens a new row of capacity 2.
            if (i % 2 == 1) {
                itemDealList = new ArrayList<CartoonDealBean>(2);
                itemDealList.add(dealBean);
                // A lone last deal at an odd position is added here, because no even position
                // follows to close its row. For 5 deals the result is [[d1,d2],[d3,d4],[d5]].
                if (i == size) {
                    dealListList.add(itemDealList);
                }
            } else {
                // An even position closes the row opened just before it, so itemDealList is never
                // null here. For 4 deals the result is [[d1,d2],[d3,d4]].
                itemDealList.add(dealBean);
                dealListList.add(itemDealList);
            }
            i++;
        }
        // An empty deal list gives an empty outer list.
        return dealListList;
    }
}
