/*
 * Shows one filter category of enjoy-card transactions as a paged list inside a loading layout,
 * fed by an EnjoyCardTransListPresenter through the EnjoyCardTransView callbacks. The first page
 * and every retry go through retrySubject: each emission, exposed through getRequestStream, resets
 * the loading layout and becomes a TransListRequest for the current filterType and pageIndex.
 * Later pages come from loadMore, which is triggered by scrolling to the footer or tapping it, and
 * which calls the presenter directly. showTransList and showError clear the loadingMore flag, and
 * only a successful showTransList advances pageIndex and appends to the items list the adapter
 * reads. Most methods first let PatchProxy dispatch to a registered replacement and return its
 * result instead of running their own body.
 */
package com.meituan.android.movie.tradebase.enjoycard.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.enjoycard.adapter.TransCategoryAdapter;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransListModel;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransModel;
import com.meituan.android.movie.tradebase.enjoycard.presenter.EnjoyCardTransListPresenter;
import com.meituan.android.movie.tradebase.enjoycard.view.EnjoyCardTransView;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieTransCategoryFragment extends Fragment implements EnjoyCardTransView {
    /**
     * Static, so one redirector is shared by all instances and is passed to every PatchProxy check
     * in the class.
     */
    public static ChangeQuickRedirect redirector;
    private MovieLoadingLayoutBase loadingLayout;
    private ListView listView;
    private LinearLayout footerLayout;
    private ProgressBar loadingMoreProgress;
    private LinearLayout emptyView;
    private List<MovieEnjoyCardTransModel> items;
    private TransCategoryAdapter adapter;
    private EnjoyCardTransListPresenter presenter;
    private TextView loadingMoreText;
    private View footerView;
    /**
     * Copied from the "filterType" argument in setArguments and sent with every request; stays 0
     * if no arguments were ever set.
     */
    private int filterType;
    /**
     * Starts true and turns false once a successful response reports no more data; after that
     * loadMore returns without doing anything.
     */
    private boolean hasMore;
    /**
     * Zero-based page sent with each request; it advances only after a successful response that
     * reports more data, so a retry after a failure asks for the same page again.
     */
    private int pageIndex;
    // True while a page requested by loadMore has not yet been answered
    private boolean loadingMore;
    // Each emission triggers a request for the current page
    private rx.subjects.BehaviorSubject<Void> retrySubject;
    /**
     * Cached so that onCreateView builds the views and the presenter only once per fragment
     * instance.
     */
    private View rootView;
    public AbsListView.OnScrollListener scrollListener;
    public View.OnClickListener footerClickListener;

    public MovieTransCategoryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "cb760a8daafa549cbaecd0ef0c7f8d29", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "cb760a8daafa549cbaecd0ef0c7f8d29", new Class[0], Void.TYPE);
            return;
        }
        this.hasMore = true;
        // A BehaviorSubject keeps its latest value, so a subscriber that arrives after the
        // emission in onCreateView still receives that signal.
        this.retrySubject = rx.subjects.BehaviorSubject.create();
        this.pageIndex = 0;
        this.scrollListener = new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect redirector;

            // Calls loadMore only when scrolling comes to rest (state 0, idle) with the last
            // adapter position visible. Because the footer is added as a footer view, getCount
            // includes it: with 20 rows getCount is 21, and position 20, the footer, must be on
            // screen.
            @Override
            public final void onScrollStateChanged(AbsListView absListView, int i) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(i)}, this, redirector, false, "ac84859049d319da37807df9e7c4edca", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(i)}, this, redirector, false, "ac84859049d319da37807df9e7c4edca", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                } else if (i == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // Scrolled to the last row: load the next page
                    MovieTransCategoryFragment.this.loadMore();
                }
            }

            @Override
            public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }
        };
        // A tap on the footer goes through the same loadMore guards as scrolling, so it can
        // re-request a page after a failed response.
        this.footerClickListener = view -> onFooterClick(this, view);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirector, false, "4ef75f5eee7181338f2f5fc8d1085579", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirector, false, "4ef75f5eee7181338f2f5fc8d1085579", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, redirector, false, "91768cd31c2bbe0917b1454a6a9b2b53", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, redirector, false, "91768cd31c2bbe0917b1454a6a9b2b53", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // When rootView already exists, the cached hierarchy is reused and nothing below is
            // run again, so no second presenter or first-page signal is created.
            if (this.rootView == null) {
                this.loadingLayout = new MovieLoadingLayoutBase(getActivity());
                // With attachToRoot true, inflate returns the root, so inflate is the
                // loadingLayout itself; findViewById on it searches the list layout placed inside.
                View inflate = layoutInflater.inflate(R.layout.movie_enjoy_card_trans_detail_list, this.loadingLayout, true);
                this.loadingLayout.setState(0);
                this.loadingLayout.setOnErrorLayoutClickListener(base -> onErrorLayoutClick(this, base));
                this.presenter = new EnjoyCardTransListPresenter(getContext());
                // The view is attached before the first signal is pushed; since the subject
                // replays its latest value, a later subscriber to getRequestStream still gets the
                // first-page request.
                this.presenter.attachView(this);
                this.retrySubject.onNext(null);
                this.listView = (ListView) inflate.findViewById(R.id.lv_category);
                this.emptyView = (LinearLayout) inflate.findViewById(R.id.ll_empty);
                this.footerView = getLayoutInflater().inflate(R.layout.movie_enjoy_card_loading_more_footer, null);
                this.loadingMoreText = (TextView) this.footerView.findViewById(R.id.tv_loading_more_text);
                this.loadingMoreProgress = (ProgressBar) this.footerView.findViewById(R.id.pb_loading_more);
                this.footerLayout = (LinearLayout) this.footerView.findViewById(R.id.ll_footer);
                this.items = new ArrayList();
                this.adapter = new TransCategoryAdapter(getContext(), this.items);
                // The footer is added before setAdapter, which ListView required before API 19.
                this.listView.addFooterView(this.footerView);
                this.listView.setAdapter(this.adapter);
                this.listView.setOnScrollListener(this.scrollListener);
                this.footerLayout.setOnClickListener(this.footerClickListener);
                this.rootView = inflate;
            }
            // A View can have only one parent; a cached rootView still attached to an earlier
            // container would make the new container throw IllegalStateException when it adds it.
            ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
            return this.rootView;
        }
    }

    /**
     * A tap on the error layout re-requests the current pageIndex through retrySubject, which also
     * puts the loading layout back to state 0.
     */
    public static void onErrorLayoutClick(MovieTransCategoryFragment fragment, MovieLoadingLayoutBase base) {
        if (PatchProxy.isSupport(new Object[]{fragment, base}, null, redirector, true, "9605a86da3483a8388b5cee184cdab95", 4611686018427387904L, new Class[]{MovieTransCategoryFragment.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, base}, null, redirector, true, "9605a86da3483a8388b5cee184cdab95", new Class[]{MovieTransCategoryFragment.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        fragment.emitRetry();
    }

    public static void onFooterClick(MovieTransCategoryFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, redirector, true, "83bcfe5d9567490e48abe9582d0a301b", 4611686018427387904L, new Class[]{MovieTransCategoryFragment.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, redirector, true, "83bcfe5d9567490e48abe9582d0a301b", new Class[]{MovieTransCategoryFragment.class, View.class}, Void.TYPE);
            return;
        }
        fragment.loadMore();
    }

    /**
     * hasMore and loadingMore together stop duplicate requests: scroll and footer tap both land
     * here, and while a page is in flight a second call does nothing. The "1" argument is the same
     * literal that createNewRequestObservable sends.
     */
    private void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "97db200bac87a67db99cca73aa8e89e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "97db200bac87a67db99cca73aa8e89e2", new Class[0], Void.TYPE);
        } else if (this.hasMore && !this.loadingMore) {
            this.loadingMore = true;
            this.loadingMoreText.setVisibility(View.GONE);
            this.loadingMoreProgress.setVisibility(View.VISIBLE);
            // Unlike a retry, this calls the presenter directly, so the loading layout stays in
            // its current state and only the footer shows progress.
            this.presenter.loadTransList(new EnjoyCardTransListPresenter.TransListRequest("1", this.filterType, this.pageIndex));
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, redirector, false, "818ed0f7d38096896c73f098f96b0841", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, redirector, false, "818ed0f7d38096896c73f098f96b0841", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.setArguments(bundle);
        // getInt returns 0 when the key is absent; filterType must be set before a request is
        // built, since both request paths read it.
        this.filterType = bundle.getInt("filterType");
    }

    /**
     * Handles both first-page and later-page responses; each path clears loadingMore so the next
     * loadMore can run.
     */
    @Override
    public final void showTransList(MovieEnjoyCardTransListModel movieEnjoyCardTransListModel) {
        if (PatchProxy.isSupport(new Object[]{movieEnjoyCardTransListModel}, this, redirector, false, "64ab41bc7a828fe5bfa63920c9537f57", 4611686018427387904L, new Class[]{MovieEnjoyCardTransListModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieEnjoyCardTransListModel}, this, redirector, false, "64ab41bc7a828fe5bfa63920c9537f57", new Class[]{MovieEnjoyCardTransListModel.class}, Void.TYPE);
        } else if (movieEnjoyCardTransListModel.success) {
            this.loadingMore = false;
            this.loadingLayout.setState(1);
            // The empty view appears only when the very first page has no records; it returns
            // before the hasMore branch and the append, so pageIndex stays 0 and hasMore stays
            // true. An empty later page falls through and just appends nothing.
            if (this.pageIndex == 0 && movieEnjoyCardTransListModel.data.records.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                return;
            }
            // With no more data, the footer shows its fixed end-of-list text, and pageIndex is not
            // advanced because no further page will be requested.
            if (!movieEnjoyCardTransListModel.data.hasMore) {
                this.loadingMoreProgress.setVisibility(View.GONE);
                this.loadingMoreText.setVisibility(View.VISIBLE);
                this.loadingMoreText.setText("全部数据加载完成");
                this.hasMore = false;
            } else {
                this.loadingMoreProgress.setVisibility(View.GONE);
                this.loadingMoreText.setVisibility(View.VISIBLE);
                // Example: a first response with 20 records and hasMore true leaves pageIndex at 1
                // and items at 20, so the next loadMore asks for page 1.
                this.pageIndex++;
            }
            // items is the same list the adapter was built with, so appending to it and notifying
            // refreshes the rows without a new adapter.
            this.items.addAll(movieEnjoyCardTransListModel.data.records);
            this.adapter.notifyDataSetChanged();
        } else {
            // On an unsuccessful response the footer shows its text again and pageIndex is
            // unchanged, so a footer tap re-requests the same page; the loading layout keeps its
            // current state.
            this.loadingMore = false;
            this.loadingMoreProgress.setVisibility(View.GONE);
            this.loadingMoreText.setVisibility(View.VISIBLE);
            if (movieEnjoyCardTransListModel != null) {
                MovieSnackbarUtils.showSnackbar(getContext(), movieEnjoyCardTransListModel.errMsg);
            }
        }
    }

    /**
     * On a failed request, clears loadingMore so a later scroll or tap can try again, and switches
     * the loading layout to state 3; a tap on its error layout then goes through
     * onErrorLayoutClick and emitRetry.
     */
    @Override
    public final void showError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, redirector, false, "d1bb1f374342a0cc8957b1b3217937f9", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, redirector, false, "d1bb1f374342a0cc8957b1b3217937f9", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            this.loadingMore = false;
            this.loadingLayout.setState(3);
        }
    }

    /**
     * Pushes a signal that becomes a request for the current pageIndex, not for page 0.
     */
    private void emitRetry() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "d9c9823c1b38e5159ed99a4caf182773", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "d9c9823c1b38e5159ed99a4caf182773", new Class[0], Void.TYPE);
        } else {
            this.retrySubject.onNext(null);
        }
    }

    @Override
    public final rx.Observable<EnjoyCardTransListPresenter.TransListRequest> getRequestStream() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "7b2a8c00a08c89b5892028a63f507fbc", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "7b2a8c00a08c89b5892028a63f507fbc", new Class[0], rx.Observable.class);
        }
        // For each signal, doOnNext runs before flatMap, so the loading layout is reset to state 0
        // before the request is built; filterType and pageIndex are read at emission time, not
        // when the stream is subscribed.
        return this.retrySubject.doOnNext(v -> onNewRequestSignal(this, v)).flatMap(v -> createNewRequestObservable(this, v));
    }

    public static void onNewRequestSignal(MovieTransCategoryFragment fragment, Void voidR) {
        if (PatchProxy.isSupport(new Object[]{fragment, voidR}, null, redirector, true, "2dd5234fb08eaba1e093078f35ca82ec", 4611686018427387904L, new Class[]{MovieTransCategoryFragment.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, voidR}, null, redirector, true, "2dd5234fb08eaba1e093078f35ca82ec", new Class[]{MovieTransCategoryFragment.class, Void.class}, Void.TYPE);
        } else if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setState(0);
        }
    }

    public static rx.Observable createNewRequestObservable(MovieTransCategoryFragment fragment, Void voidR) {
        if (PatchProxy.isSupport(new Object[]{fragment, voidR}, null, redirector, true, "77e972b21dfaf3c80a3c6786c7850724", 4611686018427387904L, new Class[]{MovieTransCategoryFragment.class, Void.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{fragment, voidR}, null, redirector, true, "77e972b21dfaf3c80a3c6786c7850724", new Class[]{MovieTransCategoryFragment.class, Void.class}, rx.Observable.class);
        }
        // Wraps exactly one request per signal, carrying the filterType and pageIndex current at
        // this moment.
        return rx.Observable.just(new EnjoyCardTransListPresenter.TransListRequest("1", fragment.filterType, fragment.pageIndex));
    }

    @Override
    public final Class getModelClass() {
        return null;
    }
}
