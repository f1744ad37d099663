/*
 * Base for a clickable row that shows a price activity or coupon choice, with an optional chief
 * bonus sub-view, and reports taps as the coupon on display. create picks one of three subclasses
 * from the chosen discount type, and each subclass supplies the layout to inflate through
 * getContentId. Construction runs initView, stores the read-only flag and the coupon, and then
 * calls setData; later setData calls also refresh the stored coupon. getPriceObservable turns
 * throttled taps into that coupon, and getTimerSubject and releaseChiefBouns delegate to the chief
 * bonus cell.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.PriceCouponProvider;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

abstract public class MoviePayActivityAndCouponCellBase extends LinearLayout
        implements PriceCouponProvider<MoviePriceActivityAndCoupon> {
    /**
     * Patch dispatcher checked at the top of each method; when PatchProxy reports support, the
     * call is forwarded instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePriceActivityAndCoupon coupon;
    public MoviePayChiefBounsCell chiefBounsCell;
    /**
     * When true, the row emits no coupon taps and desText loses its compound drawables.
     */
    public boolean isReadOnly;
    public OnItemClickListener onItemClickListener;
    /**
     * Declares no methods; setOnItemClickListener only stores the given instance.
     */
    public interface OnItemClickListener {

    }

    public TextView titleText;
    public TextView desText;

    public MoviePayActivityAndCouponCellBase(Context context, MoviePriceActivityAndCoupon coupon, boolean isReadOnly) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, coupon, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dc9bfa4c172ace250ed65c5c4cf23ead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, coupon, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dc9bfa4c172ace250ed65c5c4cf23ead");
            return;
        }
        // initView runs inside the base constructor, so getContentId is called before any subclass
        // field initializers have run, and an override must not depend on subclass instance
        // fields.
        initView();
        // Assigned before setData, which reads isReadOnly to strip the description drawables.
        this.isReadOnly = isReadOnly;
        this.coupon = coupon;
        setData(coupon);
    }

    public static MoviePayActivityAndCouponCellBase create(
            Context context, MoviePriceActivityAndCoupon coupon, boolean isReadOnly) {
        if (PatchProxy.isSupport(new Object[]{context, coupon, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ecd68eaa325f18eb3032a42e8227c5c0", 4611686018427387904L)) {
            return (MoviePayActivityAndCouponCellBase) PatchProxy.accessDispatch(new Object[]{context, coupon, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ecd68eaa325f18eb3032a42e8227c5c0");
        }
        // Type 0 maps to the none-selected cell, 1 to the one-selected cell, and any other value,
        // such as 2 or -1, to the multi-selected cell; a null coupon throws here before any cell
        // is built.
        switch (coupon.getChosenDiscountType()) {
            case 0:
                return new MoviePayActivityAndCouponNoneSelectedCell(context, coupon, isReadOnly);

            case 1:
                return new MoviePayActivityAndCouponOneSelectedCell(context, coupon, isReadOnly);

            default:
                return new MoviePayActivityAndCouponMultiSelectedCell(context, coupon, isReadOnly);
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9c5551bb74ade1db8ae4d2dfcc85604", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9c5551bb74ade1db8ae4d2dfcc85604");
            return;
        }
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int paddingLeftRight = TradeViewUtils.dpToPx(getContext(), 15.0F);
        setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        setOrientation(VERTICAL);
        // getContentId decides which subclass layout is inflated into this vertical container; the
        // casts below require that layout to hold views of these types under these ids.
        inflate(getContext(), getContentId(), this);
        titleText = (TextView)super.findViewById(R.id.movie_discount_title);
        desText = (TextView)super.findViewById(R.id.movie_discount_des);
        chiefBounsCell = (MoviePayChiefBounsCell) super.findViewById(R.id.pay_order_chief_bouns);
        setOnClickListener(v -> onContainerClick(this, v));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public abstract int getContentId();

    public void setData(MoviePriceActivityAndCoupon coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "2078a78469d2cf36400acd315138ae1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "2078a78469d2cf36400acd315138ae1c");
            return;
        }

        // A null coupon hides the row and, on later calls, leaves the previously stored coupon in
        // place.
        if (coupon == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.coupon = coupon;
        // Dereferences chiefBounsCell, so setData must not be called after releaseChiefBouns.
        if (coupon.getChiefBouns() != null) {
            chiefBounsCell.setVisibility(View.VISIBLE);
            chiefBounsCell.setData(coupon.getChiefBouns());
        } else {
            chiefBounsCell.setVisibility(View.GONE);
        }
        TradeViewUtils.setTextOrGone(desText, coupon.getDesc());
        TradeViewUtils.setTextOrGone(titleText, coupon.display);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other non-empty string; an empty color keeps the
        // current text color.
        if (!TextUtils.isEmpty(coupon.getColor())) {
            desText.setTextColor(Color.parseColor(coupon.getColor()));
        }
        // Clears all four compound drawables and their padding, leaving desText as plain text.
        if (isReadOnly) {
            desText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            desText.setCompoundDrawablePadding(0);
        }
    }

    /**
     * Delegates to the chief bonus cell, so it must run before releaseChiefBouns.
     */
    public Observable<Boolean> getTimerSubject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c886a1f38f287c6a26675cee43781ad8", 4611686018427387904L)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c886a1f38f287c6a26675cee43781ad8");
        }
        return chiefBounsCell.getTimerSubject();
    }

    @Override
    public final Observable<MoviePriceActivityAndCoupon> getPriceObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d52b75ead81161d03d37595a7cc47ece", 4611686018427387904L)) {
            return (Observable<MoviePriceActivityAndCoupon>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d52b75ead81161d03d37595a7cc47ece");
        }
        // A read-only row returns an Observable that completes without items. Otherwise
        // throttleFirst passes the first tap and drops any others within 400 ms: taps at 0, 150
        // and 450 ms emit at 0 and 450. The flag is read when this method is called, not on each
        // tap.
        return isReadOnly ? Observable.empty() :
                RxViews.clicks(this)
                        .throttleFirst(400L, TimeUnit.MILLISECONDS)
                        .map(v -> getCoupon(this, v));
    }

    public static MoviePriceActivityAndCoupon getCoupon(MoviePayActivityAndCouponCellBase cell, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{cell, aVoid}, null, changeQuickRedirect, true, "02db1107ffc20c74fffa6e2ef2b45433", 4611686018427387904L)) {
            return (MoviePriceActivityAndCoupon) PatchProxy.accessDispatch(new Object[]{cell, aVoid}, null, changeQuickRedirect, true, "02db1107ffc20c74fffa6e2ef2b45433");
        }
        // This returns the coupon last shown by setData, which updates the field, so a click
        // reports the coupon currently displayed.
        return cell.coupon;
    }

    public final void releaseChiefBouns() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de556afdf0ffc4549793e47b020c89ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de556afdf0ffc4549793e47b020c89ad");
            return;
        }
        // The null check makes repeated calls harmless, because the first call clears the field.
        if (chiefBounsCell != null) {
            chiefBounsCell.release();
            chiefBounsCell = null;
        }
    }

    // Click handler of the whole cell; does nothing beyond the patch hook.
    public static void onContainerClick(MoviePayActivityAndCouponCellBase cell, View v) {
        if (PatchProxy.isSupport(new Object[]{cell, v}, null, changeQuickRedirect, true, "274e5a1906ce90588ac5a3b40b51d81d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cell, v}, null, changeQuickRedirect, true, "274e5a1906ce90588ac5a3b40b51d81d");
        }
    }
}
