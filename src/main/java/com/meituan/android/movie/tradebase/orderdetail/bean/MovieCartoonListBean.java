/*
 * Wraps a response whose data object carries a list of deal entries, a movie id and a redirect
 * URL. getCartoonList unwraps the list so callers need not check data for null.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MovieCartoonListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CartoonListBean data;

    public static class CartoonListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCartoonBean> deals;
        public long movieId;
        public String redirectUrl;
    }

    public List<MovieCartoonBean> getCartoonList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch handles this method, PatchProxy returns the patched result and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13470782)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13470782);
        }
        CartoonListBean cartoonListBean = this.data;
        // A missing data object yields an immutable empty list. A present data object whose deals
        // field is null still returns null, so callers must guard.
        if (cartoonListBean != null) {
            return cartoonListBean.deals;
        }
        return Collections.emptyList();
    }
}
