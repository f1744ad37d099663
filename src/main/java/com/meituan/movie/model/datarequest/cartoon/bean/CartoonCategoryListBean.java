/*
 * Holds one page of categories, read by Gson from the JSON array "list" together with a total
 * count, and merges later pages into itself through Pageable. size reports how many categories are
 * held, counting a null list as 0. append grows the held list in place and returns this object, so
 * the first page becomes the running result that later pages are added to.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

/**
 * 分类列表
 */
public class CartoonCategoryListBean implements Pageable<CartoonCategoryListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * append never changes total, so after merging pages it still holds the value read with the
     * first page.
     */
    private int total;

    @SerializedName("list")
    private List<CartoonCategoryBean> list;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CartoonCategoryBean> getList() {
        return list;
    }

    public void setList(List<CartoonCategoryBean> list) {
        this.list = list;
    }

    @Override
    public int size() {
        // When PatchProxy.isSupport agrees, its dispatch result replaces the body. Otherwise a
        // null list and an empty list both give 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1237, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1237, new Class[0], Integer.TYPE);
        } else if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Pageable<CartoonCategoryListBean> append(Pageable<CartoonCategoryListBean> cartoonCategoryListBeanPageable) {
        if (PatchProxy.isSupport(new Object[]{cartoonCategoryListBeanPageable}, this, changeQuickRedirect, false, 1238, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{cartoonCategoryListBeanPageable}, this, changeQuickRedirect, false, 1238, new Class[]{Pageable.class}, Pageable.class);
        } else {
            // With nothing held yet, the incoming page's list object is taken as it is, so the two
            // beans share it and later addAll calls also change that page's list. If that list is
            // null, list stays null and the next page is adopted in the same way.
            if (list == null) {
                list = ((CartoonCategoryListBean)cartoonCategoryListBeanPageable).getList();
            } else if (((CartoonCategoryListBean)cartoonCategoryListBeanPageable).getList() != null) {
                // The argument must be a CartoonCategoryListBean, or the cast throws. A page
                // without a list leaves the held list as it is.
                list.addAll(((CartoonCategoryListBean)cartoonCategoryListBeanPageable).getList());
            }
            // Returning this keeps callers on the single object that collects every page.
            return this;
        }
    }
}
