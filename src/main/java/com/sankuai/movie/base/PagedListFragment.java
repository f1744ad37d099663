/*
 * Loads a list page by page on top of RecyclerListFragment. doLoad asks the abstract fetchPage for
 * the next slice, and processPage either appends it to data2 or replaces data2 with it. showPage
 * then publishes the paging state and shows or hides the end-of-list footer. A next page can be
 * requested in three ways: scroll events from LoadMoreScrollListener, a tablet-only scroll check,
 * or a footer click. Each goes through onAddRequested, which only proceeds when the last page
 * reports hasMore. The loadingMore flag links these steps: it decides the offset, the append, and
 * how errors are handled, and showPage, processError and refresh reset it.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.sankuai.movie.R;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class PagedListFragment<T> extends RecyclerListFragment {
    /**
     * Emits a (hasMore, error) pair after each page or failure. onCreateView binds it to the
     * scroll listener so that scroll-triggered loading follows the current state.
     */
    public Subject<PageViewModel.PageState, PageViewModel.PageState> loadStateSubject;
    public TextView loadMoreFooter;
    public View customFooter;
    /**
     * Set by onAddRequested and cleared by showPage, processError and refresh. While it is true,
     * doLoad requests the next offset and processPage appends instead of replacing.
     */
    public boolean loadingMore;
    /**
     * Holds every item loaded so far, across all pages. isPageEmpty reads it.
     */
    public List<T> data2;
    public boolean isTablet;

    public PagedListFragment() {
        loadStateSubject = PublishSubject.create();
        loadingMore = false;
    }


    @Override
    public final List toItems(Object object) {
        return processPage((PageBase)object);
    }

    @Override
    public void onNext(Object object) {
        showPage((PageBase) object);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isTablet = DeviceUtils.isTablet(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The recyclerView is passed as the parent only to obtain layout parameters; the footers
        // are not attached here.
        loadMoreFooter = (TextView) inflater.inflate(R.layout.footer_loadmore, recyclerView, false);
        // A nonzero layout id from createDataSource inflates a custom footer, which showPage adds
        // once the last page has been reached.
        if (createDataSource() != 0) {
            customFooter = inflater.inflate(createDataSource(), recyclerView, false);
        }

        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setOnClickListener(new LoadMoreClickListener(this));
        LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(recyclerView);
        // Each load-more event from the scroll listener is mapped to TRUE and then triggers
        // onAddRequested. The subscription is kept through addSubscription.
        addSubscription(loadMoreScrollListener.loadMoreEvents(new Func1() {
            @Override
            public final Object call(Object obj) {
                return toTrue((Void)obj);
            }

            private Boolean toTrue(Void voidR) {
                return Boolean.TRUE;
            }
        }).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object obj) {
                loadMore((Void)obj);
            }

            private void loadMore(Void voidR) {
                onAddRequested();
            }
        })));
        addSubscription(loadMoreScrollListener.bindLoadState(loadStateSubject));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // On tablets, a next page is also requested once the last visible position is
                // within 3 of the end. For example, with 30 items, 10 on screen and position 27
                // last visible, 27 >= 27 triggers a load. The loadingMore check prevents a second
                // request while one is running.
                if (isTablet) {
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.findLastVisibleItemPosition();
                    if (visibleItemCount > 0 && visibleItemCount < totalItemCount
                            && itemCount >= (totalItemCount - 3) && !loadingMore) {
                        onAddRequested();
                    }
                }

            }
        });
        return view;
    }

    private void onFooterErrorClick(View view) {
        onAddRequested();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadMoreFooter = null;
        customFooter = null;
    }

    public void showPage(PageBase<T> pageBase) {
        super.onNext(pageBase);
        // Publishes the new page's hasMore together with no error, so the scroll listener knows
        // whether further loads are allowed.
        loadStateSubject.onNext(new PageViewModel.PageState(pageBase.hasMore(), false));
        // The containsFoot checks keep the custom footer from being added twice or removed when it
        // is absent. The footer is present only while the last page reports no more data.
        if (!pageBase.hasMore()) {
            if (!recyclerView.containsFoot(customFooter)) {
                recyclerView.addFooter(customFooter);
            }
        } else if (recyclerView.containsFoot(customFooter)) {
            recyclerView.removeFooter(customFooter);
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    private List processPage(PageBase<T> pageBase) {
        // onPageLoaded sees each raw page before it is merged.
        onPageLoaded(pageBase);
        // Pages fetched for load-more are appended, and an empty or null page adds nothing. Any
        // other page, such as the first one or a page after refresh, replaces data2.
        if (loadingMore && data2 != null) {
            if (!CollectionUtils2.isEmpty(pageBase.getData())) {
                data2.addAll(pageBase.getData());
            }
        } else {
            data2 = pageBase.getData();
        }
        return transform(data2);
    }

    @Override
    public final void processError() {
        // A failure is always published as an error state with hasMore false. A failed load-more
        // only clears the flag and keeps the current list; other failures go to the parent's error
        // handling.
        loadStateSubject.onNext(new PageViewModel.PageState(false, true));
        if (loadingMore) {
            loadingMore = false;
        } else {
            super.processError();
        }
    }

    @Override
    public boolean isPageEmpty() {
        return CollectionUtils2.isEmpty(data2);
    }

    public void onAddRequested() {
        // Needs a previous page that reports hasMore. loadingMore is set before loadStart so that
        // doLoad computes the next offset.
        if (mResource != null && ((PageBase)mResource).hasMore()) {
            loadingMore = true;
            loadStart(getRequestLoadType());
        }
    }

    /**
     * 重新加载时清除加载更多状态
     */
    @Override
    public void refresh() {
        // Clearing the flag first makes doLoad request offset 0 and makes processPage replace
        // data2 instead of appending.
        loadingMore = false;
        super.refresh();
    }

    public abstract Observable<? extends PageBase<T>> fetchPage(int offset, int pageSize, long timestamp, String keyword);

    /**
     * A hook that maps the accumulated items to the list the parent displays. By default it
     * returns them unchanged.
     */
    public List transform(List<T> list) {
        return list;
    }

    /**
     * 页面size
     *
     * @return pageSize
     */
    public abstract int getPageSize();

    public void onPageLoaded(PageBase<T> pageBase) {

    }

    public int createDataSource() {
        return 0;
    }

    @Override
    public final Observable<? extends PageBase<T>> doLoad(String s) {
        int i = 0;
        long j = 0;
        if (loadingMore && mResource != null) {
            i = ((PageBase)mResource).getPagingOffest() + ((PageBase)mResource).getPagingLimt();
            j = ((PageBase)mResource).timestamp;
        }
        return fetchPage(i, getPageSize(), j, s);
    }

    @Override
    public final HeaderFooterRcview getRecyclerView() {
        return recyclerView;
    }

    public final boolean isTablet() {
        return isTablet;
    }

    /**
     * Static bridge that lets LoadMoreClickListener reach the private onFooterErrorClick.
     */
    public static void onFooterClick(PagedListFragment fragment, View view) {
        fragment.onFooterErrorClick(view);
    }
}
