/*
 * Draws one row of a score distribution: a run of small star icons and a progress bar showing what
 * share of ratings the row holds. setScore turns a fraction into a whole percent, builds the stars
 * and, if asked, sets the bar at once. animateProgress instead runs the bar from 0 to that percent
 * over one second. It depends on the percentText and scoreValue that setScore stores, so it must
 * be called after setScore.
 */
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

public class ScoreDistributeItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Formats with no fraction digits, so a BigDecimal is rounded to a whole number when it is
     * printed.
     */
    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("###");
    /**
     * Percentage without the percent sign, e.g. 25.6; empty or null means no score was set, which
     * turns animateProgress into a no-op.
     */
    public String percentText;
    public ProgressBar progressBar;
    /**
     * Whole-number percent as text; it is the target value for the progress bar.
     */
    public String scoreValue;
    public LinearLayout starLayout;

    /**
     * Static accessor the animation listener uses to reach the bar.
     */
    public static ProgressBar getProgressBar(ScoreDistributeItemView scoreDistributeItemView) {
        return scoreDistributeItemView.progressBar;
    }

    public ScoreDistributeItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb97cc252d5df22472c841304be1ee44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb97cc252d5df22472c841304be1ee44");
        }
    }

    public ScoreDistributeItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0caf47cbca19cc245123d97a5a0e1177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0caf47cbca19cc245123d97a5a0e1177");
        }
    }

    public ScoreDistributeItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a94b866c57cc53946bf3feacf6e7449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a94b866c57cc53946bf3feacf6e7449");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View inflate = inflate(context, R.layout.reputation_score_distribute_item, this);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar_yellow);
        this.starLayout = (LinearLayout) inflate.findViewById(R.id.star_layout);
    }

    /**
     * f is a fraction of 1, i the number of stars to draw and z whether to set the bar
     * immediately; returns this so calls can be chained.
     */
    public final ScoreDistributeItemView setScore(float f, int i, boolean z) {
        Object[] objArr = {Float.valueOf(f), Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2b4243dd2bde184ac1536a200365ce6", 4611686018427387904L)) {
            return (ScoreDistributeItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2b4243dd2bde184ac1536a200365ce6");
        }
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(1);
        // Raising the minimum to 1 also raises the maximum to match, so in a locale that uses a
        // dot separator 0.256 formats as 25.6%.
        this.percentText = percentInstance.format(f);
        if (TextUtils.isEmpty(this.percentText)) {
            return this;
        }
        if (this.percentText.contains("%")) {
            this.percentText = this.percentText.replace("%", "");
        }
        setPadding(0, 4, 0, 0);
        // Each star is 6 dp square; every star after the first gets a 4 px left margin.
        for (int i3 = 0; i3 < i; i3++) {
            LayoutParams layoutParams = new LayoutParams(DimensionUtils.dpToPx(6.0f), DimensionUtils.dpToPx(6.0f));
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.movie_only_reputation_star_full_one);
            layoutParams.leftMargin = i3 == 0 ? 0 : 4;
            this.starLayout.addView(imageView, layoutParams);
        }
        // Room for five stars plus the gaps between them
        int starLayoutWidth = (DimensionUtils.dpToPx(6.0f) * 5) + 16;
        LayoutParams layoutParams2 = new LayoutParams(starLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.starLayout.setLayoutParams(layoutParams2);
        // The string must parse as a BigDecimal; 25.6 then rounds to 26, and 100.0 (from f = 1)
        // gives 100.
        this.scoreValue = INTEGER_FORMAT.format(new BigDecimal(this.percentText));
        if (z) {
            // With z false the bar keeps its current progress until animateProgress is called.
            this.progressBar.setProgress(Integer.valueOf(this.scoreValue).intValue());
        }
        return this;
    }

    public final void animateProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42098bfab0018250e23162a9bf6aaff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42098bfab0018250e23162a9bf6aaff5");
        } else if (!TextUtils.isEmpty(this.percentText)) {
            ValueAnimator duration = ValueAnimator.ofInt(new int[]{0, Integer.valueOf(this.scoreValue).intValue()}).setDuration(1000);
            duration.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object[] objArr = {valueAnimator};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6537caa6888312f00c4b74fd87db53e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6537caa6888312f00c4b74fd87db53e");
                        return;
                    }
                    // Each frame pushes the animated integer into the bar, so it steps from 0 up
                    // to scoreValue.
                    ScoreDistributeItemView.getProgressBar(ScoreDistributeItemView.this).setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            duration.start();
        }
    }
}
