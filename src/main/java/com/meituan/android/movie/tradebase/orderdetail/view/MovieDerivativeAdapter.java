/*
 * Shows the order's derivative deals from cartoonList.data.deals as cards with a cover image, a
 * title, a sale price and a struck-through original price, and opens a deal's page when its card
 * is tapped. Binding wires each card's click stream: DerivativeClickMapper turns a click into
 * DerivativeParams for the bound bean and position, and DerivativeClickAction passes them to
 * handleDealClick. That method starts the web page, emits on dealClickSubject and logs the click.
 * All click subscriptions live in one CompositeSubscription that release() tears down, so release
 * belongs at the end of the adapter's use.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import android.graphics.Paint;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class MovieDerivativeAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the cards; getItemCount and bind both treat a null bean, null data or an empty
     * deals list as no items.
     */
    public MovieCartoonListBean cartoonList;
    public Context context;
    /**
     * Receives each clicked deal's params after its page is started; a PublishSubject keeps no
     * replay, so only subscribers present at click time see it.
     */
    public PublishSubject<OrderDetailPresenter.DerivativeParams> dealClickSubject;
    public IEnvironment environment;
    public ImageLoader imageLoader;
    /**
     * Holds every card's click subscription; bind swaps a holder's old one out, and release
     * unsubscribes them all at once.
     */
    public CompositeSubscription subscriptions;

    /**
     * Caches one card's views plus the click subscription made by its latest bind.
     */
    static final class DerivativeViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView coverImage;
        public TextView descriptionView;
        public MoviePriceTextView realPriceView;
        public MoviePriceTextView cinemaPriceView;
        /**
         * Kept so the next bind of this holder can remove the old subscription from the adapter's
         * composite before adding a new one.
         */
        public Subscription clickSubscription;

        public DerivativeViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8535903)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8535903);
                return;
            }
            this.coverImage = (RoundImageView) view.findViewById(R.id.derivative_img);
            this.coverImage.setRadiusDp(6.0f);
            this.descriptionView = (TextView) view.findViewById(R.id.derivative_img_dsc);
            this.realPriceView = (MoviePriceTextView) view.findViewById(R.id.derivative_real_price);
            this.cinemaPriceView = (MoviePriceTextView) view.findViewById(R.id.derivative_cinema_price);
            // Strikes through the original price, which is shown only when it exceeds the sale
            // price.
            this.cinemaPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDerivativeViewHolder((DerivativeViewHolder) viewHolder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDerivativeViewHolder(viewGroup, i);
    }

    public MovieDerivativeAdapter(Context context2, MovieCartoonListBean movieCartoonListBean) {
        Object[] objArr = {context2, movieCartoonListBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and the rest of the body is skipped; the other methods that open with
        // this check behave the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3188020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3188020);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        // Only the application context is kept, so the adapter holds no reference to the calling
        // activity; this is why handleDealClick has to add FLAG_ACTIVITY_NEW_TASK.
        this.context = context2.getApplicationContext();
        this.cartoonList = movieCartoonListBean;
        this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        this.dealClickSubject = PublishSubject.create();
        this.environment = ServiceLoaderFacade.load(context2, IEnvironment.class);
    }

    private DerivativeViewHolder createDerivativeViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6439508)) {
            return (DerivativeViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6439508);
        }
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout's root params are honoured.
        return new DerivativeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_item_order_detail_derivative, viewGroup, false));
    }

    private void bindDerivativeViewHolder(DerivativeViewHolder derivativeViewHolder, int i) {
        Object[] objArr = {derivativeViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4329413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4329413);
            return;
        }
        // The holder's live adapter position is used rather than the passed index; it is -1 while
        // the holder is tied to no item, and then nothing is bound and the holder keeps its old
        // content.
        int adapterPosition = derivativeViewHolder.getAdapterPosition();
        if (adapterPosition != -1 && this.context != null && this.cartoonList != null && this.cartoonList.data != null && !ListUtils.isListEmpty(this.cartoonList.data.deals)) {
            List<MovieCartoonBean> list = this.cartoonList.data.deals;
            // Skips the bind when the position falls outside the current deals list.
            if (ListUtils2.isValidIndex(list, adapterPosition)) {
                MovieCartoonBean movieCartoonBean = list.get(adapterPosition);
                derivativeViewHolder.cinemaPriceView.setPriceText(NumberUtils.formatDouble(movieCartoonBean.originPrice));
                derivativeViewHolder.realPriceView.setPriceText(NumberUtils.formatDouble(movieCartoonBean.price));
                // Example: originPrice 39.9 and price 29.9 shows the struck-through price; equal
                // prices, or a higher sale price, hide it.
                derivativeViewHolder.cinemaPriceView.setVisibility(movieCartoonBean.originPrice <= movieCartoonBean.price ? View.GONE : View.VISIBLE);
                TradeViewUtils.setTextOrGone(derivativeViewHolder.descriptionView, movieCartoonBean.title);
                // The cover URL is requested resized to 100 by 100 through ImageUrlUtils before
                // the loader fetches it.
                this.imageLoader.load(derivativeViewHolder.coverImage, ImageUrlUtils.getResizedUrl(movieCartoonBean.dealImgUrl, 100, 100));
                // Bean and position are captured now, so a click reports the item as it was at
                // bind time. Each bind replaces the holder's previous subscription, and release
                // drops the rest.
                if (derivativeViewHolder.clickSubscription != null) {
                    this.subscriptions.remove(derivativeViewHolder.clickSubscription);
                }
                // doOnNext does the real work and subscribe() only starts the stream; both
                // subscribeOn and observeOn keep click handling on the main thread, which
                // startActivity and view work need.
                derivativeViewHolder.clickSubscription = RxViews.clicks(derivativeViewHolder.itemView).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new DerivativeClickMapper(movieCartoonBean, adapterPosition)).doOnNext(new DerivativeClickAction(this, adapterPosition)).subscribe();
                this.subscriptions.add(derivativeViewHolder.clickSubscription);
                // Runs on every bind because a card's padding depends on whether it is now first,
                // last or in between.
                applyItemPadding(derivativeViewHolder, adapterPosition);
                // An exposure event carrying the deal id, movie id and index is logged on each
                // successful bind, so a card scrolled back into view is logged again.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("deal_id", movieCartoonBean.id);
                hashMap.put("movie_id", movieCartoonBean.movieId);
                hashMap.put("index", Integer.valueOf(adapterPosition));
                MovieStatistics.logView(this.context, "b_movie_yv6rb1kv_mv", hashMap, this.context.getString(R.string.movie_order_detail_cid));
            }
        }
    }

    /**
     * Copies redirectUrl out of the bean so handleDealClick can open it directly; the Void click
     * value carries no data.
     */
    private static OrderDetailPresenter.DerivativeParams createDerivativeParams(MovieCartoonBean movieCartoonBean, int i, Void r3) {
        Object[] objArr = {movieCartoonBean, Integer.valueOf(i), r3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12593123)) {
            return (OrderDetailPresenter.DerivativeParams) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12593123);
        }
        OrderDetailPresenter.DerivativeParams derivativeParams = new OrderDetailPresenter.DerivativeParams();
        derivativeParams.movieCartoonBean = movieCartoonBean;
        derivativeParams.position = i;
        derivativeParams.redirectUrl = movieCartoonBean.redirectUrl;
        return derivativeParams;
    }

    /**
     * Receives the position captured at bind time, not the card's current one, for the click log.
     */
    private void handleDealClick(int i, OrderDetailPresenter.DerivativeParams derivativeParams) {
        Object[] objArr = {Integer.valueOf(i), derivativeParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11717153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11717153);
            return;
        }
        Intent webPageIntent2 = MovieRouter.webPageIntent2(this.context, derivativeParams.redirectUrl);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        webPageIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(webPageIntent2);
        // Listeners are told only after startActivity returns; if starting the page throws, no
        // event is emitted and no click is logged.
        this.dealClickSubject.onNext(derivativeParams);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("deal_id", derivativeParams.movieCartoonBean.id);
        hashMap.put("movie_id", derivativeParams.movieCartoonBean.movieId);
        hashMap.put("index", Integer.valueOf(i));
        MovieStatistics.logClick(this.context, "b_15mymuch", hashMap, this.context.getString(R.string.movie_order_detail_cid));
    }

    private void applyItemPadding(DerivativeViewHolder derivativeViewHolder, int i) {
        Object[] objArr = {derivativeViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9324439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9324439);
            return;
        }
        // The outer edge gap is 0 when the environment's channel id is 1 and 15dp otherwise; inner
        // cards get an 8dp left gap.
        int dpToPx = this.environment.getChannelId() == 1 ? TradeViewUtils.dpToPx(this.context, 0.0f) : TradeViewUtils.dpToPx(this.context, 15.0f);
        int dpToPx2 = TradeViewUtils.dpToPx(this.context, 8.0f);
        // Example with three cards: card 0 gets the edge gap on the left, card 2 gets 8dp left and
        // the edge gap on the right, and card 1 gets 8dp left only. A lone card matches the first
        // branch and gets no right gap.
        if (i == 0) {
            derivativeViewHolder.itemView.setPadding(dpToPx, 0, 0, 0);
        } else if (i == getItemCount() - 1) {
            derivativeViewHolder.itemView.setPadding(dpToPx2, 0, dpToPx, 0);
        } else {
            derivativeViewHolder.itemView.setPadding(dpToPx2, 0, 0, 0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4068621)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4068621)).intValue();
        }
        // Returns 0 for a missing bean, missing data, or a null or empty deals list; otherwise the
        // list's size.
        if (this.cartoonList == null || this.cartoonList.data == null || ListUtils.isListEmpty(this.cartoonList.data.deals)) {
            return 0;
        }
        return this.cartoonList.data.deals.size();
    }

    /**
     * After the composite is unsubscribed, RxJava unsubscribes any subscription added later
     * straight away, so cards bound after this no longer respond to clicks.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7841652)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7841652);
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * Static bridge that lets DerivativeClickMapper reach the private createDerivativeParams.
     */
    public static OrderDetailPresenter.DerivativeParams mapDealClick(MovieCartoonBean movieCartoonBean, int i, Void v) {
        return createDerivativeParams(movieCartoonBean, i, v);
    }

    /**
     * Static bridge that lets DerivativeClickAction run the private handleDealClick on the given
     * adapter.
     */
    public static void dispatchDealClick(MovieDerivativeAdapter adapter, int i, OrderDetailPresenter.DerivativeParams derivativeParams) {
        adapter.handleDealClick(i, derivativeParams);
    }
}
