/*
 * Holds one page of comments, which Gson reads from the JSON array "feedback", with a cartoonTotal
 * count. It merges later pages into itself through Pageable. The type parameter is
 * CartoonDealListBean, but append casts each page to CartoonCommentListBean. size counts the held
 * comments and treats null as 0.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

/**
 * 动画评论
 */
public class CartoonCommentListBean implements Pageable<CartoonDealListBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * append never changes cartoonTotal, so it keeps the count from the first page.
     */
    private int cartoonTotal;

    @SerializedName("feedback")
    private List<CartoonCommentBean> comments;

    public int getCartoonTotal() {
        return cartoonTotal;
    }

    public void setCartoonTotal(int cartoonTotal) {
        this.cartoonTotal = cartoonTotal;
    }

    public List<CartoonCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CartoonCommentBean> comments) {
        this.comments = comments;
    }

    @Override
    public int size() {
        // When PatchProxy.isSupport agrees, its dispatch result is returned. Otherwise both null
        // and empty comments give 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Integer.TYPE);
        } else if (CollectionUtils.isEmpty(comments)) {
            return 0;
        }
        return comments.size();
    }

    @Override
    public Pageable<CartoonDealListBean> append(Pageable<CartoonDealListBean> cartoonDealListBeanPageable) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1227, new Class[]{Pageable.class}, Pageable.class)) {
            return (Pageable) PatchProxy.accessDispatch(new Object[]{cartoonDealListBeanPageable}, this, changeQuickRedirect, false, 1227, new Class[]{Pageable.class}, Pageable.class);
        }
        // The argument must be a CartoonCommentListBean, or the cast throws. With nothing held,
        // that page's list is adopted by reference and shared with it. A null list leaves comments
        // null until a later page supplies one.
        if (comments == null) {
            comments = ((CartoonCommentListBean)cartoonDealListBeanPageable).getComments();
        } else if (((CartoonCommentListBean)cartoonDealListBeanPageable).getComments() != null) {
            // Once comments is set, a page without a list leaves the held comments as they are.
            comments.addAll(((CartoonCommentListBean)cartoonDealListBeanPageable).getComments());
        }
        // Returns this same object, so every page accumulates in one bean.
        return this;
    }
}
