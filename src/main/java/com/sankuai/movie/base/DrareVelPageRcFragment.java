/*
 * Drives a paged list inside the list fragment: each load asks the subclass's doLoadPage for one
 * page and either replaces or extends the stored item list. loadMore is the single entry for
 * fetching the next page, reached from the footer tap, from the PageableView next-page events, and
 * from the scroll listener when pre-loading is on. The isNextPageLoading flag is shared by doLoad,
 * formatData, onNext and processError: while it is set, the request offset moves past the previous
 * page, new items are appended, and a failure leaves the shown list in place. Every result or
 * failure is also pushed to loadResultEvents, which the PageableView subscribes to.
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
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel.PageState;
import com.drarevel.utils.PreLoadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.Subject;
import rx.subjects.PublishSubject;

/**
 * 分页Fragment 返回一般为RecyclerView.
 *
 * @param <T> 分页数据项类型
 */
public abstract class DrareVelPageRcFragment<T> extends DrareVelRxRcFragment<PageBase<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All items shown so far; a first load or a refresh replaces it with the page's list, and a
     * next-page load appends to it.
     */
    public List<T> mData;

    /**
     * Set by loadMore before the request starts and cleared in onNext or processError, so it is
     * true for exactly one next-page round trip.
     */
    public boolean isNextPageLoading = false;

    /**
     * Read once in onCreate; when false the scroll listener never starts a load.
     */
    public boolean isSupportPreLoad;

    public Subject<Void, Void> endEvents;
    /**
     * Receives one PageState per finished load: hasMore with no error on success, or false with an
     * error flag on failure.
     */
    public Subject<PageState, PageState> loadResultEvents;

    public TextView footerView;
    /**
     * Stays null when getLoadFinishView returns 0.
     */
    public View endView;

    public DrareVelPageRcFragment() {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and the rest of the body is skipped; every guarded method in this class
        // follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a089098baf03c3a425036b97d0aa601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a089098baf03c3a425036b97d0aa601");
            return;
        }
        // Created here, not in onCreateView, so they already exist when the view subscribes to
        // them.
        endEvents = PublishSubject.create();
        loadResultEvents = PublishSubject.create();
    }

    /**
     * 获取加载结束footer的view布局文件
     *
     * @return 布局资源id，为0时不添加加载结束footer
     */
    public int getLoadFinishView() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f89847168b45b68ac4bd91487f6f7760", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f89847168b45b68ac4bd91487f6f7760");
            return;
        }
        super.onCreate(savedInstanceState);
        isSupportPreLoad = PreLoadUtils.isSupportPreLoad(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "bb7f3168b71ffc14d9079826291a1327", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "bb7f3168b71ffc14d9079826291a1327");
        }
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against mRcView for its layout params but not attached, so the list decides
        // where the footer goes.
        footerView = (TextView) inflater.inflate(R.layout.footer_loadmore, mRcView, false);
        if (getLoadFinishView() != 0) {
            endView = inflater.inflate(getLoadFinishView(), mRcView, false);
        }
        // The footer starts out not clickable.
        footerView.setEnabled(false);
        footerView.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a199f9564402efe07e05cdf597d9b10c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a199f9564402efe07e05cdf597d9b10c");
                return;
            }
            loadMore();
        });

        // The PageableView watches mRcView and turns scroll position into next-page events.
        PageableView pageableView = new PageableView(mRcView);
        // The filter always returns true, so every next-page event reaches loadMore.
        addSubscription(pageableView.getLoadNextPageEvents(new Func1<Void, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "369ebf779b055720c32a9a5bc18bf8d1", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "369ebf779b055720c32a9a5bc18bf8d1");
                }
                return true;
            }
        }).subscribe(SubscriberWrapper.fromAction(new Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "27a28ae9f2e68215d0f56cb3649a9180", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "27a28ae9f2e68215d0f56cb3649a9180");
                    return;
                }
                loadMore();
            }
        })));

        // Ties the footer state in the PageableView to the PageStates pushed in onNext and
        // processError.
        addSubscription(pageableView.subscriptPageResult(loadResultEvents));
        //处理滚动到底的效果
        mRcView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "000ab4e6493e7e077276224556bc6937", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "000ab4e6493e7e077276224556bc6937");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                //滚动到距离底部3项以内时预加载下一页
                if (isSupportPreLoad
                        && mLayoutManager.getChildCount() > 0
                        && mLayoutManager.getChildCount() < mLayoutManager.getItemCount()
                        && mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 3
                        //下一页是否正在加载中
                        && !isNextPageLoading
                        ) {
                    // Example: with 20 items, more than 0 but fewer than 20 of them attached as
                    // children, and item 17 the last visible, 17 >= 20 - 3 holds, so the next page
                    // starts; the flag check keeps later scroll events from starting it again.
                    loadMore();
                }
            }
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "550355e7cb38f4d3362c2b87890f7adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "550355e7cb38f4d3362c2b87890f7adf");
            return;
        }
        super.onDestroyView();
        // Both views belong to the destroyed view hierarchy; onCreateView inflates new ones.
        footerView = null;
        endView = null;
    }

    @Override
    public void onNext(PageBase<T> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "54c75e3bbc45a5d4e8c84121b47a1281", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "54c75e3bbc45a5d4e8c84121b47a1281");
            return;
        }
        // The parent stores the page as mResource, which loadMore and doLoad read later.
        super.onNext(pageBase);
        loadResultEvents.onNext(new PageState(pageBase.hasMore(), false));
        // With more pages the end footer is removed, and on the last page it is added once; the
        // containsFoot checks stop it from being added twice.
        if (pageBase == null || pageBase.hasMore()) {
            if (mRcView.containsFoot(endView)) {
                mRcView.removeFooter(endView);
            }
        } else if (!mRcView.containsFoot(endView)) {
            mRcView.addFooter(endView);
        }
        // Cleared only after the parent has handled the page, so isNextPageLoading is still true
        // for everything super.onNext does.
        if (isNextPageLoading) {
            isNextPageLoading = false;
        }
    }

    /**
     * 加工需要返回的分页数据，如：在开头增加一些公共可变内容。
     *
     * @param pageBase 本次加载到的分页数据
     */
    public void preProcessingData(PageBase<T> pageBase) {

    }

    @Override
    public final List formatData(PageBase<T> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "06f87ff667d0a772f5334694ed3f1f2a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "06f87ff667d0a772f5334694ed3f1f2a");
        }
        // The hook runs before the page's list is stored, so changes it makes to the page's data
        // appear in mData.
        preProcessingData(pageBase);
        // Append only during a next-page load that already has items; an empty or null page then
        // leaves mData as it is.
        if (isNextPageLoading && mData != null) {
            if (!CollectionUtils.isEmpty(pageBase.getData())) {
                mData.addAll(pageBase.getData());
            }
        } else {
            // A first load or a refresh stores the page's own list, dropping older items.
            mData = pageBase.getData();
        }
        //需要在adapter传入数据前做数据进行处理的加上转换
        return formatData(mData);
    }

    public List formatData(List<T> list) {
        return list;
    }

    @Override
    public final Observable<? extends PageBase<T>> doLoad(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, this, changeQuickRedirect, false, "6658b5ef296c8793ce49743eb5546f87", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{scope}, this, changeQuickRedirect, false, "6658b5ef296c8793ce49743eb5546f87");
        }
        // A first load or a refresh asks for offset 0 with timestamp 0.
        int mOffset = 0;
        long timestamp = 0;
        if (isNextPageLoading && mResource != null) {
            // The next offset is the previous page's offset plus its limit: offset 20 with limit
            // 20 gives 40; the previous page's timestamp goes along with the request.
            mOffset = mResource.getPagingOffest() + mResource.getPagingLimt();
            timestamp = mResource.timestamp;
        }
        return doLoadPage(mOffset, getPagingLimit(), timestamp, scope);
    }

    public abstract Observable<? extends PageBase<T>> doLoadPage(int mOffset, int mLimit, long timestamp, String scope);

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eca87c1b92e63bc9838b42c8830ec152", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eca87c1b92e63bc9838b42c8830ec152");
            return;
        }
        // Clearing the flag first makes doLoad ask for offset 0 and formatData replace mData.
        isNextPageLoading = false;
        super.refresh();
    }

    public void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4807a8e57a084e47ace3895c05b37ccc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4807a8e57a084e47ace3895c05b37ccc");
            return;
        }
        // No request is made before the first page arrives or after a page that reports no more
        // data.
        if (mResource != null && mResource.hasMore()) {
            isNextPageLoading = true;
            // With the default load type of force_network this cancels any request still running
            // in the parent's loadStart.
            loadStart(getRequestLoadType());
        }
    }

    @Override
    public void processError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43bb7f6ae97c6f1c857c2e5109d793a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43bb7f6ae97c6f1c857c2e5109d793a0");
            return;
        }
        // The list view hears about every failure, whether it came from a first load or a next
        // page.
        loadResultEvents.onNext(new PageState(false, true));
        // A failed next page keeps the list already shown instead of the parent's error handling.
        if (isNextPageLoading) {
            isNextPageLoading = false;
            return;
        }
        super.processError();
    }

    /**
     * 是否支持预加载。
     *
     * @return 支持预加载时为true
     */
    public boolean isSupportPreLoad() {
        return isSupportPreLoad;
    }

    @Override
    public HeaderFooterRcview getRcView() {
        return mRcView;
    }

    public abstract int getPagingLimit();

    @Override
    public boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3236da70d80b3fa7d8072b0b6011eb25", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3236da70d80b3fa7d8072b0b6011eb25");
        }
        // Emptiness is judged by the accumulated items, not by whether a page object exists.
        return CollectionUtils.isEmpty(mData);
    }

}
