/*
 * Holds one page of deals in a topic's detail, read by Gson from the JSON array "list" with a
 * total, and merges later pages through Pageable. size counts the held deals and gives 0 for null
 * or empty. append extends the held list in place and returns this object, so the first page
 * collects the rest.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

/**
 * 专题详情列表
 */
public class CartoonTopicDetailListBean implements Pageable<CartoonTopicDetailListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * append never changes total, so it keeps the first page's value.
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
        // When PatchProxy.isSupport agrees, its dispatch result is returned. Otherwise a missing
        // or empty list gives 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1239, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1239, new Class[0], Integer.TYPE);
        } else if (CollectionUtils.isEmpty(deals)) {
            return 0;
        } else {
            return deals.size();
        }
    }

    @Override
    public Pageable<CartoonTopicDetailListBean> append(Pageable<CartoonTopicDetailListBean> CartoonTopicDetailListBeanPageable) {
        if (PatchProxy.isSupport(new Object[]{CartoonTopicDetailListBeanPageable}, this, changeQuickRedirect, false, 1240, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{CartoonTopicDetailListBeanPageable}, this, changeQuickRedirect, false, 1240, new Class[]{Pageable.class}, Pageable.class);
        } else {
            if (deals == null) {
                // With no deals held yet, the incoming list is adopted by reference rather than
                // copied, so later appends also change that page's list. A null keeps deals null
                // until a page with deals arrives.
                deals = ((CartoonTopicDetailListBean)CartoonTopicDetailListBeanPageable).getDeals();
            } else if (((CartoonTopicDetailListBean)CartoonTopicDetailListBeanPageable).getDeals() != null) {
                // Later pages are appended in order. The argument must be a
                // CartoonTopicDetailListBean, or the cast throws; a page without deals adds none.
                deals.addAll(((CartoonTopicDetailListBean)CartoonTopicDetailListBeanPageable).getDeals());
            }
            // Returns this, so callers keep a single bean that grows page by page.
            return this;
        }
    }

}
