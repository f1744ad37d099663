/*
 * Groups a movie id, a redirect URL and a list of CartoonBean deals, each with accessors. The
 * deals list is stored and returned as the same reference, so changes a caller makes to it are
 * visible through this object.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CartoonListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public String redirectUrl;
    public List<CartoonBean> deals;

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        // When PatchProxy claims this setter, movieId keeps its old value.
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 7205852)) {
            PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 7205852);
            return;
        }

        this.movieId = movieId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public List<CartoonBean> getDeals() {
        return deals;
    }

    public void setDeals(List<CartoonBean> deals) {
        this.deals = deals;
    }
}
