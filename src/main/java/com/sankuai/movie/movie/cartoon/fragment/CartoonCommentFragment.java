/*
 * Shows a paged list of comments for one cartoon, whose id is read from the fragment arguments in
 * onCreate. createPager builds a CartoonCommentListLoader that carries both a comment request and
 * a rate request for that id. When a load finishes, bindResult copies the score from that loader
 * into scoreBean before handing the result to the base class. buildItems then turns a comment page
 * into list rows, putting score rows first whenever a score is held.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.os.Bundle;
import androidx.loader.content.Loader;
import android.view.View;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.cartoon.CartoonCommentRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonRateRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonScoreBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.holder.ListItem;
import com.sankuai.movie.movie.cartoon.adapter.CartoonCommentDataSource;
import com.sankuai.movie.movie.cartoon.data.CartoonCommentListLoader;

import java.util.ArrayList;
import java.util.List;

public class CartoonCommentFragment extends PagedItemListFragment {
    /**
     * Passed to every PatchProxy check below; whenever PatchProxy.isSupport returns true, the call
     * goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when no arguments bundle is given; both requests in createPager use it.
     */
    private long cartoonId;
    /**
     * Replaced on every finished load and set to null when the pager is not a
     * CartoonCommentListLoader, so it always reflects the latest load.
     */
    private CartoonScoreBean scoreBean;

    @Override
    public final List convertData(Object o) {
        // Casts the generic result, so any object that is not a CartoonCommentListBean throws
        // ClassCastException here.
        return buildItems((CartoonCommentListBean) o);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {
        // Goes through bindResult so the score is taken from the loader before the base class sees
        // the result.
        bindResult(loader, (CartoonCommentListBean) o);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22976, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 22976, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate, and getArguments may be null, which readArguments tolerates.
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22977, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 22977, new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent.
            this.cartoonId = bundle.getLong("_extra_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 22978, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 22978, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // A divider height of 0 removes the gap between rows.
        getListView().setDividerHeight(0);
    }

    @Override
    public final PageCursor<CartoonCommentListBean> createPager(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 22979, new Class[]{Boolean.TYPE}, PageCursor.class)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 22979, new Class[]{Boolean.TYPE}, PageCursor.class);
        }
        CartoonCommentRequest cartoonCommentRequest = new CartoonCommentRequest(this.cartoonId, true);
        Request.Origin origin = Request.Origin.UNSPECIFIED;
        // A true flag forces the request to the network; otherwise UNSPECIFIED is passed to the
        // loader.
        if (z) {
            origin = Request.Origin.NET;
        }
        // Both requests share one loader, which later exposes the rate result through getScore.
        return new CartoonCommentListLoader(cartoonCommentRequest, origin, new CartoonRateRequest(this.cartoonId));
    }

    @Override
    public final ItemListAdapter<ListItem> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], ItemListAdapter.class);
        }
        return new CartoonCommentDataSource(getActivity());
    }

    private void bindResult(Loader<CartoonCommentListBean> loader, CartoonCommentListBean cartoonCommentListBean) {
        if (PatchProxy.isSupport(new Object[]{loader, cartoonCommentListBean}, this, changeQuickRedirect, false, 22982, new Class[]{Loader.class, CartoonCommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, cartoonCommentListBean}, this, changeQuickRedirect, false, 22982, new Class[]{Loader.class, CartoonCommentListBean.class}, Void.TYPE);
            return;
        }
        // Stored before calling super so that any row conversion during that call sees the score
        // from this same load.
        this.scoreBean = this.pager instanceof CartoonCommentListLoader ? ((CartoonCommentListLoader) this.pager).getScore() : null;
        super.onLoadFinished(loader, cartoonCommentListBean);
    }

    private List<ListItem> buildItems(CartoonCommentListBean cartoonCommentListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonCommentListBean}, this, changeQuickRedirect, false, 22983, new Class[]{CartoonCommentListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{cartoonCommentListBean}, this, changeQuickRedirect, false, 22983, new Class[]{CartoonCommentListBean.class}, List.class);
        } else if (CollectionUtils2.isEmpty(cartoonCommentListBean.getComments())) {
            return null;
        } else {
            List<ListItem> arrayList = new ArrayList();
            // score header rows come before the comment rows
            if (this.scoreBean != null) {
                // Row type 1 holds the score and type 2 has no data; with a score and three
                // comments the row types are 1, 2, 0, 0, 0.
                arrayList.add(new ListItem(1, this.scoreBean));
                arrayList.add(new ListItem(2, null));
            }
            for (CartoonCommentBean listItem : cartoonCommentListBean.getComments()) {
                // Each comment becomes one type 0 row, in the order the bean returns them.
                arrayList.add(new ListItem(0, listItem));
            }
            return arrayList;
        }
    }
}
