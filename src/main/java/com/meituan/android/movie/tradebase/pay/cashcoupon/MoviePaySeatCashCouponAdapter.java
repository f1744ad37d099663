/*
 * Lists cash coupons in a RecyclerView: a header row at position 0, then one row per coupon cell.
 * setData supplies the info bean and its cell list. onCreateViewHolder picks HeaderHolder or
 * Holder by view type, and each holder's bind fills its texts. A click toggles a single selection,
 * tracked by currentSelectedPosition and lastSelectedItem. It then publishes the chosen cell, or
 * null, through the subject that switchCouponIntent exposes. Each bind and each click also sends a
 * statistics event.
 */
package com.meituan.android.movie.tradebase.pay.cashcoupon;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.intent.CouponSwitchIntentSource;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MoviePaySeatCashCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CouponSwitchIntentSource<MovieCashCouponBean.CashCouponCellInfo> {
    /**
     * getItemViewType returns the literals 0 and 1, which match these constants.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_HEADER = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Adapter position of the selected row. The value 0 means nothing is selected, because
     * position 0 is always the header; this is also the default before any click.
     */
    public int currentSelectedPosition;
    public MovieCashCouponBean.CashCouponInfoBean data;
    /**
     * The view marked selected by the last click, kept so the next click can clear it without a
     * rebind.
     */
    public View lastSelectedItem;
    /**
     * The same list as data.details; it stays null until setData receives non-null data.
     */
    public List<MovieCashCouponBean.CashCouponCellInfo> mCouponModels;
    /**
     * Created once in the constructor; it receives one emission per row click.
     */
    public PublishSubject<MovieCashCouponBean.CashCouponCellInfo> switchCouponPublish;

    public class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MoviePriceTextView cashcouponValue;
        public ImageView checkedIv;
        public TextView couponRulesTv;
        public TextView expireTv;
        public TextView titleTv;
        public TextView useSceneTv;
        public TextView useThreshold;

        public Holder(View itemView) {
            super(itemView);
            Object[] objArr = {MoviePaySeatCashCouponAdapter.this, itemView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "71216a1b2e34c7ded2fae84e396da22f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "71216a1b2e34c7ded2fae84e396da22f");
                return;
            }
            this.cashcouponValue = (MoviePriceTextView) itemView.findViewById(R.id.cash_caoupon_value);
            this.useThreshold = (TextView) itemView.findViewById(R.id.cashcoupon_dec_tv);
            this.titleTv = (TextView) itemView.findViewById(R.id.cashcoupon_title_tv);
            this.expireTv = (TextView) itemView.findViewById(R.id.cashcoupon_expiration);
            this.useSceneTv = (TextView) itemView.findViewById(R.id.movie_coupon_limit);
            this.couponRulesTv = (TextView) itemView.findViewById(R.id.movie_coupon_rule);
            this.checkedIv = (ImageView) itemView.findViewById(R.id.checked_view);
        }

        public void bind(MovieCashCouponBean.CashCouponCellInfo cashCouponCellInfo) {
            Object[] objArr = {cashCouponCellInfo};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "845217a7fa97581207b453e722978747", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "845217a7fa97581207b453e722978747");
            } else if (cashCouponCellInfo != null) {
                // The value length picks the text sizes. For example, "20" (2 chars) gets 54/22
                // and "100" (3 chars) gets 26/18. The value must not be null, or length() throws.
                if (cashCouponCellInfo.value.length() <= 2) {
                    this.cashcouponValue.setAccentTextSize(54.0f);
                    this.cashcouponValue.setNormalTextSize(22.0f);
                } else {
                    this.cashcouponValue.setAccentTextSize(26.0f);
                    this.cashcouponValue.setNormalTextSize(18.0f);
                }
                // Types 1 and 3 show as currency and type 4 as a discount; any other type leaves
                // the view's format unchanged.
                if (cashCouponCellInfo.cashCouponType == 1 || cashCouponCellInfo.cashCouponType == 3) {
                    this.cashcouponValue.setPriceFormat("cny");
                } else if (cashCouponCellInfo.cashCouponType == 4) {
                    this.cashcouponValue.setPriceFormat("discount");
                }
                this.cashcouponValue.setPriceText(cashCouponCellInfo.value);
                this.useThreshold.setText(cashCouponCellInfo.useThreshold);
                this.titleTv.setText(cashCouponCellInfo.title);
                this.expireTv.setText(cashCouponCellInfo.expire);
                this.useSceneTv.setText(cashCouponCellInfo.useScene);
                this.couponRulesTv.setText(cashCouponCellInfo.restrictDesc);
            }
        }
    }

    public MoviePaySeatCashCouponAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ac79ff810ce0d728de9152974dd913f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ac79ff810ce0d728de9152974dd913f5");
        } else {
            this.switchCouponPublish = PublishSubject.create();
        }
    }

    public void setData(MovieCashCouponBean.CashCouponInfoBean data) {
        Object[] objArr = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "de07baea4f33d688493dacac43ee634e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "de07baea4f33d688493dacac43ee634e");
        } else if (data != null) {
            this.mCouponModels = data.details;
            this.data = data;
            // currentSelectedPosition and lastSelectedItem are not reset here, so a selected index
            // carries over to the new list.
            notifyDataSetChanged();
        }
    }

    @Override // com.meituan.android.movie.tradebase.pay.intent.CouponSwitchIntentSource
    public Observable<MovieCashCouponBean.CashCouponCellInfo> switchCouponIntent() {
        // Returns the subject itself. As a PublishSubject, it gives subscribers only the clicks
        // made after they subscribe.
        return this.switchCouponPublish;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, viewType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d121eef92176680578db9669ebed0d12", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, redirect, false, "d121eef92176680578db9669ebed0d12");
        }
        // The parent's context is cached here. onBindViewHolder and the click handler use it for
        // statistics and strings, so a holder must be created before either runs.
        this.context = viewGroup.getContext();
        // View type 0 inflates the header; any other value inflates a coupon row.
        if (viewType == 0) {
            return new HeaderHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_layout_cash_coupon_list_header, viewGroup, false));
        }
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.movie_layout_cashcoupon_list_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Object[] objArr = {holder, position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "850499c807084a43ce9bde5c2739a647", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "850499c807084a43ce9bde5c2739a647");
        } else if (this.data != null && this.mCouponModels != null && this.mCouponModels.size() != 0) {
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).bind(this.data);
                return;
            }
            // position 0 is the header, so cells are shifted by one
            final MovieCashCouponBean.CashCouponCellInfo cell = this.mCouponModels.get(position - 1);
            // Rows are recycled, so the selected state is restored from currentSelectedPosition on
            // every bind, not kept on the view.
            holder.itemView.setSelected(position == this.currentSelectedPosition);
            ((Holder) holder).bind(cell);
            // The same map feeds the view event here and the click event later. Its "index" is the
            // adapter position, so the first coupon logs 1, and "coupon_id" is -1 when the cell is
            // null.
            Map<String, Object> mv = new HashMap<>();
            mv.put("index", position);
            mv.put("coupon_id", cell != null ? cell.cashCouponCode : -1L);
            // Logged on every bind, so a row scrolled back into view logs again.
            MovieStatistics.logView(this.context, "b_movie_88h9j4rf_mv", mv, this.context.getString(R.string.confirmOrder));
            // The listener is replaced on each bind and captures the position, cell and map as
            // they were at that bind.
            holder.itemView.setOnClickListener(view -> _lambda$onBindViewHolder$433(this, mv, position, holder, cell, view));
        }
    }

    /**
     * Toggles one row. Clicking an unselected row at position 2 sets currentSelectedPosition to 2,
     * marks it selected, clears the previous row and publishes its cell. Clicking it again sets
     * the position to 0, clears it and publishes null.
     */
    public static void _lambda$onBindViewHolder$433(MoviePaySeatCashCouponAdapter adapter, Map params, int position, RecyclerView.ViewHolder holder, MovieCashCouponBean.CashCouponCellInfo cell, View v) {
        Object[] objArr = {adapter, params, position, holder, cell, v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "919be3b7bd1f30cd22e0eed2028528cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "919be3b7bd1f30cd22e0eed2028528cd");
            return;
        }
        MovieStatistics.logClick(adapter.context, "b_movie_88h9j4rf_mc", params, adapter.context.getString(R.string.confirmOrder));
        // Reads the state before the toggle below: a row that was selected resets the index to 0,
        // and any other row stores its own position.
        adapter.currentSelectedPosition = holder.itemView.isSelected() ? 0 : position;
        holder.itemView.setSelected(!holder.itemView.isSelected());
        // Clears the previously selected row. When that row is this one, it was just toggled off,
        // so clearing it again changes nothing.
        if (adapter.lastSelectedItem != null) {
            adapter.lastSelectedItem.setSelected(false);
        }
        // Only a row left selected is remembered.
        adapter.lastSelectedItem = holder.itemView.isSelected() ? holder.itemView : null;
        PublishSubject<MovieCashCouponBean.CashCouponCellInfo> publisher = adapter.switchCouponPublish;
        // a deselected item publishes null to clear the chosen coupon
        if (!holder.itemView.isSelected()) {
            cell = null;
        }
        // Called from the click on the UI thread, so subscribers run there unless they switch
        // threads.
        publisher.onNext(cell);
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1288c0aa67f99ed1af7fd47b02567e84", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "1288c0aa67f99ed1af7fd47b02567e84");
        } else if (this.mCouponModels != null) {
            // One extra row for the header. For example, 3 cells give 4 rows, while a null list
            // gives 0 rows and hides the header too.
            return this.mCouponModels.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e753b18940e79730cd1e4462c7df6df3", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "e753b18940e79730cd1e4462c7df6df3");
        } else if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Binds the info bean's rules and content into the header row.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView couponLimitTv;
        public TextView useSceneTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            Object[] objArr = {MoviePaySeatCashCouponAdapter.this, itemView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "eb67b7de23d29d8739fe7e6daa693627", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "eb67b7de23d29d8739fe7e6daa693627");
                return;
            }
            this.useSceneTv = (TextView) itemView.findViewById(R.id.use_scene_tv);
            this.couponLimitTv = (TextView) itemView.findViewById(R.id.cash_use_limit);
        }

        public void bind(MovieCashCouponBean.CashCouponInfoBean data) {
            Object[] objArr = {data};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "a505a695c72ed3ca2940c12e863ad341", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "a505a695c72ed3ca2940c12e863ad341");
            } else if (data != null) {
                // rules go to useSceneTv and content to couponLimitTv.
                this.useSceneTv.setText(data.rules);
                this.couponLimitTv.setText(data.content);
            }
        }
    }
}
