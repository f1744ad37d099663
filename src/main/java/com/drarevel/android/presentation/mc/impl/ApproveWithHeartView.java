/*
 * Approve button showing a static icon, a count and a Lottie heart animation, filling in the
 * layout and hooks that ApproveLikeView declares. bindView looks up the three views and installs
 * an animation listener, showLikeAnimation starts the heart, and renderApprove sets icon, selected
 * state, text colour and count from an ApproveSensible. While the heart plays the static icon is
 * hidden, and when it ends the icon returns and the animation view is hidden again. A zero count
 * shows placeZeroTxt, and the count view leaves the layout when that text is empty.
 */
package com.drarevel.android.presentation.mc.impl;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.business.viewinject.ApproveLikeView;
import com.drarevel.android.common.model.ApproveSensible;
import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApproveWithHeartView extends ApproveLikeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countView;
    public ImageView iconView;
    public LottieAnimationView lottieView;
    /**
     * Text shown in place of a zero count; it stays non-null because the constructors set it empty
     * and setPlaceZeroTxt maps null to an empty string.
     */
    public CharSequence placeZeroTxt;

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_mc_approve_with_heart;
    }

    public ApproveWithHeartView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11344652)) {
            PatchProxy.accessDispatch(args, this, redirect, 11344652);
        } else {
            // With this empty default a zero count hides the count view until setPlaceZeroTxt
            // supplies text.
            this.placeZeroTxt = "";
        }
    }

    public ApproveWithHeartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14664230)) {
            PatchProxy.accessDispatch(args, this, redirect, 14664230);
        } else {
            this.placeZeroTxt = "";
        }
    }

    public ApproveWithHeartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5613924)) {
            PatchProxy.accessDispatch(args, this, redirect, 5613924);
        } else {
            this.placeZeroTxt = "";
        }
    }

    @Override
    public final void bindView(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9693201)) {
            PatchProxy.accessDispatch(args, this, redirect, 9693201);
            return;
        }
        // The icon and count are found from this view, while the animation view is looked up in
        // the passed view.
        this.iconView = (ImageView) findViewById(R.id.iv_approve);
        this.countView = (TextView) findViewById(R.id.tv_approve);
        this.lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_approve);
        // Hide the static icon while the heart animation plays
        this.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // while the heart plays.
                ApproveWithHeartView.this.iconView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ApproveWithHeartView.this.iconView.setVisibility(View.VISIBLE);
                ApproveWithHeartView.this.lottieView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public final void showLikeAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9842092)) {
            PatchProxy.accessDispatch(args, this, redirect, 9842092);
            return;
        }
        // The animation view is made visible before playing because onAnimationEnd leaves it
        // invisible after each run.
        this.lottieView.setVisibility(View.VISIBLE);
        this.lottieView.playAnimation();
    }

    @Override
    public final void renderApprove(ApproveSensible approveSensible) {
        Object[] args = {approveSensible};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12156145)) {
            PatchProxy.accessDispatch(args, this, redirect, 12156145);
            return;
        }
        // The two branches differ only in icon, selected state and text colour.
        if (approveSensible.isApprove()) {
            this.iconView.setImageResource(R.drawable.drarevel_mc_ic_approved);
            setSelected(true);
            this.countView.setTextColor(-1032905);
        } else {
            this.iconView.setImageResource(R.drawable.drarevel_mc_ic_approve);
            setSelected(false);
            this.countView.setTextColor(-6710887);
        }
        // An approved item with a zero count is bumped to 1 on the passed object itself, so the
        // shown number never contradicts the approved state; an approved count of 5 stays 5.
        if (approveSensible.isApprove() && approveSensible.getApproveCount() == 0) {
            approveSensible.setApproveCount(approveSensible.getApproveCount() + 1);
        }
        setUpCountVisibility(approveSensible.getApproveCount());
    }

    private void setUpCountVisibility(int count) {
        Object[] args = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14409580)) {
            PatchProxy.accessDispatch(args, this, redirect, 14409580);
            return;
        }
        // Counts above 0 show as digits, e.g. 12 as "12"; 0 or a negative count falls back to
        // placeZeroTxt.
        if (count > 0) {
            this.countView.setText(String.valueOf(count));
        } else {
            this.countView.setText(this.placeZeroTxt);
        }
        // Visibility follows the text just set, so an empty placeZeroTxt makes the view GONE and
        // it takes no space.
        this.countView.setVisibility(TextUtils.isEmpty(this.countView.getText()) ? View.GONE : View.VISIBLE);
    }

    public void setPlaceZeroTxt(CharSequence charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5666057)) {
            PatchProxy.accessDispatch(args, this, redirect, 5666057);
        } else {
            this.placeZeroTxt = charSequence == null ? "" : charSequence;
        }
    }
}
