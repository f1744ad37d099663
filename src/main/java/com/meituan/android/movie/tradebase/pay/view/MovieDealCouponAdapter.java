/*
 * Lists coupons in a RecyclerView and turns taps on an unclaimed coupon's claim button into batch
 * ids on a PublishSubject, which couponClaims exposes. setCoupons replaces the whole list and
 * redraws every row. release completes the subject, after which no claim reaches subscribers.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The deal coupons of the pay page's deals block, in a row. Tapping a coupon not yet claimed
 * emits its batch id; a claimed one (status true) shows its claim button disabled.
 */
public class MovieDealCouponAdapter extends RecyclerView.Adapter<MovieDealCouponAdapter.CouponHolder> {
    private final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setCoupons. A list passed in is held by reference.
     */
    private List<MovieDealActivityModel.CouponsInfoBean> coupons = new ArrayList<>();
    /**
     * Being a PublishSubject, it gives each subscriber only the claims made after it subscribed.
     */
    private final PublishSubject<Long> claimSubject = PublishSubject.create();

    public MovieDealCouponAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** cinemaId is the page's cinema; the coupons are already that cinema's. */
    public void setCoupons(List<MovieDealActivityModel.CouponsInfoBean> coupons, long cinemaId) {
        // Null becomes an empty list, so binding and counting need no null checks. cinemaId is not
        // read here.
        this.coupons = coupons != null ? coupons : new ArrayList<>();
        notifyDataSetChanged();
    }

    public Observable<Long> couponClaims() {
        return claimSubject;
    }

    /**
     * Once completed, the subject ignores later onNext calls, so taps after release emit nothing.
     */
    public void release() {
        claimSubject.onCompleted();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(inflater.inflate(R.layout.movie_deal_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        MovieDealActivityModel.CouponsInfoBean coupon = coupons.get(position);
        holder.valueView.setText(coupon.valueForYuan);
        holder.ruleView.setText(coupon.useRule);
        // Claimed coupons get a disabled button. The click check below applies the same rule to
        // the coupon captured at bind time.
        holder.claimView.setEnabled(!coupon.status);
        // A new listener is set on every bind because holders are reused for other positions. Each
        // listener captures the coupon of the position it was bound for.
        holder.claimView.setOnClickListener(v -> {
            if (!coupon.status) {
                claimSubject.onNext(coupon.batchId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static final class CouponHolder extends RecyclerView.ViewHolder {
        final TextView valueView;
        final TextView ruleView;
        final View claimView;

        CouponHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.tv_price_number);
            ruleView = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            claimView = itemView.findViewById(R.id.btn_goto);
        }
    }
}
