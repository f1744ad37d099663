/*
 * Shows the coupons on the order detail page and lets the user claim the ones that are still open.
 * onBindViewHolder fills the price, title and button of each row according to the item's source
 * type and logs a view event. For claimable items it attaches a CouponClickListener, which calls
 * back through dispatchCouponClick into onCouponClick. That method sends the draw request through
 * dealService and keeps the item in pendingCoupons until the answer arrives, then updates the
 * button through onDrawSuccess or onDrawFailed. Each request subscription is collected in
 * subscriptions, and clearSubscriptions drops them together with the pending set.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class CouponAdapter extends BaseRecyclerAdapter<CouponItemInfo, RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created from the adapter context in the constructor; its drawCoupon call is the only network
     * request this adapter makes.
     */
    public MovieDealService dealService;

    /**
     * Holds every running draw request so that clearSubscriptions can unsubscribe all of them in
     * one call.
     */
    public CompositeSubscription subscriptions;

    /**
     * Coupons whose draw request has been sent but not answered yet; onCouponClick ignores taps on
     * them, so a double tap sends one request. An entry is removed in both the success and the
     * error callback, and the whole set is emptied by clearSubscriptions.
     */
    private final Set<CouponItemInfo> pendingCoupons = new HashSet<>();

    public CouponAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports this call as supported, accessDispatch takes over and the body
        // below is skipped, leaving the fields unset; the same guard opens most methods in these
        // files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5050423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5050423);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealService = MovieDealService.create(this.mContext);
    }

    /**
     * Runs on the main thread when the draw request errors. It shows a failure snackbar and puts
     * the red claim label back on the button, so the user can tap again; the item's status stays
     * 0.
     */
    private void onDrawFailed(CouponViewHolder couponViewHolder, Throwable th) {
        Object[] objArr = {couponViewHolder, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7501290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7501290);
            return;
        }
        MovieSnackbarUtils.showSnackbar(this.mContext, "领取失败");
        updateButton(couponViewHolder, "领取", "#F03D37");
    }

    /**
     * These static bridges let CouponClickListener, DrawSuccessAction and DrawErrorAction reach
     * the private handlers from outside the class.
     */
    public static void dispatchCouponClick(CouponAdapter couponAdapter, CouponItemInfo couponItemInfo, CouponViewHolder couponViewHolder, String str, int i, String str2, View view) {
        couponAdapter.onCouponClick(couponItemInfo, couponViewHolder, str, i, str2, view);
    }

    public static void dispatchDrawSuccess(CouponAdapter couponAdapter, CouponViewHolder couponViewHolder, MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        couponAdapter.onDrawSuccess(couponViewHolder, movieDealCouponDrawInfo);
    }

    public static void dispatchDrawFailed(CouponAdapter couponAdapter, CouponViewHolder couponViewHolder, Throwable th) {
        couponAdapter.onDrawFailed(couponViewHolder, th);
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB, so "#4CF03D37" is the same red as "#F03D37"
     * with alpha 0x4C, about 30% opacity, used for the claimed state.
     */
    private void updateButton(CouponViewHolder couponViewHolder, String str, String str2) {
        Object[] objArr = {couponViewHolder, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9288638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9288638);
            return;
        }
        couponViewHolder.buttonView.setTextColor(Color.parseColor(str2));
        couponViewHolder.buttonView.setText(str);
    }

    /**
     * A null or empty list is ignored, so the adapter keeps showing what it had before; only a
     * non-empty list replaces the data.
     */
    @Override
    public final void setData(List<CouponItemInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15291913)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15291913);
        } else if (list == null || list.size() == 0) {
        } else {
            super.setData(list);
        }
    }

    /**
     * Returns 0 for items of source type 1 and 1 for everything else, null items included;
     * onCreateViewHolder inflates the same layout for both values.
     */
    @Override
    public final int getItemViewType(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect2, 4045826)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect2, 4045826)).intValue();
        }
        if (getItem(i) == null || getItem(i).couponSourceType != 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3013375)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3013375);
        }
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params from the XML.
        return new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_order_coupon_item, viewGroup, false));
    }

    /**
     * Positions whose item is null are left untouched. Every other bind logs a view event with
     * coupon_id, index and status: for source type 2 these are the activityId and "get", for
     * source type 1 the batchId and "got", and for any other source type both stay empty strings.
     * Rows of other source types keep whatever texts the holder showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder uVar, int i) {
        String str;
        String valueOf;
        Object[] objArr = {uVar, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5345984)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5345984);
        } else if (getItem(i) == null) {
        } else {
            // str2 carries the coupon id for source type 2 and otherwise stays ""; str carries the
            // status sent to statistics.
            String str2 = "";
            // Source type 2: coupon that can still be drawn from an activity
            if (getItem(i).couponSourceType != 2) {
                str = str2;
            } else {
                CouponItemInfo item = getItem(i);
                String valueOf2 = String.valueOf(item.activityId);
                CouponViewHolder couponViewHolder = (CouponViewHolder) uVar;
                // Amount coupons (couponType 1) store their value in hundredths, so 1500 is shown
                // as 15.0. The title prefers minUsedDesc and falls back to amountThreshold when
                // that is empty.
                if (item.couponType == 1) {
                    couponViewHolder.priceView.setPriceText(item.couponAmountValue / 100.0d);
                    couponViewHolder.titleView.setText(!TextUtils.isEmpty(item.minUsedDesc) ? item.minUsedDesc : item.amountThreshold);
                } else if (item.couponType == 2) {
                    couponViewHolder.priceView.setPriceText(item.limitPrice);
                    couponViewHolder.titleView.setText("兑换券");
                }
                // Status 0 means not claimed yet; any other value shows the translucent claimed
                // label.
                if (item.status == 0) {
                    updateButton(couponViewHolder, "领取", "#F03D37");
                } else {
                    updateButton(couponViewHolder, "已领", "#4CF03D37");
                }
                // The listener captures the position i at bind time, and the click event reports
                // that value as index even if the row moves later.
                couponViewHolder.buttonView.setOnClickListener(new CouponClickListener(this, item, couponViewHolder, valueOf2, i, "get"));
                str = "get";
                str2 = valueOf2;
            }
            // Source type 1: coupon from a batch that is already owned
            if (getItem(i).couponSourceType == 1) {
                // Owned coupons always show the claimed label and get no click listener in this
                // branch.
                CouponItemInfo item2 = getItem(i);
                valueOf = String.valueOf(item2.batchId);
                CouponViewHolder couponViewHolder2 = (CouponViewHolder) uVar;
                if (item2.couponType == 1) {
                    couponViewHolder2.priceView.setPriceText(item2.couponAmountValue / 100.0d);
                    couponViewHolder2.titleView.setText(!TextUtils.isEmpty(item2.minUsedDesc) ? item2.minUsedDesc : item2.amountThreshold);
                } else if (item2.couponType == 2) {
                    couponViewHolder2.priceView.setPriceText(item2.priceLimit / 100.0d);
                    couponViewHolder2.titleView.setText("兑换券");
                }
                updateButton(couponViewHolder2, "已领", "#4CF03D37");
                str = "got";
            } else {
                // For anything but source type 1, the id set in the type 2 branch, or "", is
                // logged.
                valueOf = str2;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("coupon_id", valueOf);
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("status", str);
            MovieStatistics.logView(this.mContext, "b_movie_7jjt7o2a_mv", hashMap, this.mContext.getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * A tap does nothing if the coupon is already claimed (status not 0) or a request for it is
     * still pending. Without network only a snackbar is shown and nothing is marked pending.
     * Otherwise the coupon is marked pending before the request starts, so another tap during the
     * request is ignored.
     */
    private void onCouponClick(CouponItemInfo couponItemInfo, final CouponViewHolder couponViewHolder, String str, int i, String str2, View view) {
        Object[] objArr = {couponItemInfo, couponViewHolder, str, new Integer(i), str2, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9817923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9817923);
        } else if (couponItemInfo.status != 0 || this.pendingCoupons.contains(couponItemInfo)) {
        } else if (!WindowInsetsUtils.isNetworkAvailable(this.mContext)) {
            MovieSnackbarUtils.showSnackbar(this.mContext, CopyWriterHelper.getInstance(this.mContext).getLocalizedString(R.string.movie_prompt_error_network));
        } else {
            // The callbacks update the holder captured at click time, and rebind the list if that
            // holder now shows another item.
            this.pendingCoupons.add(couponItemInfo);
            // ioToMainTransformer delivers the callbacks on the main thread, where they may touch
            // views. Setting status to 1 before onDrawSuccess means any later rebind also shows
            // the claimed label.
            Subscription subscribe = this.dealService.drawCoupon(couponItemInfo.activityId, couponItemInfo.activityCode).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<Object>(info -> {
                this.pendingCoupons.remove(couponItemInfo);
                couponItemInfo.status = 1;
                onDrawSuccess(couponViewHolder, (MovieDealCouponDrawInfo) info);
                refreshIfRecycled(couponViewHolder, couponItemInfo);
            }, th -> {
                this.pendingCoupons.remove(couponItemInfo);
                onDrawFailed(couponViewHolder, th);
                refreshIfRecycled(couponViewHolder, couponItemInfo);
            }));
            // The click event is logged only when a request was actually sent; coupon_id is the
            // activity id and click_type is "get", both taken from the listener.
            this.subscriptions.add(subscribe);
            HashMap hashMap = new HashMap();
            hashMap.put("coupon_id", str);
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("click_type", str2);
            MovieStatistics.logClick(this.mContext, "b_movie_7jjt7o2a_mc", hashMap, this.mContext.getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * Shows the success snackbar and switches the captured holder to the claimed label; the
     * returned draw info is not read.
     */
    private void onDrawSuccess(CouponViewHolder couponViewHolder, MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] objArr = {couponViewHolder, movieDealCouponDrawInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2541837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2541837);
            return;
        }
        MovieSnackbarUtils.showSnackbar(this.mContext, "领取成功");
        updateButton(couponViewHolder, "已领", "#4CF03D37");
    }

    /**
     * The holder captured at click time may have been unbound, or reused for another item, while
     * the request ran. If its adapter position is NO_POSITION, or that position now holds a
     * different item (compared by reference), notifyDataSetChanged rebinds every row. The label
     * that updateButton wrote onto the holder is then replaced by the one that matches the item it
     * now shows, and the coupon's own row picks up its new status.
     */
    private void refreshIfRecycled(CouponViewHolder holder, CouponItemInfo item) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || getItem(position) != item) {
            notifyDataSetChanged();
        }
    }

    /**
     * CompositeSubscription.clear unsubscribes every running request but keeps the composite
     * usable, so later taps can still add requests. Emptying pendingCoupons lets those coupons be
     * tapped again, because their callbacks will no longer run to remove them.
     */
    public final void clearSubscriptions() {
        CompositeSubscription compositeSubscription;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 127969)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 127969);
        } else if (!(this.subscriptions == null || (compositeSubscription = this.subscriptions) == null)) {
            this.pendingCoupons.clear();
            compositeSubscription.clear();
        }
    }

    /**
     * Looks up the price, title and button views once, when the row is inflated, so binds and
     * callbacks write to them directly.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MoviePriceTextView priceView;

        public TextView titleView;

        public TextView buttonView;

        public CouponViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8518970)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8518970);
                return;
            }
            this.priceView = (MoviePriceTextView) view.findViewById(R.id.order_coupon_price);
            this.titleView = (TextView) view.findViewById(R.id.order_coupon_title);
            this.buttonView = (TextView) view.findViewById(R.id.order_coupon_btn);
        }
    }
}
