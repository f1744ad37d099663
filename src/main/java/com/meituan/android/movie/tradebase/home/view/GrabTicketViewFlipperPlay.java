/*
 * Rotates through reservation carousel texts in a ViewFlipper. setCarouselItems copies the models,
 * rebuilds one inflated text child per model and colors the text red or dark gray depending on
 * isLimit. Auto-flipping runs only when there is more than one model. The attach and detach
 * overrides stop flipping when the view leaves the window and restart it from the stored models
 * when it returns.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ReservationCarouselModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GrabTicketViewFlipperPlay extends ViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the last list passed to setCarouselItems. onAttachedToWindow reads it to decide
     * whether to resume flipping.
     */
    public List<ReservationCarouselModel> carouselModels;

    public GrabTicketViewFlipperPlay(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 506005)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 506005);
            return;
        }
        this.carouselModels = new ArrayList<>();

    }

    public GrabTicketViewFlipperPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15437032)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15437032);
            return;
        }
        this.carouselModels = new ArrayList<>();
    }

    public final void setCarouselItems(List<? extends ReservationCarouselModel> carouselItems, boolean isLimit) {
        if (PatchProxy.isSupport(new Object[]{carouselItems, new Byte(isLimit ? (byte) 1 : 0)}, this, changeQuickRedirect, 5859899)) {
            PatchProxy.accessDispatch(new Object[]{carouselItems, new Byte(isLimit ? (byte) 1 : 0)}, this, changeQuickRedirect, 5859899);
            return;
        } else if (carouselItems == null || carouselItems.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            // The items are copied into this view's own list, so later changes to the caller's
            // list do not change what a reattach sees.
            carouselModels.clear();
            carouselModels.addAll(carouselItems);
            if (carouselModels.isEmpty()) {
                setVisibility(GONE);
                return;
            }
            if (isFlipping()) {
                clearAnimation();
            }
            // All old children are removed, so the flipper holds exactly one child per model, in
            // list order.
            removeAllViews();
            for (ReservationCarouselModel carouselModel : this.carouselModels) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_main_text_view, this, false);
                // Each child is tagged with the model it displays.
                view.setTag(carouselModel);
                addView(view);
                TextView adContentView = (TextView) view.findViewById(R.id.tv_ad_content);
                LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The text is placed at the end side and vertically centered within its parent.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                adContentView.setLayoutParams(layoutParams);
                // isLimit chooses the color: "#F0374D" when true, otherwise "#333333".
                adContentView.setTextColor(Color.parseColor(isLimit ? "#F0374D" : "#333333"));
                adContentView.setText(carouselModel.content);
            }
            // With a single model, there is nothing to rotate, so it stays as a fixed line.
            if (carouselModels.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4960405)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4960405);
            return;
        }
        // Flipping is stopped before the superclass detaches, so no flip is scheduled while the
        // view is off the window.
        stopFlipping();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10609748)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10609748);
            return;
        }
        super.onAttachedToWindow();
        // If no models have been set yet, the flipping state is left unchanged on attach.
        if (CollectionUtils2.isEmpty(carouselModels)) {
            return;
        }
        if (carouselModels.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
