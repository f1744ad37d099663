/*
 * Shows one derivative-item card with a picture, title, notes, price and a struck-through original
 * price, and opens the item's web page when tapped. The owner builds it with an ImageLoader and
 * then calls setData. setData fills the views, hides the whole view for a null bean, wires a
 * throttled click stream on the container and logs a view event. A tap goes from that stream
 * through CartoonItemClickListener into dispatchContainerClick and handleContainerClick. Those
 * launch the redirect page and log a click with the same deal_id, movie_id and index keys as the
 * view event.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CartoonItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView descText;
    public RoundImageView image;
    public ImageLoader imageLoader;
    /**
     * Holds the last non-null bean given to setData; a null call hides the view but leaves this
     * field unchanged.
     */
    public MovieCartoonBean cartoon;
    public RelativeLayout container;
    public TextView titleText;
    public MoviePriceTextView originPriceText;
    public MoviePriceTextView priceText;

    /**
     * When PatchProxy.isSupport reports a replacement, the call goes to PatchProxy.accessDispatch
     * and the body is skipped, as in every method here. imageLoader must be stored before any
     * setData call because setData loads the picture through it.
     */
    public CartoonItemView(Context context, ImageLoader imageLoader) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, imageLoader}, this, changeQuickRedirect, 13010401)) {
            PatchProxy.accessDispatch(new Object[]{context, imageLoader}, this, changeQuickRedirect, 13010401);
            return;
        }
        this.imageLoader = imageLoader;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12520450)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12520450);
            return;
        }
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById lookups below search that layout.
        inflate(getContext(), R.layout.movie_item_single_derivative, this);
        this.container = (RelativeLayout) findViewById(R.id.movie_detail_cartoon_item_root);
        this.image = (RoundImageView) findViewById(R.id.movie_detail_cartoon_image);
        this.titleText = (TextView) findViewById(R.id.movie_detail_cartoon_title);
        this.descText = (TextView) findViewById(R.id.movie_detail_cartoon_desc);
        this.priceText = (MoviePriceTextView) findViewById(R.id.movie_detail_cartoon_money);
        this.originPriceText = (MoviePriceTextView) findViewById(R.id.movie_detail_cartoon_origin_money);
        // The strike-through flag is set once here; setData only switches this view between
        // visible and gone.
        this.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Rebinds all views from the bean on each call, so the same item view can be reused for
     * another item.
     */
    public final void setData(MovieCartoonBean movieCartoonBean) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonBean}, this, changeQuickRedirect, 7923874)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonBean}, this, changeQuickRedirect, 7923874);
        } else if (movieCartoonBean == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.cartoon = movieCartoonBean;
            TradeViewUtils.setTextOrGone(this.titleText, this.cartoon.title);
            TradeViewUtils.setTextOrGone(this.descText, this.cartoon.notes);
            this.priceText.setPriceText(String.valueOf(this.cartoon.price));
            this.originPriceText.setPriceText(String.valueOf(this.cartoon.originPrice));
            // The original price shows only when it is higher than the price: price 29 with
            // originPrice 39 shows it, while 29 with 29 or with 19 hides it.
            this.originPriceText.setVisibility(!(movieCartoonBean.originPrice <= movieCartoonBean.price) ? View.VISIBLE : View.GONE);
            this.image.setRadiusDp(6.0f);
            // The image URL is resized to 100 by 100 before loading, and the 6 dp corner radius is
            // applied first.
            this.imageLoader.advanceLoad(this.image, ImageUrlUtils.getResizedUrl(movieCartoonBean.dealImgUrl, 100, 100), new RequestOptions.Builder().build());
            // throttleFirst lets the first tap through and drops the rest within 400 ms, so taps
            // at 0, 150 and 450 ms reach the listener at 0 and 450 ms. The stream is bound to the
            // bean passed to this call.
            RxViews.clicks(this.container).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new CartoonItemClickListener(this, movieCartoonBean)).subscribe();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("deal_id", movieCartoonBean.id);
            hashMap.put("movie_id", movieCartoonBean.movieId);
            // The index key is always 0 for this single card, in both the view and the click
            // events.
            hashMap.put("index", 0);
            MovieStatistics.logView(getContext(), "b_movie_yv6rb1kv_mv", hashMap, getContext().getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * The intent is built with the application context but started from this view's context; the
     * click is logged after the launch.
     */
    private void handleContainerClick(MovieCartoonBean movieCartoonBean, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonBean, click}, this, changeQuickRedirect, 9034267)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonBean, click}, this, changeQuickRedirect, 9034267);
            return;
        }
        getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), movieCartoonBean.redirectUrl));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("deal_id", movieCartoonBean.id);
        hashMap.put("movie_id", movieCartoonBean.movieId);
        hashMap.put("index", 0);
        MovieStatistics.logClick(getContext(), "b_15mymuch", hashMap, getContext().getString(R.string.movie_order_detail_cid));
    }

    // Entry point used by CartoonItemClickListener.
    public static void dispatchContainerClick(CartoonItemView itemView, MovieCartoonBean movieCartoonBean, Void click) {
        itemView.handleContainerClick(movieCartoonBean, click);
    }
}
