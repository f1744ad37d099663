/*
 * Binds coupon-activity beans into a RecyclerView, where each cell shows a price text, a use-limit
 * text and an action label coloured by the bean's status. setCouponList stores the list together
 * with the cinema and deal ids that later taps need. A tap on any cell goes through
 * CouponClickListener to showDealDialog, which opens a CouponDialog for those ids and forwards
 * each activity code the dialog emits into resultSubject, read by callers through
 * getResultSubject. Each dialog's subscription is kept in a CompositeSubscription, and
 * clearSubscriptions unsubscribes all of them at once.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.view.CouponDialog;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderDealBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class CouponActivityAdapter extends BaseRecyclerAdapter<PayOrderDealBean.CouponActivityBean, RecyclerView.ViewHolder> {
    /**
     * Checked at the top of each method: when PatchProxy.isSupport accepts it for that method's
     * id, accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recorded by setCouponList and passed to the click log and to CouponDialog; it stays 0 until
     * a non-empty list has been set.
     */
    public long cinemaId;
    /**
     * Set together with cinemaId and only handed to CouponDialog.
     */
    public long dealId;
    /**
     * Holds one subscription per opened dialog; clear() unsubscribes them but leaves the composite
     * usable for later dialogs.
     */
    public CompositeSubscription subscriptions;
    /**
     * Relays activity codes from every dialog this adapter opens; as a PublishSubject it gives a
     * subscriber only the codes emitted after it subscribed.
     */
    public PublishSubject<String> resultSubject;

    public CouponActivityAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1615503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1615503);
            return;
        }
        // Both are created here, so they exist before any bind or tap can use them.
        this.subscriptions = new CompositeSubscription();
        this.resultSubject = PublishSubject.create();
    }

    public final void setCouponList(List<PayOrderDealBean.CouponActivityBean> list, long cinemaId, long dealId) {
        Object[] objArr = {list, new Long(cinemaId), new Long(dealId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16486718)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16486718);
            return;
        }
        // A null or empty list is ignored entirely: the previous data and ids remain, so this call
        // cannot clear the list.
        boolean isEmpty = true;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }
        if (!isEmpty) {
            // Data and ids are replaced together, so the ids handed to the dialog belong to the
            // list currently shown.
            super.setData(list);
            this.cinemaId = cinemaId;
            this.dealId = dealId;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1208127)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1208127);
        }
        // Every position uses the same layout; attachToRoot is false because RecyclerView attaches
        // the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_order_coupon_item2, viewGroup, false);
        return new CouponViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object[] objArr = {holder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6234298)) {
            // A null item returns without binding, so a recycled holder keeps whatever it showed
            // before.
            PayOrderDealBean.CouponActivityBean couponActivityBean = getItem(i);
            if (couponActivityBean != null) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Reuses the existing params when they already carry margins, wraps them when they
                // do not, and builds wrap-content params when the view has none.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : layoutParams != null ? new ViewGroup.MarginLayoutParams(layoutParams) : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every cell except the last gets a 10dp right margin as a gap; with 3 items,
                // positions 0 and 1 get 10dp and position 2 gets 0.
                marginLayoutParams.rightMargin = i == getItemCount() - 1 ? 0 : DimensionUtils.dpToPx(10.0f);
                holder.itemView.setLayoutParams(marginLayoutParams);
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                couponViewHolder.priceText.setText(couponActivityBean.priceDesc);
                couponViewHolder.titleText.setText(couponActivityBean.useLimitDesc);
                // Status 0 shows the first label in solid red; any other status shows the second
                // label in the same red with alpha 0x4C, so it appears faded.
                if (couponActivityBean.status == 0) {
                    bindButton(couponViewHolder, "领取", "#F03D37");
                } else {
                    bindButton(couponViewHolder, "已领", "#4CF03D37");
                }
                // A new listener is set on every bind and carries no item or position, so every
                // cell opens the same dialog.
                couponViewHolder.rootView.setOnClickListener(new CouponClickListener(this));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6234298);
    }

    private final void showDealDialog(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15127122)) {
            // Without a network only a snackbar is shown: no click is logged and no dialog opens.
            if (!WindowInsetsUtils.isNetworkAvailable(mContext)) {
                MovieSnackbarUtils.showSnackbar(mContext, CopyWriterHelper.getInstance(mContext).getLocalizedString(R.string.movie_prompt_error_network));
                return;
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("cinemaid", Long.valueOf(this.cinemaId));
            MovieStatistics.logClick(mContext, "b_movie_obi227xs_mc", hashMap, mContext.getString(R.string.confirmOrder));
            // The dialog gets the ids stored by setCouponList, not anything taken from the tapped
            // cell.
            CouponDialog couponDialog = new CouponDialog(mContext, mContext.getString(R.string.confirmOrder), this.cinemaId, this.dealId, "14");
            // Each code the dialog emits is pushed into resultSubject; errors go to an empty
            // action, so they neither reach the subject nor are thrown.
            Subscription subscribe = couponDialog.getActivityCodeSubject().subscribe(new SubjectEmitAction(this.resultSubject), Actions.empty());
            // Kept so clearSubscriptions can cut the link; repeated taps add one more subscription
            // per dialog.
            this.subscriptions.add(subscribe);
            couponDialog.show();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15127122);
    }

    private final void bindButton(CouponViewHolder couponViewHolder, String text, String color) {
        Object[] objArr = {couponViewHolder, text, color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9887928)) {
            // Color.parseColor throws IllegalArgumentException on a malformed string; both callers
            // pass #RRGGBB or #AARRGGBB literals.
            couponViewHolder.actionText.setTextColor(Color.parseColor(color));
            couponViewHolder.actionText.setText(text);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9887928);
    }

    /**
     * Returns the same subject for the adapter's lifetime, so subscribers keep receiving codes
     * across list updates.
     */
    public final PublishSubject<String> getResultSubject() {
        return this.resultSubject;
    }

    public final void clearSubscriptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10998335)) {
            this.subscriptions.clear();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10998335);
        }
    }

    /**
     * Static entry that lets CouponClickListener reach the private showDealDialog.
     */
    public static void dispatchShowDealDialog(CouponActivityAdapter adapter, View view) {
        adapter.showDealDialog(view);
    }

    /**
     * Looks up the cell's views once, so each bind only sets text and colours.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView actionText;
        public View rootView;
        public TextView priceText;
        public TextView titleText;

        public CouponViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = CouponViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12297092)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12297092);
                return;
            }
            this.rootView = view;
            View priceView = view.findViewById(R.id.order_coupon_price);
            this.priceText = (TextView) priceView;
            // The price is drawn fake-bold through its Paint, set once here rather than on every
            // bind.
            this.priceText.getPaint().setFakeBoldText(true);
            View titleView = view.findViewById(R.id.order_coupon_title);
            this.titleText = (TextView) titleView;
            View actionView = view.findViewById(R.id.order_coupon_btn);
            this.actionText = (TextView) actionView;
        }
    }
}
