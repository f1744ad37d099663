/*
 * Lays out a column of tag views in which only the first maxVisibleCount are shown until the user
 * expands the list with an arrow. Callers fill it with addTag and empty it with clearTags; each
 * calls updateMoreButton, which recomputes hasOverflow from the child count and shows or hides the
 * arrow. expanded and hasOverflow together drive onClick and updateTagVisibility, which toggle the
 * tags at indices from maxVisibleCount upward. maxVisibleCount and tagMarginTop come from the
 * MovieFeatureView styled attributes when the view is built.
 */
package com.sankuai.movie.cinema.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieFeatureView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public boolean expanded;
    public boolean hasOverflow;
    /**
     * Read from styleable index 0 with default 3; tags at this index or later are the ones hidden
     * while collapsed.
     */
    public int maxVisibleCount;
    public ImageView moreButton;
    public LinearLayout tagList;
    /**
     * Top margin in pixels given to each added tag.
     */
    public int tagMarginTop;

    public MovieFeatureView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6240410)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6240410);
        }
    }

    public MovieFeatureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2932975)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2932975);
        }
    }

    public MovieFeatureView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8298706)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8298706);
            return;
        }
        this.hasOverflow = false;
        this.expanded = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFeatureView);
        // getDimension returns pixels, and the 12.0f default is used as raw pixels when the
        // attribute is absent; recycle then returns the TypedArray for reuse.
        this.tagMarginTop = (int) obtainStyledAttributes.getDimension(1, 12.0f);
        this.maxVisibleCount = obtainStyledAttributes.getInt(0, 3);
        obtainStyledAttributes.recycle();
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10777786)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10777786);
            return;
        }
        this.expanded = false;
        this.hasOverflow = false;
        this.context = context;
        View root = inflate(context, R.layout.movie_preferential_of_cinema_list_item, this);
        this.tagList = (LinearLayout) root.findViewById(R.id.movie_cinema_preferential_tag_list);
        this.moreButton = (ImageView) root.findViewById(R.id.movie_preferential_show_more);
    }

    // Shows the expand arrow only when there are more tags than maxVisibleCount.
    private void updateMoreButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10384767)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10384767);
            return;
        }
        // E.g. with maxVisibleCount 3, four tags give hasOverflow true and three give false.
        this.hasOverflow = this.tagList.getChildCount() > this.maxVisibleCount;
        // The arrow is hidden first and shown again only while there
        // is overflow.
        this.moreButton.setVisibility(View.GONE);
        if (this.hasOverflow) {
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setImageResource(this.expanded ? R.drawable.drarevel_common_view_ellpistextview_arrow_up : R.drawable.drarevel_common_view_ellpistextview_arraw);
            // The listener is on the whole frame, so a tap anywhere toggles; it stays set after
            // overflow ends, which is why onClick checks hasOverflow.
            setOnClickListener(this);
            // Reapplies the expanded state to the hideable tags, so a tag added while expanded,
            // which addTag first hides, becomes visible.
            updateTagVisibility();
        }
    }

    public final void clearTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7836010)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7836010);
        } else {
            // expanded is reset, and hasOverflow and the arrow are recomputed for the empty list.
            // The next addTag recomputes them again.
            this.expanded = false;
            this.tagList.removeAllViews();
            updateMoreButton();
        }
    }

    public final void addTag(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14285680)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14285680);
            return;
        }
        // Decided from the count before adding: with maxVisibleCount 3, the fourth tag sees a
        // count of 3 and starts hidden.
        view.setVisibility(this.tagList.getChildCount() >= this.maxVisibleCount ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = this.tagMarginTop;
        this.tagList.addView(view, layoutParams);
        updateMoreButton();
    }

    private void updateTagVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12999615)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12999615);
            return;
        }
        // Only indices from maxVisibleCount up are touched; the first tags stay visible in either
        // state.
        for (int i = this.maxVisibleCount; i < this.tagList.getChildCount(); i++) {
            this.tagList.getChildAt(i).setVisibility(this.expanded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3175757)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3175757);
        } else if (this.hasOverflow) {
            // Taps are ignored while there is no overflow; otherwise this flips expanded, swaps
            // the arrow between its up and down images and reapplies tag visibility.
            this.expanded = !this.expanded;
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setImageResource(this.expanded ? R.drawable.drarevel_common_view_ellpistextview_arrow_up : R.drawable.drarevel_common_view_ellpistextview_arraw);
            updateTagVisibility();
        }
    }
}
