/*
 * Shows an order's derivative deals as cards, each with an image, a title, the current price and a
 * struck-through original price. Every card is read from the single MovieCartoonListBean held by
 * the adapter. getItemCount and onBindViewHolder both read data.deals, and a null bean, null data
 * or an empty list gives no cards. Each bind attaches a click stream to the card, and its handler
 * opens the deal's redirectUrl, publishes a DerivativeParams to clickDerivativeItemIntent
 * subscribers and logs a click; the bind itself logs a view. All click subscriptions share one
 * CompositeSubscription, which onAdapterDestory releases.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import android.content.Intent;
import android.graphics.Paint;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter over cartoonListBean.data.deals. A tap on an item opens its redirectUrl, emits a
 * DerivativeParams on mSubject and logs a click.
 */
public class MovieOrderDetailDerivativeAdapter extends RecyclerView.Adapter<MovieOrderDetailDerivativeAdapter.ViewHolder> {
    /**
     * Read at the start of every method below. When PatchProxy.isSupport accepts the call,
     * accessDispatch runs instead and the rest of the method's body is skipped; where the method
     * returns a value, accessDispatch's result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    /**
     * Read directly by getItemCount and onBindViewHolder; the adapter keeps no copy of its deals
     * list.
     */
    public MovieCartoonListBean cartoonListBean;
    /**
     * Holds the click subscription of each bound holder. onBindViewHolder swaps entries in and
     * out, and onAdapterDestory unsubscribes all of them at once.
     */
    public rx.subscriptions.CompositeSubscription mSubscriptionList;
    /**
     * The application context set in the constructor, used for dp conversion, starting the web
     * page and the statistics calls.
     */
    public Context context;
    /**
     * A PublishSubject, so a subscriber receives only clicks made after it subscribes, with no
     * replay.
     */
    public rx.subjects.PublishSubject<OrderDetailPresenter.DerivativeParams> mSubject;

