/*
 * Shows a horizontal list of derivative items with a "more" button, backed by a
 * MovieDerivativeAdapter built from the list bean. setData hides the block when there is nothing
 * to show. Otherwise it builds a new adapter, sets up the RecyclerView and adds a throttled click
 * stream on the more button to the shared CompositeSubscription. dispatchMoreClick leads to
 * handleMoreClick, which opens the bean's redirect page and logs a click. onDetachedFromWindow
 * clears the subscriptions and releases the adapter, so the more button reacts again only after a
 * fresh setData.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieDerivativeAdapter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public final class CartoonListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView cartoonList;
    /**
     * Replaced by a new adapter on each setData; only the latest one is released on detach.
     */
    public MovieDerivativeAdapter adapter;
    public TextView moreButton;
    public CompositeSubscription subscriptions;
    public ImageLoader imageLoader;

    public CartoonListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1615487)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1615487);
            return;
        }
        // Created before initViews and cleared on detach. clear keeps it usable, so a later
        // setData can add new subscriptions.
        this.subscriptions = new CompositeSubscription();
        initViews();
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6786468)) {
            inflate(getContext(), R.layout.movie_block_order_derivative, this);
            this.moreButton = (TextView) super.findViewById(R.id.order_derivative_more_btn);
            this.cartoonList = (RecyclerView) super.findViewById(R.id.cartoon_list);
            // The image loader is obtained through ServiceLoaderFacade for this view's context
            // when the views are set up.
            this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6786468);
    }

    /**
     * Both the list and its data object must be present. If either is missing the whole block is
     * hidden and no click stream is added.
     */
    public final void setData(MovieCartoonListBean movieCartoonListBean) {
        if (!PatchProxy.isSupport(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, 15117581)) {
            // The null check comes first so getCartoonList and data are never read from a null
            // bean. Hiding on null data also ensures that handleMoreClick can read data later.
            if (movieCartoonListBean == null || ListUtils.isListEmpty(movieCartoonListBean.getCartoonList()) || movieCartoonListBean.data == null) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            this.adapter = new MovieDerivativeAdapter(getContext(), movieCartoonListBean);
            // Marks the RecyclerView's own size as independent of its adapter's contents, so item
            // changes do not force it to measure itself again.
            this.cartoonList.setHasFixedSize(true);
            this.cartoonList.setHorizontalScrollBarEnabled(false);
            // A horizontal LinearLayoutManager makes the items scroll sideways, and the horizontal
            // scrollbar above is turned off.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.cartoonList.setLayoutManager(linearLayoutManager);
            this.cartoonList.setAdapter(this.adapter);
            // The subscription goes into the composite so that detaching stops it. Taps are
            // throttled to the first one in each 400 ms window, as on the item cards.
            this.subscriptions.add(RxViews.clicks(this.moreButton).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new CartoonListAction(this, movieCartoonListBean)).subscribe());
        } else {
            PatchProxy.accessDispatch(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, 15117581);
        }
    }

    /**
     * movieCartoonListBean.data is non-null here because setData subscribes the click stream only
     * after checking it.
     */
    private void handleMoreClick(MovieCartoonListBean movieCartoonListBean, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonListBean, click}, this, changeQuickRedirect, 4966547)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonListBean, click}, this, changeQuickRedirect, 4966547);
            return;
        }
        getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), movieCartoonListBean.data.redirectUrl));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movieCartoonListBean.data.movieId);
        // This click is logged under the movie_order_detail_cid_new string, not the
        // movie_order_detail_cid used by the single item card.
        MovieStatistics.logClick(getContext(), "b_ior4ngrm", hashMap, getContext().getString(R.string.movie_order_detail_cid_new));
    }

    /**
     * Subscriptions are cleared and the adapter released before the superclass runs its own detach
     * handling; both are null-checked.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5435017)) {
            CompositeSubscription compositeSubscription = this.subscriptions;
            if (compositeSubscription != null) {
                compositeSubscription.clear();
            }
            MovieDerivativeAdapter movieDerivativeAdapter = this.adapter;
            if (movieDerivativeAdapter != null) {
                movieDerivativeAdapter.release();
            }
            super.onDetachedFromWindow();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5435017);
    }

    // Entry point used by CartoonListAction.
    public static void dispatchMoreClick(CartoonListView listView, MovieCartoonListBean movieCartoonListBean, Void click) {
        listView.handleMoreClick(movieCartoonListBean, click);
    }
}
