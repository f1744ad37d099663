/*
 * Shows the coupons of an order detail page and lets the user claim the unclaimed ones. setData
 * keeps a non-empty list, and onBindViewHolder fills each CouponItemHolder by source type and logs
 * a view event; only unclaimed rows get a click listener. A click sends a draw request through
 * MovieDealService and keeps the item in mPendingCoupons until the request ends.
 * onCouponDrawSuccess or onCouponDrawFailure then updates the button, and refreshIfRecycled checks
 * that the holder still shows the item. onDestroy is meant to run when the host goes away, since
 * it cancels the requests held in mSubscriptions and empties the pending set.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.util.NetworkUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recycler adapter for the order-detail coupon list. Items are CouponItemInfo of source type 1
 * (owned) or 2 (unclaimed), and both kinds share the movie_order_coupon_item layout.
 */
public class MovieOrderDealCouponAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Read by the PatchProxy guard at the top of each outer-class method; the nested holder class
     * has its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getItemViewType returns the literals 0 and 1 rather than these names, so any change to these
     * values must be made there too.
     */
    public static final int TYPE_MY_COUPON = 0;
    public static final int TYPE_UNCLAIMED_COUPON = 1;
    /**
     * Holds every draw request subscription, so onDestroy can cancel the requests still running.
     */
    public rx.subscriptions.CompositeSubscription mSubscriptions;
    public MovieDealService mMovieDealService;
    /**
     * Items whose draw request has been sent but has not yet succeeded or failed. onCouponClick
     * refuses an item found here, so a second tap before the reply sends no second request.
     */
    private final Set<CouponItemInfo> mPendingCoupons = new HashSet<>();

    public MovieOrderDealCouponAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped. Most methods in this class start with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c365347cc562d8c68e7503c63ad33e15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c365347cc562d8c68e7503c63ad33e15");
            return;
        }
        // If the guard above dispatches instead, neither field is assigned; onDestroy checks
        // mSubscriptions for null for that case.
        this.mSubscriptions = new rx.subscriptions.CompositeSubscription();
        // Uses the context field inherited from the base adapter, which is available only after
        // the super call.
        this.mMovieDealService = MovieDealService.create(this.mContext);
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter
    public void setData(List<Object> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b2d226d059d12f7d27b2b1d6e810a47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b2d226d059d12f7d27b2b1d6e810a47");
        } else if (list != null && list.size() != 0) {
            super.setData(list);
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "958908a9d7bde116a8350aded252a91d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "958908a9d7bde116a8350aded252a91d");
        }
        // Only owned coupons (source type 1) yield TYPE_MY_COUPON. Null items and every other type
        // fall to TYPE_UNCLAIMED_COUPON.
        return (getItem(i) == null || ((CouponItemInfo) getItem(i)).couponSourceType != 1) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1396c79a7a1fa869cc393e05b6199b8", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1396c79a7a1fa869cc393e05b6199b8");
        }
        // The view type is ignored and every row inflates the same layout, so the casts to
        // CouponItemHolder in onBindViewHolder hold for both kinds.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_order_coupon_item, viewGroup, false);
        return new CouponItemHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // These defaults stay empty for an item that is neither source type 1 nor 2, and the view
        // event below is still logged with an empty coupon_id and status.
        String str = "";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18a27be81f2be1834930bbc0de3a7d2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18a27be81f2be1834930bbc0de3a7d2a");
            return;
        }
        String str2 = str;
        String str3 = str2;
        if (getItem(i) == null) {
            return;
        }
        // Unclaimed coupon: its coupon_id is the activity id, and status 0 means it can still be
        // claimed.
        if (getItem(i) instanceof CouponItemInfo && ((CouponItemInfo) getItem(i)).couponSourceType == 2) {
            CouponItemInfo unclaimedCouponInfoItem = (CouponItemInfo) getItem(i);
            str2 = "get";
            str3 = String.valueOf(unclaimedCouponInfoItem.activityId);
            CouponItemHolder couponItemHolder = (CouponItemHolder) viewHolder;
            if (unclaimedCouponInfoItem.couponType == 1) {
                // Amounts appear to be stored in hundredths, so a couponAmountValue of 1500 shows
                // as 15.0. A couponType other than 1 or 2 sets neither the price nor the title.
                couponItemHolder.couponPrice.setPriceText(unclaimedCouponInfoItem.couponAmountValue / 100.0d);
                couponItemHolder.couponTitle.setText(unclaimedCouponInfoItem.minUsedDesc);
            } else if (unclaimedCouponInfoItem.couponType == 2) {
                couponItemHolder.couponPrice.setPriceText(unclaimedCouponInfoItem.limitPrice);
                couponItemHolder.couponTitle.setText("通兑券");
            }
            if (unclaimedCouponInfoItem.status == 0) {
                // The label switches between claim and claimed. The claimed color #4CF03D37 is the
                // same red in #AARRGGBB form with alpha 0x4C, about 30% opacity.
                setTextBtnAndColor(couponItemHolder, "领取", "#F03D37");
            } else {
                setTextBtnAndColor(couponItemHolder, "已领", "#4CF03D37");
            }
            // The id and the position i are captured at bind time, so the click log reports the
            // position this row had when it was last bound.
            final String couponId = str3;
            couponItemHolder.getBtn.setOnClickListener(view -> onCouponClick(this, unclaimedCouponInfoItem, couponItemHolder, couponId, i, "get", view));
        }
        // Owned coupon: its coupon_id is the batch id, and the button always shows the claimed
        // label, with no click listener set here.
        if (getItem(i) instanceof CouponItemInfo && ((CouponItemInfo) getItem(i)).couponSourceType == 1) {
            CouponItemInfo myCouponInfoItem = (CouponItemInfo) getItem(i);
            String valueOf = String.valueOf(myCouponInfoItem.batchId);
            CouponItemHolder couponItemHolder2 = (CouponItemHolder) viewHolder;
            if (myCouponInfoItem.couponType == 1) {
                couponItemHolder2.couponPrice.setPriceText(myCouponInfoItem.couponAmountValue / 100.0d);
                couponItemHolder2.couponTitle.setText(myCouponInfoItem.minUsedDesc);
            } else if (myCouponInfoItem.couponType == 2) {
                couponItemHolder2.couponPrice.setPriceText(myCouponInfoItem.priceLimit / 100.0d);
                couponItemHolder2.couponTitle.setText("通兑券");
            }
            setTextBtnAndColor(couponItemHolder2, "已领", "#4CF03D37");
            str2 = "got";
            str3 = valueOf;
        }
        // Runs on every bind, so scrolling a row back into view or a notifyDataSetChanged logs the
        // same coupon again.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("coupon_id", str3);
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("status", str2);
        MovieStatistics.logView(this.mContext, "b_movie_7jjt7o2a_mv", hashMap, this.mContext.getString(R.string.movie_order_detail_cid));
    }

    /**
     * Static and given the adapter explicitly; the bind lambda passes this. The str2 argument is
     * always "get" from that call site.
     */
    public static void onCouponClick(MovieOrderDealCouponAdapter adapter, CouponItemInfo unclaimedCouponInfoItem, CouponItemHolder couponItemHolder, String str, int i, String str2, View view) {
        Object[] objArr = {adapter, unclaimedCouponInfoItem, couponItemHolder, str, Integer.valueOf(i), str2, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "069ed4fa3e6a7e26e3cd0d305ed933a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "069ed4fa3e6a7e26e3cd0d305ed933a0");
        } else if (unclaimedCouponInfoItem.status != 0 || adapter.mPendingCoupons.contains(unclaimedCouponInfoItem)) {
            return;
        } else if (!NetworkUtils.isNetworkAvailable(adapter.mContext)) {
            // Without a network only a toast is shown; nothing is added to the pending set, so the
            // user can tap again later.
            ToastUtils.showToast(adapter.mContext, CopyWriterManager.getInstance(adapter.mContext).getText(R.string.movie_prompt_error_network));
        } else {
            // The success and failure callbacks update the holder captured at click time, and
            // rebind the list if that holder now shows another item.
            adapter.mPendingCoupons.add(unclaimedCouponInfoItem);
            // The item is added to the pending set before the request starts, so a tap that
            // arrives while the request runs is caught by the guard above.
            rx.Subscription subscription = adapter.mMovieDealService.drawCoupon(unclaimedCouponInfoItem.activityId, unclaimedCouponInfoItem.activityCode).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<Object>(info -> {
                adapter.mPendingCoupons.remove(unclaimedCouponInfoItem);
                // Marking the item itself as claimed makes later binds show the claimed label and
                // makes onCouponClick ignore further taps. On failure the status stays 0, so the
                // coupon can be retried.
                unclaimedCouponInfoItem.status = 1;
                onCouponDrawSuccess(adapter, couponItemHolder, (MovieDealCouponDrawInfo) info);
                refreshIfRecycled(adapter, couponItemHolder, unclaimedCouponInfoItem);
            }, th -> {
                adapter.mPendingCoupons.remove(unclaimedCouponInfoItem);
                onCouponDrawFailure(adapter, couponItemHolder, th);
                refreshIfRecycled(adapter, couponItemHolder, unclaimedCouponInfoItem);
            }));
            // The click is logged only when a request is actually sent.
            adapter.mSubscriptions.add(subscription);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("coupon_id", str);
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("click_type", str2);
            MovieStatistics.logClick(adapter.mContext, "b_movie_7jjt7o2a_mc", hashMap, adapter.mContext.getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * Shows a success toast and switches the button to the claimed label. The caller marks the
     * item itself as claimed.
     */
    public static void onCouponDrawSuccess(MovieOrderDealCouponAdapter adapter, CouponItemHolder couponItemHolder, MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] objArr = {adapter, couponItemHolder, movieDealCouponDrawInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ae9218950ab635c06347ac16640890a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ae9218950ab635c06347ac16640890a0");
            return;
        }
        ToastUtils.showToast(adapter.mContext, "领取成功");
        adapter.setTextBtnAndColor(couponItemHolder, "已领", "#4CF03D37");
    }

    public static void onCouponDrawFailure(MovieOrderDealCouponAdapter adapter, CouponItemHolder couponItemHolder, Throwable th) {
        Object[] objArr = {adapter, couponItemHolder, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8dea97e9a129a4fe9f3e37a1aff97d83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8dea97e9a129a4fe9f3e37a1aff97d83");
            return;
        }
        ToastUtils.showToast(adapter.mContext, "领取失败");
        // Restores the claim label and full red so the row looks claimable again.
        adapter.setTextBtnAndColor(couponItemHolder, "领取", "#F03D37");
    }

    private static void refreshIfRecycled(MovieOrderDealCouponAdapter adapter, CouponItemHolder holder, CouponItemInfo item) {
        // The holder's current position, or NO_POSITION when it no longer shows a data item.
        int position = holder.getAdapterPosition();
        // Compares by reference. For example, a tap at position 3 whose holder has since been
        // reused for position 7 gives getItem(7) != item, so the whole list rebinds and both rows
        // are redrawn from their data.
        if (position == RecyclerView.NO_POSITION || adapter.getItem(position) != item) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setTextBtnAndColor(CouponItemHolder couponItemHolder, String str, String str2) {
        Object[] objArr = {couponItemHolder, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "815b8baa578426590ce0352ca1e30421", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "815b8baa578426590ce0352ca1e30421");
            return;
        }
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on any
        // other form; every caller here passes a literal.
        couponItemHolder.getBtn.setTextColor(Color.parseColor(str2));
        couponItemHolder.getBtn.setText(str);
    }

    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af8d9a70c08ec684ae7e7bd80979e02e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af8d9a70c08ec684ae7e7bd80979e02e");
            return;
        }
        rx.subscriptions.CompositeSubscription subscriptions = this.mSubscriptions;
        // Cancelled requests never run their callbacks, so their pending entries would otherwise
        // never be removed.
        this.mPendingCoupons.clear();
        if (subscriptions == null) {
            return;
        }
        // clear unsubscribes every held request but leaves the composite usable, so later clicks
        // can still add to it.
        subscriptions.clear();
    }

    /**
     * Looks up the three row views once, when the row is created, so binds only set their text and
     * color.
     */
    public static class CouponItemHolder extends RecyclerView.ViewHolder {
        /**
         * Separate from the outer class's field; read only by this constructor's guard.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public MoviePriceTextView couponPrice;
        public TextView couponTitle;
        public TextView getBtn;

        public CouponItemHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee194fac8c8e584a6fe4752de609947f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee194fac8c8e584a6fe4752de609947f");
                return;
            }
            this.couponPrice = (MoviePriceTextView) view.findViewById(R.id.order_coupon_price);
            this.couponTitle = (TextView) view.findViewById(R.id.order_coupon_title);
            this.getBtn = (TextView) view.findViewById(R.id.order_coupon_btn);
        }
    }
}