    public MovieOrderDetailDerivativeAdapter(Context context, MovieCartoonListBean movieCartoonListBean, ImageLoader imageLoader) {
        Object[] args = {context, movieCartoonListBean, imageLoader};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9b6da9f1aa09e8f04911e7b59b8091c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9b6da9f1aa09e8f04911e7b59b8091c3");
            return;
        }
        this.mSubscriptionList = new rx.subscriptions.CompositeSubscription();
        // Stores the application context, not the caller's. A null context throws a
        // NullPointerException here.
        this.context = context.getApplicationContext();
        this.cartoonListBean = movieCartoonListBean;
        this.imageLoader = imageLoader;
        this.mSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * Maps one click on a card to the event for that deal. The event holds the bean and position
     * captured at bind time, plus the bean's redirectUrl copied into it. The Void click value is
     * unused.
     */
    public static OrderDetailPresenter.DerivativeParams _lambda$onBindViewHolder$793(MovieCartoonBean movieCartoonBean, int i, Void ignored) {
        Object[] args = {movieCartoonBean, Integer.valueOf(i), ignored};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0fdc36e53ca06665fc31048a16a61271", 4611686018427387904L)) {
            return (OrderDetailPresenter.DerivativeParams) PatchProxy.accessDispatch(args, null, redirect, true, "0fdc36e53ca06665fc31048a16a61271");
        }
        OrderDetailPresenter.DerivativeParams derivativeClickEvent = new OrderDetailPresenter.DerivativeParams();
        derivativeClickEvent.movieCartoonBean = movieCartoonBean;
        derivativeClickEvent.position = i;
        derivativeClickEvent.redirectUrl = movieCartoonBean.redirectUrl;
        return derivativeClickEvent;
    }

    /**
     * Click side effects, run in this order for each mapped event: open the web page for
     * redirectUrl, publish the event on mSubject, then log a click with the deal id, the movie id
     * and the position i.
     */
    public static void _lambda$onBindViewHolder$794(MovieOrderDetailDerivativeAdapter movieOrderDetailDerivativeAdapter, int i, OrderDetailPresenter.DerivativeParams derivativeClickEvent) {
        Object[] args = {movieOrderDetailDerivativeAdapter, Integer.valueOf(i), derivativeClickEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "62ca38a37a672ae15cb5a3bca78b2414", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "62ca38a37a672ae15cb5a3bca78b2414");
            return;
        }
        // started from the application context, so a new task is required
        movieOrderDetailDerivativeAdapter.context.startActivity(MovieRouter.webPageIntent2(movieOrderDetailDerivativeAdapter.context, derivativeClickEvent.redirectUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Subscribers to clickDerivativeItemIntent receive the event only after the page start has
        // been requested.
        movieOrderDetailDerivativeAdapter.mSubject.onNext(derivativeClickEvent);
        HashMap hashMap = new HashMap();
        hashMap.put("deal_id", derivativeClickEvent.movieCartoonBean.id);
        hashMap.put("movie_id", derivativeClickEvent.movieCartoonBean.movieId);
        // index is the zero-based adapter position captured at bind, so the third card logs 2.
        hashMap.put("index", Integer.valueOf(i));
        Context appContext = movieOrderDetailDerivativeAdapter.context;
        MovieStatistics.logClick(appContext, "b_15mymuch", hashMap, appContext.getString(R.string.movie_order_detail_cid));
    }

    /**
     * Exposes mSubject so callers can subscribe to card clicks. Events arrive on the main thread
     * because the click stream is observed there before onNext is called.
     */
    public rx.Observable<OrderDetailPresenter.DerivativeParams> clickDerivativeItemIntent() {
        return this.mSubject;
    }

    /**
     * Sets left padding on every card and right padding only on the last one. The first card gets
     * a 15dp left edge, inner cards get 23dp left as the gap to the previous card, and the last
     * card gets 23dp left and 15dp right. With a single card, position 0 matches the first branch,
     * so it gets only the 15dp left edge.
     */
    private void setItemSpace(ViewHolder viewHolder, int i) {
        Object[] args = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e93e7e94d8a64b110d4700d3e86516d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9e93e7e94d8a64b110d4700d3e86516d");
            return;
        }
        int edgeSpace = TradeViewUtils.dpToPx(this.context, 15.0f);
        int itemSpace = TradeViewUtils.dpToPx(this.context, 23.0f);
        if (i == 0) {
            viewHolder.itemView.setPadding(edgeSpace, 0, 0, 0);
        } else if (i == getItemCount() - 1) {
            viewHolder.itemView.setPadding(itemSpace, 0, edgeSpace, 0);
        } else {
            viewHolder.itemView.setPadding(itemSpace, 0, 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4a5db5c9124ca076281fe1577fd992a2", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(args, this, redirect, false, "4a5db5c9124ca076281fe1577fd992a2");
        }
        // Every position uses the same layout, so the view type i is ignored. The view is inflated
        // against the parent with attachToRoot false, because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_item_order_detail_derivative, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object[] args = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f44620c9efcbe0e2b649e5043a3269c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f44620c9efcbe0e2b649e5043a3269c1");
            return;
        }
        // Binds by the holder's current adapter position rather than the passed index. -1 means
        // the holder has no position, and nothing is bound.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition != -1 && this.context != null && this.cartoonListBean != null && this.cartoonListBean.data != null) {
            if (CollectionUtils2.isEmpty(this.cartoonListBean.data.deals)) {
                return;
            }
            List<MovieCartoonBean> list = this.cartoonListBean.data.deals;
            // isValidIndex stops a position that runs past the list, for example when deals shrank
            // after the position was taken.
            if (ListUtils2.isValidIndex(list, adapterPosition)) {
                MovieCartoonBean movieCartoonBean = list.get(adapterPosition);
                // Both prices go through NumberUtils.formatDouble before they are displayed.
                viewHolder.cinemaPrice.setPriceText(NumberUtils.formatDouble(movieCartoonBean.originPrice));
                viewHolder.realPrice.setPriceText(NumberUtils.formatDouble(movieCartoonBean.price));
                // The struck-through original price shows only when it
                // is above the real price; for example, 30 against 30 hides it.
                viewHolder.cinemaPrice.setVisibility(movieCartoonBean.originPrice <= movieCartoonBean.price ? View.GONE : View.VISIBLE);
                TradeViewUtils.setTextOrGone(viewHolder.derivativeImageDsc, movieCartoonBean.title);
                // The image URL is requested at 100 by 100 through ImageUrlUtils.getResizedUrl,
                // then loaded into the rounded image view.
                this.imageLoader.load(viewHolder.derivativeImage, ImageUrlUtils.getResizedUrl(movieCartoonBean.dealImgUrl, new int[]{100, 100}));
                // Each bind replaces the holder's previous click subscription in mSubscriptionList.
                // The remaining ones are released together by onAdapterDestory. The lambdas capture this bind's
                // bean and position.
                if (viewHolder.clickSubscription != null) {
                    this.mSubscriptionList.remove(viewHolder.clickSubscription);
                }
                // Both observing and subscribing happen on the main thread, so startActivity,
                // onNext and logging in the handler run there.
                viewHolder.clickSubscription = RxViews.clicks(viewHolder.itemView).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map((Void ignored) -> _lambda$onBindViewHolder$793(movieCartoonBean, adapterPosition, ignored))
                        .doOnNext((OrderDetailPresenter.DerivativeParams event) -> _lambda$onBindViewHolder$794(this, adapterPosition, event)).subscribe();
                this.mSubscriptionList.add(viewHolder.clickSubscription);
                // Padding is set on every bind because a recycled holder can move between the
                // first, middle and last positions.
                setItemSpace(viewHolder, adapterPosition);
                HashMap hashMap = new HashMap();
                hashMap.put("deal_id", movieCartoonBean.id);
                hashMap.put("movie_id", movieCartoonBean.movieId);
                hashMap.put("index", Integer.valueOf(adapterPosition));
                Context appContext = this.context;
                // Logs one view per bind, so a card that scrolls out and back, or is rebound after
                // a data change, is logged again.
                MovieStatistics.logView(appContext, "b_movie_yv6rb1kv_mv", hashMap, appContext.getString(R.string.movie_order_detail_cid));
            }
        }
    }

    /**
     * Unsubscribes every stored click subscription, after which the cards stop reacting to taps.
     * In RxJava 1 a CompositeSubscription stays unsubscribed, so any subscription a later bind
     * adds is unsubscribed as soon as it is added.
     */
    public void onAdapterDestory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b53633264eeff0efc29147c00b2adb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b53633264eeff0efc29147c00b2adb58");
            return;
        }
        rx.subscriptions.CompositeSubscription subscriptions = this.mSubscriptionList;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "72fe4c66af9d910c4ceb4190ec349e5e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "72fe4c66af9d910c4ceb4190ec349e5e")).intValue();
        }
        // A null bean or null data counts as zero items, and so does a null or empty deals list
        // through CollectionUtils2.isEmpty.
        if (this.cartoonListBean == null || this.cartoonListBean.data == null) {
            return 0;
        }
        if (CollectionUtils2.isEmpty(this.cartoonListBean.data.deals)) {
            return 0;
        }
        return this.cartoonListBean.data.deals.size();
    }

    /**
     * Caches the card's views once per inflated layout. It also keeps the current bind's click
     * subscription, so the next bind can remove it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView derivativeImage;
        public TextView derivativeImageDsc;
        public MoviePriceTextView cinemaPrice;
        public MoviePriceTextView realPrice;
        public rx.Subscription clickSubscription;

        public ViewHolder(View view) {
            super(view);
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "ba3719b9b085f050380846d2af1134b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "ba3719b9b085f050380846d2af1134b8");
                return;
            }
            this.derivativeImage = (RoundImageView) view.findViewById(R.id.derivative_img);
            // The image corners are rounded to 6dp once here, not on every bind.
            this.derivativeImage.setRadiusDp(6.0f);
            this.derivativeImageDsc = (TextView) view.findViewById(R.id.derivative_img_dsc);
            this.realPrice = (MoviePriceTextView) view.findViewById(R.id.derivative_real_price);
            this.cinemaPrice = (MoviePriceTextView) view.findViewById(R.id.derivative_cinema_price);
            // strike-through for the original price
            this.cinemaPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
