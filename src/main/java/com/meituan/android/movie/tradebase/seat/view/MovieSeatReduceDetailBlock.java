/*
 * Shows a list of discount detail lines, each as a text row whose spans come from
 * SpannedTextBuilder with a supplier that can request a red highlight span from this block.
 * setData rebuilds the rows, or hides the whole block when there is nothing to show. A click
 * listener on the row container can hide the block through hideBlock. The supplier and listener
 * reach the private methods only through the static bridge methods at the end.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.List;

public class MovieSeatReduceDetailBlock extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup detailContainer;

    public MovieSeatReduceDetailBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15844262)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15844262);
            return;
        }
        inflate(context, R.layout.movie_block_seat_reduce_info, this);
        // detailContainer must exist in the inflated layout; setData writes into it without a null
        // check.
        detailContainer = findViewById(R.id.reduce_details);
    }

    public void setData(List<String> details) {
        if (PatchProxy.isSupport(new Object[]{details}, this, changeQuickRedirect, 9626331)) {
            PatchProxy.accessDispatch(new Object[]{details}, this, changeQuickRedirect, 9626331);
            return;
        }
        // A null or empty list hides the block without removing existing rows. No path here sets
        // the block back to VISIBLE, so after one empty call the caller has to show it again.
        if (CollectionUtils2.isListEmpty(details)) {
            setVisibility(GONE);
            return;
        }
        // Rows are rebuilt from scratch, so repeated calls do not stack lines.
        detailContainer.removeAllViews();
        for (String text : details) {
            TextView detailTextView = new TextView(getContext());
            // Values passed to TextView.setTextSize without a unit are read as sp.
            detailTextView.setTextSize(13);
            detailTextView.setTextColor(getResources().getColor(R.color.movie_color_333333));
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.topMargin = DimensionUtils.dpToPx(11);
            marginLayoutParams.bottomMargin = DimensionUtils.dpToPx(10);
            detailTextView.setLayoutParams(marginLayoutParams);
            // ReduceDetailSupplier decides how the text is styled and can get its color span from
            // highlightSpanFor.
            new SpannedTextBuilder(text).setSpannedText(detailTextView, new ReduceDetailSupplier(this));
            detailContainer.addView(detailTextView);
        }
        // A new listener is set on each non-empty call and replaces the previous one.
        detailContainer.setOnClickListener(new ReduceDetailClickListener(this));
    }

    private Object createHighlightSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2505910)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2505910);
        }
        // A fresh span is built on each call with the red color resource.
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    private void hide(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3307678)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3307678);
            return;
        }
        // The view argument is ignored; the whole block is hidden, not the clicked row.
        setVisibility(GONE);
    }

    /**
     * Used by {@link ReduceDetailSupplier} to build the highlight span.
     */
    public static Object highlightSpanFor(MovieSeatReduceDetailBlock block) {
        return block.createHighlightSpan();
    }

    /**
     * Used by {@link ReduceDetailClickListener} to hide the block.
     */
    public static void hideBlock(MovieSeatReduceDetailBlock block, View view) {
        block.hide(view);
    }

}
