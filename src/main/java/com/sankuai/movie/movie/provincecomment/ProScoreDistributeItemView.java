/*
 * Renders one row of a score distribution: a strip of five small stars showing the row's score and
 * a progress bar filled to the row's share. The three-argument constructor, reached by the other
 * two through chaining, inflates the row layout into this view and caches the progress bar and
 * star container. setScore then formats the share as a percentage, appends five stars, sets the
 * progress and returns the view for chaining. Each call to setScore appends another five stars to
 * starLayout.
 */
package com.sankuai.movie.movie.provincecomment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

public class ProScoreDistributeItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pattern "###" has no fraction digits, so formatting rounds to a whole number using
     * DecimalFormat's default HALF_EVEN rounding.
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("###");
    public ProgressBar progressBar;
    /**
     * Rounded whole-number percent, e.g. "26"; parsed again to set the progress.
     */
    public String scoreText;
    public LinearLayout starLayout;
    /**
     * Percent with one decimal and the sign removed, e.g. "25.6".
     */
    public String percentText;

    public ProScoreDistributeItemView(Context context) {
        // The chain reaches the three-argument constructor, which does the inflation, before this
        // patch check runs.
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6f3fa0a102dda79f55f3e9fc4e772ae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6f3fa0a102dda79f55f3e9fc4e772ae8");
        }
    }

    public ProScoreDistributeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b29b19e19540cee9de96257df8aca1b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b29b19e19540cee9de96257df8aca1b9");
        }
    }

    public ProScoreDistributeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a5815f996e01c08beced302d0744d591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a5815f996e01c08beced302d0744d591");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root attaches the inflated children directly to this view, so the
        // lookups below search them.
        View container = inflate(context, R.layout.pro_reputation_score_distribute_item, this);
        this.progressBar = (ProgressBar) container.findViewById(R.id.progressbar_yellow);
        this.starLayout = (LinearLayout) container.findViewById(R.id.star_layout);
    }

    public final ProScoreDistributeItemView setScore(float scoreRate, int score, boolean half) {
        Object[] args = {Float.valueOf(scoreRate), Integer.valueOf(score), (byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7a32a341fb526afbd0481c3ff3de6dd1", 4611686018427387904L)) {
            return (ProScoreDistributeItemView) PatchProxy.accessDispatch(args, this, redirect, false, "7a32a341fb526afbd0481c3ff3de6dd1");
        }
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        // Raising the minimum to 1 also raises the maximum to 1, so the result always has exactly
        // one decimal: 0.256f formats as "25.6%". The default locale decides the separators that
        // the BigDecimal parse below depends on.
        percentFormat.setMinimumFractionDigits(1);
        this.percentText = percentFormat.format((double) scoreRate);
        if (TextUtils.isEmpty(this.percentText)) {
            // An empty result leaves the row with no stars and no progress.
            return this;
        }
        if (this.percentText.contains("%")) {
            this.percentText = this.percentText.replace("%", "");
        }
        setPadding(0, DimensionUtils.dpToPx(3.0f), 0, 0);
        // Each star is a 6dp square with a 1dp gap on its left.
        LinearLayout.LayoutParams createStarLayoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(6.0f), DimensionUtils.dpToPx(6.0f));
        createStarLayoutParams.leftMargin = DimensionUtils.dpToPx(1.0f);
        int i = 0;
        int finalScore = score;
        // The first "score" stars get the "one" icon, the remaining ones the "two" icon
        while (i < 5) {
            ImageView star = new ImageView(getContext());
            // A negative score never reaches 0, so all five stars get the "one" icon, the same as
            // a score of 5 or more.
            if (finalScore == 0) {
                star.setImageResource(R.drawable.movie_only_reputation_star_full_two);
            } else {
                star.setImageResource(R.drawable.movie_only_reputation_star_full_one);
            }
            this.starLayout.addView(star, createStarLayoutParams);
            if (finalScore > 0) {
                finalScore--;
            }
            i++;
        }
        // Example: "25.6" rounds to "26", while "12.5" rounds to "12" under HALF_EVEN.
        this.scoreText = integerFormat.format(new BigDecimal(this.percentText));
        this.progressBar.setProgress(Integer.valueOf(this.scoreText).intValue());
        return this;
    }
}
