/*
 * Pairs one root view with one listener and forwards exhibition events to that listener, passing
 * the stored root view as the first argument on each call. Content clicks carry the item position
 * and its bean, and list changes carry the whole list. Each method first asks PatchProxy whether a
 * replacement is registered for it and, if so, runs that instead of its body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ExhibitionsDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public ExhibitionsListener listener;

    /**
     * Neither argument is checked, so a null listener makes both dispatch methods throw
     * NullPointerException when they reach the forward.
     */
    public ExhibitionsDispatcher(View view, ExhibitionsListener exhibitionsListener) {
        if (PatchProxy.isSupport(new Object[]{view, exhibitionsListener}, this, changeQuickRedirect, 5734058)) {
            PatchProxy.accessDispatch(new Object[]{view, exhibitionsListener}, this, changeQuickRedirect, 5734058);
            return;
        }
        this.listener = exhibitionsListener;
        this.rootView = view;
    }

    /**
     * The position is passed on unchanged, with no range check against any list here.
     */
    public final void dispatchContentClick(int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), contentListBean}, this, changeQuickRedirect, 242548)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), contentListBean}, this, changeQuickRedirect, 242548);
        } else {
            listener.onContentClick(rootView, i, contentListBean);
        }
    }

    public final void dispatchContentList(List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 14718199)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 14718199);
        } else {
            listener.onContentListChanged(rootView, list);
        }
    }

    public final View getView() {
        return rootView;
    }

    public interface ExhibitionsListener {
        void onContentClick(View view, int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean);

        void onContentListChanged(View view, List<MovieExhibitionsBean.DataBean.ContentListBean> list);
    }
}
