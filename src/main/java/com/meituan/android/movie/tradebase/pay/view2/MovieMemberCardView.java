/*
 * Member card cell that either shows a grey tag (type 0) or a switch with a red description, and
 * publishes the user's switch toggles through checkedSubject, which fetchTime exposes as an
 * Observable. The constructor must create checkedSubject and run initViews before bind or
 * setSwitchChecked, because both use the views found there. Switch events reach the private
 * onSwitchChanged through MemberSwitchListener and the static dispatchSwitchChanged. That listener
 * is attached only inside setSwitchChecked, so toggles are published only after a non-read-only
 * setSwitchChecked call.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.TimeSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceMemberCardBean;
import com.meituan.android.movie.tradebase.pay.view.ArrowDrawableHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 会员卡 view
 */
public final class MovieMemberCardView extends LinearLayout implements TimeSource<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout switchContainer;
    public TextView descView;
    public SwitchCompat checkbox;
    public TextView tagView;
    public TextView labelView;
    /**
     * Because this is a PublishSubject, subscribers receive only the toggles that happen after
     * they subscribe.
     */
    public PublishSubject<Boolean> checkedSubject;


    public MovieMemberCardView(Context context) {
        super(context);
        // When PatchProxy reports a redirect, the call goes to accessDispatch and the normal body
        // is skipped; the same guard opens most methods in this file.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14809793)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14809793);
            return;
        }
        checkedSubject = PublishSubject.create();
        initViews();
    }


    public void bind(MoviePriceMemberCardBean bean, boolean readOnly) {
        if (PatchProxy.isSupport(new Object[]{bean, new Byte(readOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12162394)) {
            PatchProxy.accessDispatch(new Object[]{bean, new Byte(readOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12162394);
            return;
        }
        // A null bean hides the whole cell and returns before the statistics call.
        if (bean == null) {
            this.setVisibility(GONE);
            return;
        } else {
            //set cell title
            labelView.setText(bean.display);
            // Type 0 hides the switch, disables this view and shows desc as a grey tag; any other
            // type shows the switch container instead.
            if (bean.type == 0) {
                switchContainer.setVisibility(GONE);
                tagView.setVisibility(VISIBLE);
                //no useful member discount item
                setEnabled(false);
                tagView.setText(bean.desc);
                tagView.setTextColor(Color.parseColor("#999999"));
            } else {
                //has useful member discount item, can have switch button
                switchContainer.setVisibility(VISIBLE);
                tagView.setVisibility(GONE);
                TradeViewUtils.setTextOrGone(descView, bean.desc);
                // Sets the switch from the bean without emitting; when readOnly this call does
                // nothing, so it attaches no listener either.
                setSwitchChecked(bean.isWithDiscountCard(),readOnly);
                descView.setTextColor(Color.parseColor("#F03D37"));
                // Read-only mode hides the switch itself and sets descView's arrow drawable with
                // false.
                if (readOnly) {
                    TradeViewUtils.setViewVisible(checkbox,false);
                    ArrowDrawableHelper.setArrowDrawable(getContext(), descView, false);
                }
            }
        }
        // Logs once per bind with a non-null bean, so repeated binds log repeatedly.
        MovieStatistics.logView(getContext(), "b_movie_36s85a7z_mv", getContext().getString(R.string.confirmOrder));
    }

    public void setSwitchChecked(boolean checked, boolean readOnly) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), new Byte(readOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4870512)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), new Byte(readOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4870512);
            return;
        }
        // Skipped when readOnly, or when initViews has not found the switch container.
        if (switchContainer != null && !readOnly) {
            //change checked state without emitting to the listener
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(checked);
            checkbox.setOnCheckedChangeListener(new MemberSwitchListener(this));
        }
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6738708)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6738708);
            return;
        }
        // Only user toggles arrive here, because setSwitchChecked detaches the listener around its
        // own setChecked.
        checkedSubject.onNext(isChecked);
    }

    @Override
    public Observable<Boolean> fetchTime() {
        // Returns the subject itself, so every subscriber shares the same live stream of switch
        // states.
        return checkedSubject;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8973577)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8973577);
            return;
        }
        inflate(getContext(), R.layout.movie_view_pay_member_card_cell, this);
        tagView = (TextView) findViewById(R.id.movie_discount_tag);

        labelView = findViewById(R.id.movie_pay_label);
        switchContainer = (LinearLayout) findViewById(R.id.member_card_switch);
        descView = (TextView) findViewById(R.id.movie_discount_des);
        checkbox = (SwitchCompat) findViewById(R.id.movie_discount_checkbox);
        // The tag gets its arrow drawable once here; bind only changes its text, colour and
        // visibility.
        ArrowDrawableHelper.setArrowDrawable(getContext(), tagView, false);
    }

    // lets MemberSwitchListener reach the private handler
    public static void dispatchSwitchChanged(MovieMemberCardView view, CompoundButton buttonView, boolean isChecked) {
        view.onSwitchChanged(buttonView, isChecked);
    }
}
