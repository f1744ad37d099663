package com.sankuai.movie.movie.moviedetail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ScoreDistributeView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressBar progressBar;
    public LinearLayout starLayout;
    public DecimalFormat scoreFormat;
    public String percentText;
    public String scoreValue;

    public ScoreDistributeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9002893)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9002893);
        }
    }

    private ScoreDistributeView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6130846)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6130846);
        }
    }

    private ScoreDistributeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 4991879)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 4991879);
            return;
        }
        this.scoreFormat = new DecimalFormat("###");
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View inflate = inflate(context, R.layout.reputation_score_distribute_item, this);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar_yellow);
        this.starLayout = (LinearLayout) inflate.findViewById(R.id.star_layout);
    }

    public final ScoreDistributeView setScore(float rate, int starCount, boolean applyProgress) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(rate), Integer.valueOf(starCount), Byte.valueOf(applyProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7250194)) {
            return (ScoreDistributeView) PatchProxy.accessDispatch(new Object[]{Float.valueOf(rate), Integer.valueOf(starCount), Byte.valueOf(applyProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7250194);
        }
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMinimumFractionDigits(1);
        this.percentText = instance.format(rate);

        if (TextUtils.isEmpty(this.percentText)) {
            return this;
        }
        if (this.percentText.contains("%")) {
            this.percentText = this.percentText.replace("%", "");
        }

        setPadding(0, DimensionUtils.dpToPx(3), 0, 0);
        LayoutParams params = new LayoutParams(DimensionUtils.dpToPx(5), DimensionUtils.dpToPx(5));
        for (int index = 0; index < 5; index++) {
            ImageView starView = new ImageView(getContext());
            if (index < starCount) {
                starView.setImageResource(R.drawable.movie_detail_reputation_score_distribute_score_dark);
            } else {
                starView.setImageResource(R.drawable.movie_detail_reputation_score_distribute_score_light);
            }
            params.leftMargin = index == 0 ? 0 : DimensionUtils.dpToPx(1);
            this.starLayout.addView(starView, 0, params);
        }

        int starWidth = DimensionUtils.dpToPx(5) * 5 + DimensionUtils.dpToPx(1) * 4;
        LayoutParams layoutParams = new LayoutParams(starWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.starLayout.setLayoutParams(layoutParams);
        this.scoreValue = this.scoreFormat.format(new BigDecimal(this.percentText));
        if (applyProgress) {
            this.progressBar.setProgress(Integer.parseInt(this.scoreValue));
        }
        return this;
    }

    public final void animateProgress(int durationMs) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(durationMs)}, this, changeQuickRedirect, 14811628)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(durationMs)}, this, changeQuickRedirect, 14811628);
        } else if (!TextUtils.isEmpty(this.percentText)) {
            ValueAnimator duration = ValueAnimator.ofInt(0, Integer.parseInt(this.scoreValue)).setDuration((long) durationMs);
            duration.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ScoreDistributeView.this.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            duration.start();
        }
    }
}
