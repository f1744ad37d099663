/*
 * Shows paged cartoon deal results for a search keyword inside a parent search screen. The keyword
 * comes from the fragment arguments in onCreate and from later updateKeyword calls, and
 * createPager reads it to build each CartoonSearchListRequest. Each loaded CartoonDealListBean is
 * regrouped into rows by toItemList. After a load, or when an update brings the same keyword, the
 * parent SuggestSearchBaseFragment is told to close its loading status. Taps on a row's left or
 * right cell open CartoonDetailActivity for the tagged deal.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.cartoon.CartoonSearchListRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.movie.cartoon.adapter.CartoonTopicDealLoader;
import com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CartoonSearchResultFragment extends PagedItemListFragment implements View.OnClickListener {
    /**
     * When PatchProxy.isSupport accepts a method's arguments against this field, that method hands
     * its call to PatchProxy.accessDispatch and skips its own body; every method below starts with
     * this check.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by updateKeyword and createPager; it stays null if the arguments carry no
     * _extra_keyword string.
     */
    private String keyword;

    @Override
    public final List convertData(Object obj) {
        return toItemList((CartoonDealListBean) obj);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        onResultLoaded(loader, (CartoonDealListBean) obj);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22963, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 22963, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // A null arguments Bundle is ignored, which leaves keyword null until updateKeyword sets
        // it.
        readKeyword(getArguments());
    }

    private void readKeyword(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 22964, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 22964, new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
            this.keyword = bundle.getString("_extra_keyword");
        }
    }

    /**
     * Nothing happens while the fragment is not added. Once a keyword is set, data must be
     * non-null because getString is called on it. If keyword is null, any update reloads.
     */
    public final void updateKeyword(Bundle data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 22965, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 22965, new Class[]{Bundle.class}, Void.TYPE);
        } else if (isAdded()) {
            // Reload only when the keyword has changed
            if (this.keyword == null || !this.keyword.equals(data.getString("_extra_keyword"))) {
                // readKeyword has to run before the loader call, because createPager builds
                // its request from this.keyword.
                readKeyword(data);
                // Loader id 100 is replaced rather than reused, so results for the old keyword are
                // dropped and a new pager is built from the new keyword.
                Bundle loaderArgs = new Bundle();
                loaderArgs.putBoolean("refresh", true);
                getLoaderManager().restartLoader(100, loaderArgs, this);
                return;
            }
            // Same keyword, for example "a" again after "a": no load is started and none will
            // finish, so the parent's loading status is closed here instead.
            notifyParentSearch();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22966, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22966, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.refreshView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        getListView().setDividerHeight(0);
    }

    public final ItemListAdapter<List<CartoonDealBean>> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22968, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22968, new Class[0], ItemListAdapter.class);
        }
        // This fragment is passed in and implements View.OnClickListener; its onClick handles the
        // contain_left and contain_right ids.
        return new CartoonTopicDealLoader(getActivity(), this);
    }

    private List<List<CartoonDealBean>> toItemList(CartoonDealListBean result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 22969, new Class[]{CartoonDealListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 22969, new Class[]{CartoonDealListBean.class}, List.class);
        } else if (result == null || CollectionUtils2.isEmpty(result.getDeals())) {
            return null;
        } else {
            List<List<CartoonDealBean>> list = new ArrayList();
            // Each row is a List of deals from convertToList, not a single deal.
            for (List<CartoonDealBean> record : CartoonDealListBean.convertToList(result)) {
                list.add(record);
            }
            return list;
        }
    }

    public final PageCursor<CartoonDealListBean> createPager(boolean forceNetwork) {
        if (PatchProxy.isSupport(new Object[]{new Byte(forceNetwork ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22967, new Class[]{Boolean.TYPE}, PageCursor.class)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(forceNetwork ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22967, new Class[]{Boolean.TYPE}, PageCursor.class);
        }
        // forceNetwork true asks for Request.Origin.NET and false for UNSPECIFIED. The request
        // captures keyword when the pager is built.
        return new PageCursor(new CartoonSearchListRequest(this.keyword), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    private void onResultLoaded(Loader<CartoonDealListBean> loader, CartoonDealListBean result) {
        if (PatchProxy.isSupport(new Object[]{loader, result}, this, patchRedirect, false, 22970, new Class[]{Loader.class, CartoonDealListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, result}, this, patchRedirect, false, 22970, new Class[]{Loader.class, CartoonDealListBean.class}, Void.TYPE);
            return;
        }
        // The base class handles the result first, and the parent's loading indicator is closed
        // only after that.
        super.onLoadFinished(loader, result);
        notifyParentSearch();
    }

    private void notifyParentSearch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22971, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22971, new Class[0], Void.TYPE);
            return;
        }
        // With no parent, or a parent of another type, nothing is notified.
        Fragment parent = getParentFragment();
        if (parent instanceof SuggestSearchBaseFragment) {
            ((SuggestSearchBaseFragment) parent).closeLoadingStatus();
        }
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 22972, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 22972, new Class[]{View.class}, Void.TYPE);
            return;
        }
        CartoonDealBean bean;
        Intent intent;
        switch (v.getId()) {
            case R.id.contain_left:
            case R.id.contain_right:
                // The clicked view's tag must be a CartoonDealBean: another type fails the cast,
                // and a null tag fails on getDealid.
                bean = (CartoonDealBean) v.getTag();
                intent = new Intent(getActivity(), CartoonDetailActivity.class);
                intent.putExtra("id", bean.getDealid());
                intent.putExtra("imgUrl", bean.getPic());
                startActivity(intent);
                return;
            default:
                return;
        }
    }
}
