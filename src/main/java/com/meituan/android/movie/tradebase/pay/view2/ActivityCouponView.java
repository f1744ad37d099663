/*
 * Renders one activity or coupon price row on the pay page from a MoviePriceActivityAndCouponBean
 * and exposes taps on it as a price source. The constructor inflates the child views, stores the
 * read-only flag and the bean, then calls setData, which picks text, colours and visibilities by
 * the bean's type code. fetchPrice turns throttled clicks into emissions of the stored bean
 * through CouponClickMapper and the static applyClick bridge, or emits nothing when the row is
 * read-only. The embedded chief bonus cell owns a timer that getTimerSubject exposes and
 * releaseChiefBounsCell stops; getTimerSubject has to be called before the release, which nulls
 * the cell.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.PriceSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.view.ArrowDrawableHelper;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class ActivityCouponView extends LinearLayout implements PriceSource<MoviePriceActivityAndCouponBean> {
    /**
     * Each method first asks PatchProxy.isSupport with its argument array and a fixed id; when
     * that returns true the call goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView discountTitleView;
    public TextView discountValueView;
    /**
     * Assigned only in the constructor; setData does not update it, so clicks emit the
     * constructor's bean even after setData is called with another one.
     */
    public MoviePriceActivityAndCouponBean data;
    public TextView discountDescView;
    public TextView divineDescView;
    /**
     * When true, fetchPrice returns an empty stream and setData passes false to the arrow helper.
     */
    public boolean readOnly;
    public LinearLayout labelContainer;
    public MoviePayChiefBounsCell2 chiefBounsCell;

    public ActivityCouponView(Context context, MoviePriceActivityAndCouponBean moviePriceActivityAndCouponBean, boolean readOnly) {
        super(context);
        Object[] args = {context, moviePriceActivityAndCouponBean, Byte.valueOf(readOnly ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5825240)) {
            PatchProxy.accessDispatch(args, this, redirect, 5825240);
            return;
        }
        // initViews must run first because setData writes into the views it looks up; readOnly is
        // set before setData because setData reads it for the arrow.
        initViews();
        this.readOnly = readOnly;
        this.data = moviePriceActivityAndCouponBean;
        setData(moviePriceActivityAndCouponBean);
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7417083)) {
            PatchProxy.accessDispatch(args, this, redirect, 7417083);
            return;
        }
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int dp2px = WindowInsetsUtils.dp2px(getContext(), 15.0f);
        setPadding(dp2px, 0, dp2px, 0);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates with this as root, so the layout's children become children of this
        // LinearLayout and the findViewById calls below can reach them.
        inflate(getContext(), R.layout.movie_view_pay_activity_coupon2, this);
        this.discountTitleView = (TextView) findViewById(R.id.movie_discount_title);
        this.discountValueView = (TextView) findViewById(R.id.movie_discount_value);
        this.chiefBounsCell = (MoviePayChiefBounsCell2) findViewById(R.id.pay_order_chief_bouns);
        this.divineDescView = (TextView) findViewById(R.id.divine_coupon_desc);
        this.discountDescView = (TextView) findViewById(R.id.discount_coupon_desc);
        this.labelContainer = (LinearLayout) findViewById(R.id.ll_label_container);
    }

    public final void setData(MoviePriceActivityAndCouponBean moviePriceActivityAndCouponBean) {
        Object[] args = {moviePriceActivityAndCouponBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16088609)) {
            PatchProxy.accessDispatch(args, this, redirect, 16088609);
        } else if (moviePriceActivityAndCouponBean == null) {
            // A null bean hides the whole row; a non-null bean does not set the row back to
            // VISIBLE here.
            setVisibility(View.GONE);
        } else {
            TradeViewUtils.setTextOrGone(this.discountTitleView, moviePriceActivityAndCouponBean.display);
            TradeViewUtils.setTextOrGone(this.divineDescView, moviePriceActivityAndCouponBean.getCellBubbleDesc());
            // Only types 2 and 5 write desc into the lower description view, which is later
            // coloured #666666; for other types that view keeps its previous text.
            if (moviePriceActivityAndCouponBean.type == 2 || moviePriceActivityAndCouponBean.type == 5) {
                TradeViewUtils.setTextOrGone(this.discountDescView, moviePriceActivityAndCouponBean.desc);
            }
            // Only types 0, 1 and 4 show desc on the right-hand value view; type 3, for example,
            // clears it to an empty string, which also drives the padding check below.
            if (moviePriceActivityAndCouponBean.type == 0 || moviePriceActivityAndCouponBean.type == 1 || moviePriceActivityAndCouponBean.type == 4) {
                this.discountValueView.setText(moviePriceActivityAndCouponBean.desc);
            } else {
                this.discountValueView.setText("");
            }
            // Value colour is grey #999999 for type 0 and red #F03D37 for types 1 and 4; other
            // types keep whatever colour the view already had.
            if (moviePriceActivityAndCouponBean.type == 0) {
                this.discountValueView.setTextColor(Color.parseColor("#999999"));
            } else if (moviePriceActivityAndCouponBean.type == 1 || moviePriceActivityAndCouponBean.type == 4) {
                this.discountValueView.setTextColor(Color.parseColor("#F03D37"));
            }
            if (moviePriceActivityAndCouponBean.getChiefBouns() != null) {
                this.chiefBounsCell.setVisibility(View.VISIBLE);
                this.chiefBounsCell.setData(moviePriceActivityAndCouponBean.getChiefBouns());
            } else {
                this.chiefBounsCell.setVisibility(View.GONE);
            }
            if (moviePriceActivityAndCouponBean.type == 2 || moviePriceActivityAndCouponBean.type == 5) {
                this.discountDescView.setTextColor(Color.parseColor("#666666"));
            }
            // Per-type visibility: 0 and 4 hide both descriptions, 1 and 3 show only the bubble
            // text, 2 shows both, 5 shows only desc; any other type leaves both as they were set
            // above.
            if (moviePriceActivityAndCouponBean.type == 0) {
                this.divineDescView.setVisibility(View.GONE);
                this.discountDescView.setVisibility(View.GONE);
            } else if (moviePriceActivityAndCouponBean.type == 1) {
                this.divineDescView.setVisibility(View.VISIBLE);
                this.discountDescView.setVisibility(View.GONE);
            } else if (moviePriceActivityAndCouponBean.type == 2) {
                this.divineDescView.setVisibility(View.VISIBLE);
                this.discountDescView.setVisibility(View.VISIBLE);
            } else if (moviePriceActivityAndCouponBean.type == 3) {
                this.divineDescView.setVisibility(View.VISIBLE);
                this.discountDescView.setVisibility(View.GONE);
            } else if (moviePriceActivityAndCouponBean.type == 4) {
                this.divineDescView.setVisibility(View.GONE);
                this.discountDescView.setVisibility(View.GONE);
                this.discountValueView.setVisibility(View.VISIBLE);
            } else if (moviePriceActivityAndCouponBean.type == 5) {
                this.divineDescView.setVisibility(View.GONE);
                this.discountDescView.setVisibility(View.VISIBLE);
            }
            // The label container gets 5 dp of right padding only when the value view has text;
            // type 2 cleared the value to "", for example, so its padding becomes 0.
            if (TextUtils.isEmpty(this.discountValueView.getText().toString())) {
                this.labelContainer.setPadding(0, 0, 0, 0);
            } else {
                this.labelContainer.setPadding(0, 0, DimensionUtils.dpToPx(5.0f), 0);
            }
            // Passes !readOnly, so the arrow setting follows whether the row is tappable.
            ArrowDrawableHelper.setArrowDrawable(getContext(), this.discountValueView, !this.readOnly);
        }
    }

    public final Observable<Boolean> getTimerSubject() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 7858934) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, 7858934) : this.chiefBounsCell.getTimerSubject();
    }

    @Override // com.meituan.android.movie.tradebase.pay.source.PriceSource
    public final Observable<MoviePriceActivityAndCouponBean> fetchPrice() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1240545)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 1240545);
        }
        if (this.readOnly) {
            // Read-only rows emit no clicks: the empty Observable completes at once without items.
            return Observable.empty();
        }
        // throttleFirst passes the first click and drops the others for 400 ms, so clicks at 0,
        // 150 and 450 ms emit twice, at 0 and 450; each click that passes is mapped to this.data.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(new CouponClickMapper(this));
    }

    private MoviePriceActivityAndCouponBean mapClick(Void unused) {
        Object[] args = {unused};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 8183463) ? (MoviePriceActivityAndCouponBean) PatchProxy.accessDispatch(args, this, redirect, 8183463) : this.data;
    }

    public final void releaseChiefBounsCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16048002)) {
            PatchProxy.accessDispatch(args, this, redirect, 16048002);
        } else if (this.chiefBounsCell != null) {
            this.chiefBounsCell.releaseTimer();
            this.chiefBounsCell = null;
        }
    }

    // Entry point used by the click mapper.
    public static MoviePriceActivityAndCouponBean applyClick(ActivityCouponView view, Void unused) {
        // Static bridge that lets CouponClickMapper reach the private mapClick; it ignores the
        // click value and returns the view's stored bean.
        return view.mapClick(unused);
    }
}
