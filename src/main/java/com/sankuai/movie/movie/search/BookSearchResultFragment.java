package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.IntergratedBookSearchRequest;
import com.meituan.movie.model.datarequest.movie.bean.BookInfo;
import com.meituan.movie.model.datarequest.movie.bean.BookSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.KeywordUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.search.adapter.BookSearchAdapter;

import java.util.List;

public class BookSearchResultFragment extends PagedItemListFragment {
    // Set by the Robust hotfix framework when a patch for this class is loaded.
    public static ChangeQuickRedirect patchRedirect12;
    public boolean isCorrection;
    public String keyword;

    @Override
    public final List convertData(Object obj) {
        return extractBooks((BookSearchResult) obj);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        onResultLoaded(loader, (BookSearchResult) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect12, false, "");
            return;
        }
        super.onCreate(bundle);
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect12, false, "");
        } else if (bundle != null) {
            this.keyword = bundle.getString("_extra_keyword");
            this.isCorrection = bundle.getBoolean("extra_result_iscorrection", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect12, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.refreshView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
    }

    @Override
    public final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect12, false, "");
            return;
        }
        super.refreshData();
        notifyAdapterIfNotEmpty();
    }

    private void notifyAdapterIfNotEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect12, false, "");
        } else if (getListAdapter() != null && getListAdapter().getCount() != 0) {
            ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final PageCursor<BookSearchResult> createPager(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte) 1 : 0)}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(refresh ? (byte) 1 : 0)}, this, patchRedirect12, false, "");
        }
        return new PageCursor<>(new IntergratedBookSearchRequest(getActivity(), this.keyword, this.isCorrection), refresh ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    @Override
    public final ItemListAdapter<BookInfo> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect12, false, "", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect12, false, "");
        }
        return new BookSearchAdapter(getActivity(), KeywordUtils.parseKeyword(this.keyword));
    }

    private List<BookInfo> extractBooks(BookSearchResult bookSearchResult) {
        if (PatchProxy.isSupport(new Object[]{bookSearchResult}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{bookSearchResult}, this, patchRedirect12, false, "");
        }
        return bookSearchResult.getData();
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{absListView, view, new Integer(position), new Long(id)}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, view, new Integer(position), new Long(id)}, this, patchRedirect12, false, "");
            return;
        }
        BookInfo bookInfo = (BookInfo) getListAdapter().getItem(position);
        Intent intent = BookRouter.createIntent(bookInfo.id, bookInfo.name);
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
        Analyse.sendEvent("", new Object[]{});
        if (getParentFragment() instanceof SearchBaseFragment) {
            ((SearchBaseFragment) getParentFragment()).setHistoryKeyword(this.keyword);
        }
    }

    private void onResultLoaded(Loader<BookSearchResult> loader, BookSearchResult bookSearchResult) {
        if (PatchProxy.isSupport(new Object[]{loader, bookSearchResult}, this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, bookSearchResult}, this, patchRedirect12, false, "");
            return;
        }
        super.onLoadFinished(loader, bookSearchResult);
        notifyParentSuggest();
    }

    private void notifyParentSuggest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect12, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect12, false, "");
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchBaseFragment) {
            ((SearchBaseFragment) parentFragment).bindViews();
        }
    }
}
