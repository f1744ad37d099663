/*
 * Shows coupon package cards in a RecyclerView in one of two styles chosen by couponCellType:
 * "coupon_dialog" selects a dialog layout with fewer views, and any other value selects the
 * pay-page layout. Packages come in through setData, and onBindViewHolder sizes and fills each
 * card. User actions leave the adapter only as events: a card click emits a selection request on
 * selectSubject, and a detail click emits the model on couponPackageDetailSubject. Callers read
 * these through selectCouponPackageIntent and couponPackageDetailIntent. setFrom must run before
 * rows are created and setIsLockPrice before they are bound, and clicks and shown rows are logged
 * through MovieStatistics.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.intent.SelectCouponPackageIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieCouponPackageAdapter extends BaseRecyclerAdapter<MoviePriceCouponPackage.MovieCouponPackageModel, RecyclerView.ViewHolder>
        implements ApproveUserProvider, SelectCouponPackageIntent<MoviePriceCouponPackage.MovieCouponPackageModel> {

    /**
     * Checked by PatchProxy.isSupport at the top of methods here and in the holder; a true answer
     * routes the call to PatchProxy.accessDispatch and skips the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public rx.subscriptions.CompositeSubscription mSubscriptions;

    /**
     * Read only in onBindViewHolder, so a change reaches cards already on screen only after they
     * are bound again.
     */
    public boolean isLockPrice;

    /**
     * PublishSubjects deliver only events emitted after a subscriber joins, so clicks made before
     * subscribing are not replayed.
     */
    public rx.subjects.PublishSubject<MoviePriceCouponPackage.MovieCouponPackageModel> selectSubject;
    public rx.subjects.PublishSubject<MoviePriceCouponPackage.MovieCouponPackageModel> couponPackageDetailSubject;

    /**
     * Set through setFrom, and it must be non-null before onCreateViewHolder because equals is
     * called on it; it picks layout, card width, click handling and statistics labels.
     */
    public String couponCellType;

    static class CouponPackageHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View itemView;
        public TextView couponPackageName;
        public TextView promotionDiscountDesTv;
        public TextView preferentialMoneyDescTv;
        public LinearLayout couponPackageDetailBtn;
        public TextView expireTimeDescTv;
        public TextView instructionDescTv;
        public TextView limitCinemaTv;
        public MoviePriceTextView sellPriceTv;
        public MoviePriceTextView originalSellPriceTv;
        public ImageView selectBtn;
        public View divider;

        public CouponPackageHolder(View itemView, String couponCellType) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView, couponCellType}, this, changeQuickRedirect, false, "aa6cab2fe904b0bac684028e8780409b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView, couponCellType}, this, changeQuickRedirect, false, "aa6cab2fe904b0bac684028e8780409b");
                return;
            }
            this.itemView = itemView;
            couponPackageName = itemView.findViewById(R.id.package_price_count_tv);
            promotionDiscountDesTv = itemView.findViewById(R.id.package_discount_tv);
            preferentialMoneyDescTv = itemView.findViewById(R.id.coupon_package_tip_tv);
            sellPriceTv = itemView.findViewById(R.id.package_price_hui_tv);
            originalSellPriceTv = itemView.findViewById(R.id.package_price_real_tv);
            selectBtn = itemView.findViewById(R.id.coupon_item_select_iv);
            divider = itemView.findViewById(R.id.divider_coupon);
            // In the dialog layout these four views are never looked up and stay null, so every
            // later use of them sits behind the same "coupon_dialog" check.
            if (!couponCellType.equals("coupon_dialog")) {
                instructionDescTv = itemView.findViewById(R.id.package_des_tv);
                couponPackageDetailBtn = itemView.findViewById(R.id.coupon_package_detail);
                expireTimeDescTv = itemView.findViewById(R.id.coupon_package_limit_date);
                limitCinemaTv = itemView.findViewById(R.id.coupon_package_limit_cinema);
            }
        }
    }

    public MovieCouponPackageAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1cc77fa00bdbda535259fca9ac379288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1cc77fa00bdbda535259fca9ac379288");
            return;
        }
        mSubscriptions = new rx.subscriptions.CompositeSubscription();
        selectSubject = rx.subjects.PublishSubject.create();
        // The subjects are created once per adapter, so a subscriber keeps receiving events across
        // setData calls.
        couponPackageDetailSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void setData(List<MoviePriceCouponPackage.MovieCouponPackageModel> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "89d63c19d7f849b39baec8768efacc4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "89d63c19d7f849b39baec8768efacc4a");
            return;
        }
        // A null or empty list is ignored, so the packages already shown stay in place rather than
        // the list being cleared.
        if (data != null && data.size() != 0) {
            super.setData(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "7f117f94f4ce1d28f04f85d0372184bb", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "7f117f94f4ce1d28f04f85d0372184bb");
        }
        // Both branches build the same holder type; only the inflated layout and the views the
        // holder looks up differ.
        if (couponCellType.equals("coupon_dialog")) {
            return new CouponPackageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_dialog_coupon_package_list_item, parent, false), couponCellType);
        }
        return new CouponPackageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_pay_coupon_package_list_item, parent, false), couponCellType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "56655588c2bb5bfbc2afc018171ad84f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "56655588c2bb5bfbc2afc018171ad84f");
            return;
        }
        if (getItem(position) == null) {
            return;
        }

        final MoviePriceCouponPackage.MovieCouponPackageModel model = getItem(position);
        final CouponPackageHolder vh = (CouponPackageHolder) holder;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
        // A lone card spans the screen width minus 30dp (15dp per side), with the name capped at
        // 200dp. With several cards, each is a fixed 286dp in the dialog or 317dp otherwise, with
        // the name capped at 170dp; the height is 85dp in every case.
        if (getItemCount() == 1) {
            lp.width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(15 * 2);
            vh.couponPackageName.setMaxWidth(DimensionUtils.dpToPx(200));
        } else {
            vh.couponPackageName.setMaxWidth(DimensionUtils.dpToPx(170));
            if (couponCellType.equals("coupon_dialog")) {
                lp.width = DimensionUtils.dpToPx(286);
            } else {
                lp.width = DimensionUtils.dpToPx(317);
            }
        }
        lp.height = DimensionUtils.dpToPx(85);
        // Position 0 is tested first, so a lone card gets only the 15dp left margin. With three
        // cards the margins run left 15dp, left 10dp, then left 10dp plus right 15dp.
        if (position == 0) {
            //第一个item
            lp.setMargins(DimensionUtils.dpToPx(15), 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            //最后一个item
            lp.setMargins(DimensionUtils.dpToPx(10), 0, DimensionUtils.dpToPx(15), 0);
        } else {
            //中间的item
            lp.setMargins(DimensionUtils.dpToPx(10), 0, 0, 0);
        }
        // getLayoutParams returns the view's own params object, which was changed above; setting
        // it back makes the view lay itself out again with the new size and margins.
        vh.itemView.setLayoutParams(lp);

        TradeViewUtils.setTextOrGone(vh.couponPackageName, model.couponPackageName);
        TradeViewUtils.setTextOrGone(vh.promotionDiscountDesTv, model.promotionDiscountDesc);
        TradeViewUtils.setTextOrGone(vh.preferentialMoneyDescTv, model.preferentialMoneyDesc);
        vh.sellPriceTv.setPriceText(NumberUtils.trimTrailingZeros(String.valueOf(model.sellPrice)));
        vh.originalSellPriceTv.setPriceText(NumberUtils.trimTrailingZeros(model.originalSellPrice));
        // OR-ing in the flag keeps the paint's other flags, so repeated binds leave it unchanged;
        // the struck-through original price is then shown only when hasPromotion is true.
        vh.originalSellPriceTv.getPaint().setFlags(vh.originalSellPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (model.hasPromotion) {
            vh.originalSellPriceTv.setVisibility(View.VISIBLE);
        } else {
            vh.originalSellPriceTv.setVisibility(View.GONE);
        }

        // For a locked price the lock icon is shown and any click listeners from an earlier bind
        // are removed in this branch.
        if (isLockPrice) {
            vh.selectBtn.setBackgroundResource(R.drawable.movie_coupon_package_lock);
            vh.itemView.setOnClickListener(null);
            if (!couponCellType.equals("coupon_dialog")) {
                vh.couponPackageDetailBtn.setOnClickListener(null);
            }
        } else {
            // The selector icon reflects model.selected at bind time; the click below does not
            // change it, so the icon only changes when the card is bound again with updated data.
            vh.selectBtn.setBackgroundResource(R.drawable.movie_coupon_package_item_selector);
            vh.selectBtn.setSelected(model.selected);

            vh.itemView.setOnClickListener(view -> {
                if (PatchProxy.isSupport(new Object[]{this, model, Integer.valueOf(position), view}, null, changeQuickRedirect, true, "070cd7426c5d5855a61ae0cc8fbadbb5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{this, model, Integer.valueOf(position), view}, null, changeQuickRedirect, true, "070cd7426c5d5855a61ae0cc8fbadbb5");
                    return;
                }

                // A fresh model carrying only dealId and the flipped selected flag is emitted, so
                // subscribers get a request rather than the adapter's own item; a selected card,
                // for example, emits selected=false for its dealId.
                MoviePriceCouponPackage.MovieCouponPackageModel item
                        = new MoviePriceCouponPackage.MovieCouponPackageModel();
                item.selected = !model.selected;
                item.dealId = model.dealId;
                selectSubject.onNext(item);

                //埋点
                String label = couponCellType.equals("coupon_dialog") ? "b_movie_45iq3fz6_mc" : "b_movie_2ltxd20n_mc";
                Map<String, Object> val = new HashMap<>();
                val.put("index", position);
                // click_type records the requested state: "ok" when the click asks to select and
                // "cancel" when it asks to deselect; index is the position captured when the card
                // was bound.
                val.put("click_type", (item.selected) ? "ok" : "cancel");
                MovieStatistics.logClick(mContext, label, val, mContext.getString(R.string.confirmOrder));
            });

            if (!couponCellType.equals("coupon_dialog")) {
                vh.couponPackageDetailBtn.setOnClickListener(view -> {
                    if (PatchProxy.isSupport(new Object[]{this, model, Integer.valueOf(position), view}, null, changeQuickRedirect, true, "046e93361f2759eba76feb7c0e983ca9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{this, model, Integer.valueOf(position), view}, null, changeQuickRedirect, true, "046e93361f2759eba76feb7c0e983ca9");
                        return;
                    }
                    // 点击详情
                    couponPackageDetailSubject.onNext(model);

                    //埋点
                    Map<String, Object> val = new HashMap<>();
                    val.put("index", position);
                    MovieStatistics.logClick(mContext, "b_movie_g4r8n7h4_mc", val, mContext.getString(R.string.confirmOrder));
                });
            }

        }
        // Guarded because these views exist only in the pay-page layout.
        if (!couponCellType.equals("coupon_dialog")) {
            TradeViewUtils.setTextOrGone(vh.instructionDescTv, model.instructionDesc);
            TradeViewUtils.setTextOrGone(vh.expireTimeDescTv, model.expireTimeDesc);
            TradeViewUtils.setTextOrGone(vh.limitCinemaTv, model.cinemaSuitDesc);

            // 控制有效期与适用影院
            if (TextUtils.isEmpty(model.expireTimeDesc) || TextUtils.isEmpty(model.cinemaSuitDesc)) {
                vh.divider.setVisibility(View.GONE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNewItemShow(final int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "59bd6a4f1eb68561ead948690e28d87a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "59bd6a4f1eb68561ead948690e28d87a");
            return;
        }
        // Logs a view event for the card at position, with its index and dealId, under a label
        // chosen by couponCellType.
        if (getItem(position) == null) {
            return;
        }

        //埋点
        String label = couponCellType.equals("coupon_dialog") ? "b_movie_aktkcm5a_mv" : "b_movie_ar0pvlpx_mv";
        Map<String, Object> val = new HashMap<>();
        val.put("index", position);
        val.put("goods_id", getItem(position) != null ? getItem(position).dealId : 0L);
        MovieStatistics.logView(mContext, label, val, mContext.getString(R.string.confirmOrder));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "09b44c1bef2095b53e63e93be991eb53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "09b44c1bef2095b53e63e93be991eb53");
            return;
        }
        super.onViewRecycled(holder);
    }

    /**
     * Only stores the flag; visible cards switch between locked and selectable only when they are
     * bound again.
     */
    public void setIsLockPrice(boolean locked) {
        isLockPrice = locked;
    }

    /**
     * Must be called before the RecyclerView creates rows, because layout choice, view lookups and
     * labels all read couponCellType.
     */
    public void setFrom(String from) {
        couponCellType = from;
    }

    @Override
    public rx.Observable<MoviePriceCouponPackage.MovieCouponPackageModel> selectCouponPackageIntent() {
        // Returned as an Observable, so callers can subscribe but cannot emit into the subject.
        return selectSubject;
    }

    public rx.Observable<MoviePriceCouponPackage.MovieCouponPackageModel> couponPackageDetailIntent() {
        return couponPackageDetailSubject;
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0db59ba905762c555477a8461f4c017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0db59ba905762c555477a8461f4c017");
            return;
        }
        rx.subscriptions.CompositeSubscription mSubscriptions = this.mSubscriptions;
        if (mSubscriptions != null) {
            // clear() unsubscribes whatever the composite holds and leaves it usable for later
            // additions.
            mSubscriptions.clear();
        }
    }
}
