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
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.ListLoader;
import com.sankuai.movie.base.DataSource;
import com.sankuai.movie.base.ListAdapter2;
import com.sankuai.movie.base.holder.ListItem;
import com.sankuai.movie.movie.cartoon.adapter.CartoonCommentDataSource;
import com.sankuai.movie.movie.cartoon.data.CartoonCommentListLoader;
import com.sankuai.movie.movie.cartoon.data.CartoonScoreListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one cartoon's comments, with optional score rows first. Every non-trivial method first
 * asks PatchProxy whether a patch handles it, and if so returns the patch's result instead.
 */
public class CartoonCommentFragment extends PagedItemListFragment {
    /**
     * Hook that the PatchProxy checks below consult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private long cartoonId;
    private CartoonScoreBean scoreBean;

    @Override
    public final List getListItems(Object o) {
        return buildItems((CartoonCommentListBean) o);
    }

    @Override
    public final void onDataLoaded(Loader loader, Object o) {
        bindResult(loader, (CartoonCommentListBean) o);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22976, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 22976, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // With no arguments, cartoonId stays 0 and the requests below are built with 0.
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22977, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 22977, new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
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
        getItemListView().setDividerHeight(0);
    }

    @Override
    public final ListLoader<CartoonCommentListBean> createLoader(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 22979, new Class[]{Boolean.TYPE}, ListLoader.class)) {
            return (ListLoader) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 22979, new Class[]{Boolean.TYPE}, ListLoader.class);
        }
        CartoonCommentRequest cartoonCommentRequest = new CartoonCommentRequest(this.cartoonId, true);
        Request.Origin origin = Request.Origin.UNSPECIFIED;
        if (z) {
            origin = Request.Origin.NET;
        }
        return new CartoonCommentListLoader<>(cartoonCommentRequest, origin);
    }

    @Override
    public final ListAdapter2 createAdapter(ListLoader listLoader) {
        if (PatchProxy.isSupport(new Object[]{listLoader}, this, changeQuickRedirect, false, 22980, new Class[]{ListLoader.class}, ListAdapter2.class)) {
            return (ListAdapter2) PatchProxy.accessDispatch(new Object[]{listLoader}, this, changeQuickRedirect, false, 22980, new Class[]{ListLoader.class}, ListAdapter2.class);
        }
        // The rate request uses the same cartoonId as the comment request, so both describe one
        // cartoon.
        return new CartoonScoreListAdapter<>(getActivity(), listLoader, new CartoonRateRequest(this.cartoonId));
    }

    @Override
    public final DataSource<ListItem> createListAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], DataSource.class)) {
            return (DataSource) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], DataSource.class);
        }
        return new CartoonCommentDataSource(getActivity());
    }

    private void bindResult(Loader<CartoonCommentListBean> loader, CartoonCommentListBean cartoonCommentListBean) {
        if (PatchProxy.isSupport(new Object[]{loader, cartoonCommentListBean}, this, changeQuickRedirect, false, 22982, new Class[]{Loader.class, CartoonCommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, cartoonCommentListBean}, this, changeQuickRedirect, false, 22982, new Class[]{Loader.class, CartoonCommentListBean.class}, Void.TYPE);
            return;
        }
        // The score is stored before calling super so that rows built during that call use this
        // load's score, not the previous one.
        this.scoreBean = (CartoonScoreBean) ((CartoonScoreListAdapter) loader).getScore();
        super.onDataLoaded(loader, cartoonCommentListBean);
    }

    /**
     * The bean must not be null. With no comments this returns null, not an empty list, and drops
     * the score rows too.
     */
    private List<ListItem> buildItems(CartoonCommentListBean cartoonCommentListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonCommentListBean}, this, changeQuickRedirect, false, 22983, new Class[]{CartoonCommentListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{cartoonCommentListBean}, this, changeQuickRedirect, false, 22983, new Class[]{CartoonCommentListBean.class}, List.class);
        } else if (CollectionUtils2.isEmpty(cartoonCommentListBean.getComments())) {
            return null;
        } else {
            List<ListItem> arrayList = new ArrayList();
            // score header rows come before the comment rows
            if (this.scoreBean != null) {
                arrayList.add(new ListItem(1, this.scoreBean));
                arrayList.add(new ListItem(2, null));
            }
            for (CartoonCommentBean listItem : cartoonCommentListBean.getComments()) {
                arrayList.add(new ListItem(0, listItem));
            }
            return arrayList;
        }
    }
}
