/*
 * Shows a horizontally scrolling list of cartoon items under a title row, or hides itself when
 * there is nothing to show. Each constructor inflates the layout and caches the title text, the
 * title root and the RecyclerView. bindData then fills the title, gives the list a horizontal
 * LinearLayoutManager and attaches the caller's adapter. titleClicks and adapterClicks expose
 * title taps and item taps as observables. adapterClicks reads the adapter stored by bindData, so
 * calling it before a bind that found cartoons yields an empty stream.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieDerivativeAdapter;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderDerivativeBlock extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public View titleRoot;
    public RecyclerView cartoonList;
    /**
     * Written only by bindData when the bean has cartoons. A bind that hides the block leaves it
     * unchanged, so it keeps whatever adapter an earlier bind stored.
     */
    public MovieDerivativeAdapter adapter;

    public MovieOrderDerivativeBlock(Context context) {
        super(context);
        
        // When PatchProxy.isSupport reports a dispatch for this constructor, accessDispatch runs
        // instead and initViews is skipped, so the view fields stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "22ba59ebe08f18be3a1c2638aab2a7b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "22ba59ebe08f18be3a1c2638aab2a7b9");
            return;
        }
        initViews();
    }

    public MovieOrderDerivativeBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c9f1dae6577fd07061bb3ccdfd202699", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c9f1dae6577fd07061bb3ccdfd202699");
            return;
        }
        initViews();
    }

    public MovieOrderDerivativeBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a8593be169d2a868be954aa0a4647a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a8593be169d2a868be954aa0a4647a79");
            return;
        }
        initViews();
    }

    private void initViews() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f67b78453ba0a50a91f6dcb6b9e6ed3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f67b78453ba0a50a91f6dcb6b9e6ed3b");
            return;
        }
        // Inflating with this block as the root adds the layout's views as children, so the
        // findViewById lookups below search inside this block.
        inflate(getContext(), R.layout.movie_block_order_derivative, this);
        titleView = (TextView) super.findViewById(R.id.block_title);
        titleRoot = super.findViewById(R.id.movie_order_block_title_root);
        cartoonList = (RecyclerView) super.findViewById(R.id.cartoon_list);
    }

    public final void bindData(MovieCartoonListBean cartoonListBean, MovieDerivativeAdapter adapter) {
        
        if (PatchProxy.isSupport(new Object[]{cartoonListBean, adapter}, this, changeQuickRedirect, false, "1cfae5768b9480a1ea1cb8a5099f313a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartoonListBean, adapter}, this, changeQuickRedirect, false, "1cfae5768b9480a1ea1cb8a5099f313a");
            return;
        }
        // A null bean, or a cartoon list that ListUtils.isListEmpty reports as empty, hides the
        // block and returns before the adapter field or the RecyclerView is touched.
        if (cartoonListBean == null || ListUtils.isListEmpty(cartoonListBean.getCartoonList())) {
            setVisibility(GONE);
            return;
        }
        this.adapter = adapter;
        setVisibility(VISIBLE);
        // block_more is looked up inside titleRoot rather than the whole block, and it is made
        // visible on each bind that shows the block.
        View mTitleIv = titleRoot.findViewById(R.id.block_more);
        mTitleIv.setVisibility(VISIBLE);
        // The title text comes from CopywriterProvider for this context, keyed by the string
        // resource, and TradeViewUtils.setTextOrGone applies it to titleView.
        TradeViewUtils.setTextOrGone(titleView, CopywriterProvider.get(getContext()).getText(R.string.movie_derivative_block_title));
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's contents do not
        // change the list's own size.
        cartoonList.setHasFixedSize(true);
        cartoonList.setHorizontalScrollBarEnabled(false);
        // A new horizontal LinearLayoutManager is built on every bind that shows the block,
        // replacing the earlier one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cartoonList.setLayoutManager(linearLayoutManager);
        cartoonList.setAdapter(adapter);

    }

    public final Observable<Void> titleClicks() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4aa781f22a1383eee2fdc8aecb6b752e", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4aa781f22a1383eee2fdc8aecb6b752e");
        }
        // throttleFirst lets the first click through and drops further clicks for 400 ms. For
        // example, taps at 0, 150 and 450 ms emit at 0 and 450 only.
        return RxViews.clicks(titleRoot).throttleFirst(400, TimeUnit.MILLISECONDS);
    }

    public final Observable<OrderDetailPresenter.DerivativeParams> adapterClicks() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "246d228756a663639e198824d310b4f7", 4611686018427387904L)) {
            return (Observable<OrderDetailPresenter.DerivativeParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "246d228756a663639e198824d310b4f7");
        }
        if (adapter == null) {
            // With no adapter stored, the returned Observable completes at once without emitting.
            return Observable.empty();
        }
        // The stream is chosen when this is called, so a later bindData with another adapter does
        // not redirect it. Unlike titleClicks, no throttle is added here.
        return adapter.dealClickSubject;
    }
}
