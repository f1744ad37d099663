/*
 * Provides a filter panel holding one vertical list, leaving subclasses to supply the adapter, the
 * option list of a group and the subscription that reacts to choices. initViews creates the list,
 * the adapter and a PublishSubject before calling createSubscription, and updateItems fills the
 * list and marks the current choice. A click travels from the adapter through SelectForwarder and
 * dispatchSelection to emitSelection, which publishes the option and its position as a Pair. The
 * subscription is ended when the view is detached from the window.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.FilterBaseAdapter;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 单列表筛选View
 */
public abstract class SingleRecyclerFilterView<ItemVO, SubItemVO> extends BaseFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    /**
     * Created by createAdapter the first time initViews runs and reused if initViews runs again.
     */
    public FilterBaseAdapter<SubItemVO, ? extends RecyclerView.ViewHolder> adapter;
    /**
     * Carries each non-null clicked option paired with its position; it exists before
     * createSubscription runs.
     */
    public PublishSubject<Pair<SubItemVO, Integer>> selectSubject;
    /**
     * Whatever createSubscription returned; ended in onDetachedFromWindow.
     */
    public Subscription subscription;
    public Action1<SubItemVO> selectListener;

    public SingleRecyclerFilterView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 714905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 714905);
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_single_recyclerview;
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2548647)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2548647);
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Keeps an adapter that already exists instead of creating a second one.
        if (this.adapter == null) {
            this.adapter = createAdapter(getContext());
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        // The subject is created before createSubscription so a subclass can attach its
        // subscription to it there; an existing subject is kept.
        if (this.selectSubject == null) {
            this.selectSubject = PublishSubject.create();
        }
        this.subscription = createSubscription();
    }

    public void setShowCount(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15895549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15895549);
            return;
        }
        // Passes the flag straight to the adapter's setEnabled; needs the adapter that initViews
        // creates.
        this.adapter.setEnabled(z);
    }

    public void setSelectListener(Action1<SubItemVO> action1) {
        this.selectListener = action1;
    }

    /**
     * Hides the view when the group is null or yields no options. Otherwise it loads the options,
     * finds the given current choice among them, scrolls to it, marks it selected and shows the
     * view; getSubItems runs twice on that path, once to test and once to load.
     */
    public final void updateItems(ItemVO itemvo, SubItemVO subitemvo) {
        Object[] objArr = {itemvo, subitemvo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14600527)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14600527);
        } else if (itemvo == null || ListUtils.isListEmpty(getSubItems(itemvo))) {
            setVisibility(View.GONE);
        } else {
            List<SubItemVO> subItems = getSubItems(itemvo);
            this.adapter.setItems(subItems);
            int indexOfItem = this.adapter.indexOfItem(subitemvo);
            this.recyclerView.scrollToPosition(indexOfItem);
            this.adapter.setSelectedPosition(indexOfItem);
            // A fresh SelectForwarder replaces the click listener on every update, so clicks route
            // to this view.
            this.adapter.setItemClickListener(new SelectForwarder(this));
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null option is dropped without emitting; otherwise observers receive the option and its
     * position together.
     */
    private void emitSelection(SubItemVO subitemvo, int i) {
        Object[] objArr = {subitemvo, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4970544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4970544);
        } else if (subitemvo != null) {
            this.selectSubject.onNext(new Pair<>(subitemvo, Integer.valueOf(i)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15088870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15088870);
            return;
        }
        // Super runs first; then the subscription from initViews is ended unless it is missing or
        // already ended.
        super.onDetachedFromWindow();
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    public abstract FilterBaseAdapter<SubItemVO, ? extends RecyclerView.ViewHolder> createAdapter(Context context);

    public abstract Subscription createSubscription();

    public abstract List<SubItemVO> getSubItems(ItemVO itemvo);

    // Lets SelectForwarder reach the private emitSelection.
    public static void dispatchSelection(SingleRecyclerFilterView singleRecyclerFilterView, Object obj, int i) {
        singleRecyclerFilterView.emitSelection(obj, i);
    }
}
