/*
 * Builds a paged list screen with an empty header slot and a load-more footer on top of
 * PagedItemListFragment. onCreateView stacks a list frame, a progress view and an empty view in
 * one FrameLayout, giving each a fixed id, and ensureList later finds them by the same ids, wires
 * the item listeners and adapter, then shows the list. onScroll calls loadNextPage near the end
 * while the pager reports more pages. updateFooter changes or removes the footer once the pager is
 * exhausted. handleError shows only the progress view and, for a non-null error, calls
 * refreshData.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Fragment to show paged list, with header
 */
@Deprecated
public abstract class PagedItemWithHeaderFragment<D, I> extends PagedItemListFragment<D, I> {
    /**
     * Used by each method below: when PatchProxy reports a replacement for a method, the call goes
     * to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the content, progress and empty views, plus the list's header and footer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f86e8e7721d19bcbc13621583a00ecee", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "f86e8e7721d19bcbc13621583a00ecee");
        }

        // All three children of root fill it completely, and later children draw over earlier
        // ones, so which one is seen depends only on the visibility switches in setListShown,
        // showErrorState and handleError.
        final FragmentActivity activity = getActivity();
        final FrameLayout root = new FrameLayout(activity);

        // content container
        final FrameLayout lframe = new FrameLayout(activity);
        // The list built by createListView must carry defaultListId, because both this method and
        // ensureList look it up by that id.
        lframe.addView(createListView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // ensureList reads the ids set on the list frame, progress view and empty view back from
        // the root, so changing one here means changing its lookup there.
        lframe.setId(16711682);

        root.addView(lframe, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // progress container
        View progress = createProgressContainer();
        progress.setId(16711683);
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // empty view
        View empty = createEmptyView();
        empty.setId(16711685);
        root.addView(empty, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The list must live inside the view from createContentView. It is used right below,
        // before ensureList performs its own check.
        final ListView lv = (ListView) root.findViewById(defaultListId());

        // The header is an empty frame with its own id, added as a non-selectable row. It needs
        // AbsListView.LayoutParams because the list, not a FrameLayout, lays it out.
        FrameLayout header = new FrameLayout(activity);
        header.setId(16711686);
        header.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The header and footer are attached here, before ensureList calls setAbsListAdapter.
        lv.addHeaderView(header, null, false);

        // footerView is a field shared with the base class. It starts as a disabled loading label,
        // so taps reach the listener below only after some other code enables it.
        footerView = (TextView) inflater.inflate(com.sankuai.movie.R.layout.footer_loadmore, lv, false);
        footerView.setText(com.sankuai.movie.R.string.page_footer_loading);
        footerView.setEnabled(false);

        footerView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "4faf92d32cded07b7167f295b14b1bd9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "4faf92d32cded07b7167f295b14b1bd9");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A footer tap requests the next page directly, skipping the position and loading
                // checks in onScroll.
                loadNextPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lv.addFooterView(footerView, null, false);

        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public final void ensureList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "efc35031ac4c5affa2473e4d0698b03f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "efc35031ac4c5affa2473e4d0698b03f");
            return;
        }
        // getView returns the root built in onCreateView, so this must run after onCreateView has
        // returned a view.
        View root = getView();
        // These ids must match the ones set in onCreateView, since ensureList reads them back from
        // that root.
        listContainer = root.findViewById(16711682);
        progressContainer = root.findViewById(16711683);

        emptyView = root.findViewById(16711685);
        View rawListView = root.findViewById(this.defaultListId());
        // A missing list stops setup here, before any listener or adapter is set.
        if (rawListView == null) {
            throw new RuntimeException("Your content must have a listview");
        }
        absListView = (AbsListView) rawListView;
        // The listeners come from the base class fields. Any later change to those fields is not
        // seen until ensureList runs again.
        absListView.setOnItemClickListener(onItemClickListener);
        absListView.setOnItemLongClickListener(onItemLongClickListener);

        setAbsListAdapter();

        // This runs after absListView is assigned, because setListShown returns early while
        // absListView is null.
        setListShown(true);
    }

    @Override
    public final void setListShown(boolean shown) {
        Object[] args = {shown ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9fa6422822e661f0851620d042265347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9fa6422822e661f0851620d042265347");
            return;
        }
        // A null absListView means ensureList has not run yet, so listContainer and the other
        // container fields may still be unset.
        if (absListView == null) {
            return;
        }
        // Only showing the list is handled here; passing false leaves every view as it is.
        if (shown) {
            listContainer.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * It has no null check, unlike setListShown, so it relies on ensureList having already set all
     * three container fields.
     */
    private void showErrorState(boolean flag /*no use*/ ) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1bc525d2b3e484d0ca26942cd2fec9c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1bc525d2b3e484d0ca26942cd2fec9c2");
            return;
        }
        listContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateFooter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "742534324350e495b4b201bab9f142a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "742534324350e495b4b201bab9f142a9");
            return;
        }

        // Nothing changes while no pager exists or more pages remain. The footer keeps its loading
        // text until the pager is exhausted.
        if (pager == null || pager.hasNext())
            return;

        int pagedSize = pager.getPagedSize();
        // A final page size of 0 turns the footer into a disabled end label from getFooterText and
        // adds it back if it was removed. Any other size removes the footer so the list just ends.
        if (pagedSize == 0) {
            footerView.setText(getFooterText());
            footerView.setEnabled(false);
            // The count covers every footer on the list, so the check stops a second copy of this
            // footer from being added.
            if (getListView().getFooterViewsCount() < 1) {
                getListView().addFooterView(footerView, null, false);
            }
        } else {
            getListView().removeFooterView(footerView);
        }
    }

    @Override
    public final void handleError(Throwable exception/* no use */) {
        Object[] args = {exception};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "77cb2c209992c913c29d712567f8d76b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "77cb2c209992c913c29d712567f8d76b");
            return;
        }
        // The list and empty views are hidden behind the progress view before any refresh starts.
        showErrorState(true);
        if (null != exception) {
            refreshData();
        }
    }

    // load more if reaches end
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        Object[] args = {view, firstVisibleItem, visibleItemCount, totalItemCount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "af1e379257c3344f844d7ba5d9032b3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "af1e379257c3344f844d7ba5d9032b3f");
            return;
        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // lastItemIndex holds the visible end from the previous call. If it has not moved (for
        // example 5 + 10 = 15 on two calls in a row), the paging check is skipped, so each new end
        // position is checked once.
        if (lastItemIndex == firstVisibleItem + visibleItemCount)
            return;
        lastItemIndex = firstVisibleItem + visibleItemCount;

        if (pager == null || !pager.hasNext()) {
            return;
        }
        // isHeader is true when only header and footer rows exist, for example 1 header + 1 footer
        // with totalItemCount 2, so an empty list scrolled to the top never triggers paging.
        boolean isHeader = firstVisibleItem == 0 && totalItemCount == (((ListView) view)
                .getHeaderViewsCount() + ((ListView) view).getFooterViewsCount());
        // With preloadEarly, loading starts within three rows of the end. For example, with 20
        // items it starts once the visible end reaches 17; without preloadEarly it starts only at
        // 20.
        if (!isHeader && !loading
                && ((preloadEarly && lastItemIndex >= totalItemCount - 3) || (lastItemIndex >= totalItemCount))) {
            loadNextPage();
        }
    }

    /**
     * The text of the footer kept under a list whose last page came back empty.
     */
    public String getFooterText() {
        // Subclasses may override this to change the end-of-list text that updateFooter sets when
        // the last page is empty.
        return getString(com.sankuai.movie.R.string.page_footer_no_more);
    }
}
