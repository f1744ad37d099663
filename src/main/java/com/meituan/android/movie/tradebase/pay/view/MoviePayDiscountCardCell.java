/*
 * Shows the discount-card payment row with a switch that turns the card on or off, and reports
 * each user toggle through an RxJava subject. The base constructor calls initViews to inflate and
 * bind the views; the constructor body then creates the subject, stores the disabled flag and
 * calls setData. setData sets the initial switch state through setChecked, which attaches the
 * listener that forwards toggles to onCheckedChanged and on to checkedSubject. checkedObservable
 * exposes that stream to callers. When the cell is disabled, the switch is hidden and never wired,
 * so no toggle is emitted.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.CheckableCallback;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDiscountCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MoviePayDiscountCardCell extends MoviePayCellBase
        implements CheckableCallback<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits each user toggle. It is created in the constructor body, so it is still null while
     * initViews runs from the base constructor.
     */
    public rx.subjects.PublishSubject<Boolean> checkedSubject;
    public TextView discountTag;
    public SwitchCompat checkBox;
    /**
     * This is set only after super(context), so it still reads false while initViews runs; setData
     * and setChecked read it later.
     */
    public boolean disabled;
    public TextView payLabel;
    public TextView desView;

    public MoviePayDiscountCardCell(Context context, MoviePriceDiscountCard discountCard, boolean disabled) {
        super(context);
        if (PatchProxy.isSupport(
                new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                this,
                changeQuickRedirect,
                false,
                "fe1632883adab67d80dc4cb2134732d0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                    this,
                    changeQuickRedirect,
                    false,
                    "fe1632883adab67d80dc4cb2134732d0");
        } else {
            // These assignments must come before setData: setChecked and the disabled branch read
            // disabled, and a forwarded toggle needs checkedSubject.
            this.checkedSubject = rx.subjects.PublishSubject.create();
            this.disabled = disabled;
            setData(discountCard);
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "026562088079cbc0e46efcc888fc4635",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "026562088079cbc0e46efcc888fc4635");
            return;
        }
        super.initViews();
        inflate(getContext(), R.layout.movie_view_pay_discount_card, this);
        discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        checkBox = (SwitchCompat) super.findViewById(R.id.movie_discount_checkbox);
        // Below Lollipop the switch's background is cleared. setBackground exists only from Jelly
        // Bean (API 16), so older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                checkBox.setBackground(null);
            } else {
                checkBox.setBackgroundDrawable(null);
            }
        }
        payLabel = (TextView) super.findViewById(R.id.movie_pay_label);
        desView = (TextView) super.findViewById(R.id.movie_discount_des);
    }

    private void setData(MoviePriceDiscountCard discountCardData) {
        if (PatchProxy.isSupport(
                new Object[]{discountCardData},
                this,
                changeQuickRedirect,
                false,
                "da341d5cb6382f28efbf35caf8b133aa",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{discountCardData},
                    this,
                    changeQuickRedirect,
                    false,
                    "da341d5cb6382f28efbf35caf8b133aa");
            return;
        }
        if (discountCardData == null) {
            setVisibility(View.GONE);
            return;
        }

        // This call comes before the disabled block, but setChecked itself skips a disabled cell,
        // so a disabled switch keeps its default state and gets no listener.
        setChecked(discountCardData.isWithDiscountCard());

        TradeViewUtils.setTextOrGone(discountTag, discountCardData.getName());
        TradeViewUtils.setTextOrGone(payLabel, discountCardData.display);
        TradeViewUtils.setTextOrGone(desView, discountCardData.getDesc());
        if (!TextUtils.isEmpty(discountCardData.getColor())) {
            desView.setTextColor(Color.parseColor(discountCardData.getColor()));
        }

        // A disabled cell hides the switch and gives desView wrap-content LinearLayout params with
        // zero margins, replacing the size and margins the layout gave it.
        if (disabled) {
            TradeViewUtils.setViewVisible(checkBox, false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            desView.setLayoutParams(params);
        }
    }

    public void setChecked(boolean isChecked) {
        if (PatchProxy.isSupport(
                new Object[]{isChecked ? (byte) 1 : (byte) 0},
                this,
                changeQuickRedirect,
                false,
                "cf1e9075ad46c99804f1b872a1ea9c06",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{isChecked ? (byte) 1 : (byte) 0},
                    this,
                    changeQuickRedirect,
                    false,
                    "cf1e9075ad46c99804f1b872a1ea9c06");
            return;
        }
        // Nothing happens while checkBox is null, that is before initViews, or when the cell is
        // disabled. The listener is attached only here, so toggles before the first call emit
        // nothing.
        if (checkBox != null && !disabled) {
            // Detach the listener so that setting the state here does not emit a change
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(isChecked);
            // The listener is re-attached after setChecked, so only later user changes reach
            // onCheckedChanged. For example, setChecked(true) followed by one user tap emits
            // exactly one false.
            checkBox.setOnCheckedChangeListener(
                    (buttonView, checked) -> onCheckedChanged(this, buttonView, checked));
        }
    }

    public static void onCheckedChanged(MoviePayDiscountCardCell discountCardCell, CompoundButton buttonView, boolean checked) {
        if (PatchProxy.isSupport(
                new Object[]{discountCardCell, buttonView, checked ? (byte) 1 : (byte) 0},
                null,
                changeQuickRedirect,
                true,
                "78cc7e3e5a4e3181074d6c1329c63b76",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{discountCardCell, buttonView, checked ? (byte) 1 : (byte) 0},
                    null,
                    changeQuickRedirect,
                    true,
                    "78cc7e3e5a4e3181074d6c1329c63b76");
            return;
        }
        // PublishSubject delivers only to subscribers present at emission time, so a toggle made
        // before anyone subscribes to checkedObservable is lost.
        discountCardCell.checkedSubject.onNext(checked);
    }

    public final boolean isChecked() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "57402a3c8e3b5bc9c94ae6ff6f5ff778",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[0],
                    this,
                    changeQuickRedirect,
                    false,
                    "57402a3c8e3b5bc9c94ae6ff6f5ff778");
        }

        // Reads the switch directly, so for a disabled cell it returns the switch's default state
        // rather than the card's isWithDiscountCard value. It needs initViews to have run.
        return checkBox.isChecked();
    }

    @Override
    public final Observable<Boolean> checkedObservable() {
        // Returns the subject itself typed as Observable, so every subscriber shares one stream of
        // toggles.
        return this.checkedSubject;
    }
}
