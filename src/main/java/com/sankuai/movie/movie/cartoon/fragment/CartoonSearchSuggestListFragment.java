/*
 * Shows search suggestions for a keyword and turns a tapped suggestion into an action. The keyword
 * is read once from the arguments, and both the adapter and the RequestLoader's
 * CartoonSuggestListRequest are built with it. When loading finishes, the parent
 * SuggestSearchBaseFragment has its loading status closed. A tap first copies the suggestion's
 * name into a parent CartoonSearchFragment. It then branches on the suggestion type to submit a
 * search, open a theme or category list, or follow a redirect URL.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.cartoon.CartoonSuggestListRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonSuggestListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.base.LoaderListFragment;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.movie.cartoon.adapter.CartoonSuggestAdapter;
import com.sankuai.movie.movie.cartoon.activity.CartoonQueryListActivity;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;

import java.util.List;

public class CartoonSearchSuggestListFragment extends LoaderListFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only in onCreate in this class, so the adapter and every loader created here use the
     * same value.
     */
    private String keyword;

    @Override
    public final List convertData(Object obj) {
        // The loaded list is passed to the base class unchanged. A non-List result fails the cast.
        return identityList((List) obj);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        onResultLoaded(loader, (List) obj);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22955, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 22955, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // A null arguments Bundle leaves keyword null, and the request and adapter then receive
        // null.
        readKeyword(getArguments());
    }

    private void readKeyword(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 22956, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 22956, new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
            this.keyword = bundle.getString("_extra_keyword");
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22957, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22957, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        getListView().setDividerHeight(0);
        getListView().setBackgroundResource(17170445);
    }

    public final ItemListAdapter<CartoonSuggestListBean> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22959, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22959, new Class[0], ItemListAdapter.class);
        }
        CartoonSuggestAdapter dataSource = new CartoonSuggestAdapter(getActivity());
        // The adapter gets the same keyword that the loader's request uses.
        dataSource.setKeyword(this.keyword);
        return dataSource;
    }

    public final Loader<List<CartoonSuggestListBean>> onCreateLoader(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, patchRedirect, false, 22958, new Class[]{Integer.TYPE, Bundle.class}, Loader.class)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{new Integer(id), args}, this, patchRedirect, false, 22958, new Class[]{Integer.TYPE, Bundle.class}, Loader.class);
        }
        // isRefresh(args) true asks for Request.Origin.NET, otherwise Origin.UNSPECIFIED; the
        // request is built from keyword at loader creation.
        return new RequestLoader(getActivity(), new CartoonSuggestListRequest(this.keyword), isRefresh(args) ? Request.Origin.NET : Request.Origin.UNSPECIFIED);
    }

    private void onResultLoaded(Loader<List<CartoonSuggestListBean>> loader, List<CartoonSuggestListBean> data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect, false, 22960, new Class[]{Loader.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect, false, 22960, new Class[]{Loader.class, List.class}, Void.TYPE);
            return;
        }
        // The base class binds the data before the parent's loading indicator is closed.
        super.onLoadFinished(loader, data);
        notifyParentSearch();
    }

    /**
     * The List is returned as is, with no copy or filtering.
     */
    private static List<CartoonSuggestListBean> identityList(List<CartoonSuggestListBean> data) {
        return data;
    }

    private void notifyParentSearch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22961, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22961, new Class[0], Void.TYPE);
            return;
        }
        // Without a SuggestSearchBaseFragment parent, no notification is sent.
        Fragment parent = getParentFragment();
        if (parent instanceof SuggestSearchBaseFragment) {
            ((SuggestSearchBaseFragment) parent).closeLoadingStatus();
        }
    }

    public final void onListItemClick(AbsListView parent, View v, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, v, new Integer(position), new Long(id)}, this, patchRedirect, false, 22962, new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, v, new Integer(position), new Long(id)}, this, patchRedirect, false, 22962, new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The row view's tag must be a CartoonSuggestListBean, or the cast and the later getName
        // call fail.
        CartoonSuggestListBean suggest = (CartoonSuggestListBean) v.getTag();
        // An empty name only skips this keyword sync; the switch below still runs, so type 2 with
        // an empty name still opens the list with an empty theme extra.
        if (!TextUtils.isEmpty(suggest.getName())) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof CartoonSearchFragment) {
                ((CartoonSearchFragment) parentFragment).setKeyword(suggest.getName());
            }
        }
        Intent intent;
        // Type 1 searches in place, 2 passes the name as the theme extra, and 3 passes it as the
        // category extra. Any other value, 0 included, falls to the redirect URL.
        switch (suggest.getType()) {
            case 1:
                // setKeyword above has already run, so the parent's keyword matches the text
                // passed to submitSearch. Under any other parent, type 1 does nothing.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof CartoonSearchFragment) {
                    ((CartoonSearchFragment) parentFragment).submitSearch(suggest.getName());
                    return;
                }
                return;
            case 2:
                intent = new Intent(getActivity(), CartoonQueryListActivity.class);
                intent.putExtra("theme", suggest.getName());
                startActivity(intent);
                return;
            case 3:
                intent = new Intent(getActivity(), CartoonQueryListActivity.class);
                intent.putExtra("category", suggest.getName());
                startActivity(intent);
                return;
            default:
                String redirectUrl = suggest.getRedirectUrl();
                // A suggestion of another type with no redirect URL does nothing on tap.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    // MovieIntents resolves the URL into an Intent and starts it with this
                    // fragment's Context.
                    MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(redirectUrl));
                    return;
                }
                return;
        }
    }
}
