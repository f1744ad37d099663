/*
 * Lists an order's available coupons as MovieCouponItemView rows and turns a tap on a row into a
 * new list of chosen coupons, which it pushes through couponSubject and exposes by fetchOrder.
 * setCoupons records the coupons already chosen and rebuilds selectedCodes. setData then supplies
 * the available items, and bindItemView draws a row as selected when its code is in selectedCodes.
 * bizType decides both the analytics event logged as each row binds and the couponBiz value set on
 * emitted coupons. Rows stop their countdown when they leave the window.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.pay.view2.MovieCouponItemView;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class CouponListAdapter extends RecyclerAdapter implements OrderSource<List<MovieDrarevelCoupon>> {

    /**
     * These tag labels serve only as keys into tagColors, which the constructor fills with one hex
     * color per label.
     */
    private static final String COUPON_TAG_PRICE = "代金券";
    private static final String COUPON_TAG_FIXED_PRICE = "一口价";
    private static final String COUPON_TAG_DISCOUNT = "折扣券";
    private static final String COUPON_TAG_EXCHANGE = "兑换券";

	private static final String EVENT_PRICE_COUPON_ITEM = "b_movie_hha8ygn8_mv";
	private static final String EVENT_EXCHANGE_COUPON_ITEM = "b_movie_15gkg4lk_mv";
	private static final String EVENT_DISCOUNT_COUPON_ITEM = "b_movie_cjer2sft_mv";

    public Context context;

    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject = PublishSubject.create();
    public Action1<String> messageCallback;

    public Map<String, String> tagColors;
    /**
     * Codes of the chosen coupons, used by bindItemView to draw the selected state, so it must be
     * rebuilt whenever coupons changes.
     */
    public Set<String> selectedCodes = new TreeSet<>();
    public List<MovieDrarevelCoupon> coupons;

    public int bizType;
    public long cinemaId;
    public long movieId;

    /**
     * bizType is read on every bind: 1 and 2 each pick their own event and couponBiz, and any
     * other value takes the third branch.
     */
    public CouponListAdapter(Context context, Action1<String> action1, int bizType) {
		super(context);
        tagColors = new HashMap<>();
        this.context = context;
        this.messageCallback = action1;
        this.bizType = bizType;

        tagColors.put(COUPON_TAG_PRICE, "#FF6B46");
        tagColors.put(COUPON_TAG_FIXED_PRICE, "#4696FF");
        tagColors.put(COUPON_TAG_DISCOUNT, "#A454DE");
        tagColors.put(COUPON_TAG_EXCHANGE, "#F03D37");
    }

    /**
     * Records the ids that bindItemView puts into every row's analytics params, then hands the
     * items to the base adapter.
     */
    public final void setData(long cinemaId, long movieId, List<MovieCouponItemBean> data) {
        this.cinemaId = cinemaId;
        this.movieId = movieId;

        setData(data);
    }

    public final void setCoupons(List<MovieDrarevelCoupon> coupons) {
        this.coupons = coupons;
        refreshSelectedCodes();
    }

    private void refreshSelectedCodes() {
        // Replacing null with an empty list keeps both the loop below and the tap handler's loop
        // over coupons from failing.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }

        selectedCodes.clear();
        for (MovieDrarevelCoupon coupon : coupons) {
            selectedCodes.add(coupon.code);
        }
    }


    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        return new MovieCouponItemView(parent.getContext());
    }


    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        // A null item hides the row instead of binding it, and visibility is set back explicitly
        // because holders are reused.
        MovieCouponItemBean item = (MovieCouponItemBean) getItem(position);
        if (item == null) {
            holder.getRootView().setVisibility(View.GONE);
            return;
        }
        holder.getRootView().setVisibility(View.VISIBLE);
        // Captured at bind time, so the tap handler toggles based on the state the row was drawn
        // with.
        final boolean selected = selectedCodes.contains(item.code);

		Map<String,Object> params = new HashMap<>();
		params.put("amount", item.codeValueDesc);
		params.put("cinemaid", cinemaId);
		params.put("movie_id", movieId);
		params.put("couponId", item.batchId);
		params.put("index", position);
		params.put("status", item.showUseful);
		params.put("type", item.type);

		String eventName;
		// Example: bizType 1 logs the first event, 2 the second, and 3 (or any other value) the
		// third.
		if (bizType == 1) {
			eventName = EVENT_PRICE_COUPON_ITEM;
		} else if (bizType == 2) {
			eventName = EVENT_EXCHANGE_COUPON_ITEM;
		} else {
			eventName = EVENT_DISCOUNT_COUPON_ITEM;
		}
        ((MovieCouponItemView) holder.getRootView()).bind(item, selected, tagColors, bizType, params, new Action1<MovieCouponItemBean>() {
            @Override
            public final void call(MovieCouponItemBean bean) {
                // An unusable coupon only reports its reason through messageCallback and emits
                // nothing.
                if (!bean.showUseful) {
                    messageCallback.call(bean.unUsefulReason);
                    return;
                }

                MovieDrarevelCoupon coupon = new MovieDrarevelCoupon(bean.code, bean.source, bean.preCodeFlag);

                // Builds the next selection from every chosen coupon except the tapped code, then
                // adds the tapped coupon only if it was not selected, so a tap toggles it.
                // Existing coupon objects are updated in place. Example with bizType 2 and chosen
                // codes A and B: tapping A emits [B] with couponBiz 2, and tapping C emits [A, B,
                // C], all set to 2.
                List<MovieDrarevelCoupon> list = new ArrayList<>();

                for(MovieDrarevelCoupon drarevelCoupon : coupons) {
                    if(!TextUtils.equals(drarevelCoupon.code,coupon.code)) {
                        if (bizType == 1) {
                            drarevelCoupon.couponBiz = 3;
                        } else if (bizType == 2) {
                            drarevelCoupon.couponBiz = 2;
                        } else {
                            drarevelCoupon.couponBiz = 1;
                        }
                        list.add(drarevelCoupon);
                    }
                }
                if(!selected){
                    if (bizType == 1) {
                        coupon.couponBiz = 3;
                    } else if (bizType == 2) {
                        coupon.couponBiz = 2;
                    } else {
                        coupon.couponBiz = 1;
                    }
                    list.add(coupon);
                }
                // Only emits the new list; coupons and selectedCodes stay as they were until
                // setCoupons is called again.
                couponSubject.onNext(list);
            }
        });
		// Logs a view event on every bind, including rebinds of a recycled row.
		MovieStatistics.logView(mContext, eventName, params, mContext.getString(R.string.confirmOrder));
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((ChainViewHolder) holder);
    }

    /**
     * Stops the row's countdown so it does not keep running while the view is off screen.
     */
    private void detachHolder(ChainViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getRootView() instanceof MovieCouponItemView) {
            ((MovieCouponItemView) holder.getRootView()).stopCountDown();
        }
    }


    /**
     * Returns the subject itself, and as a PublishSubject it delivers only the lists emitted after
     * subscription.
     */
    @Override
    public final Observable<List<MovieDrarevelCoupon>> fetchOrder() {
        return couponSubject;
    }

}
