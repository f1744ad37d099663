/*
 * Builds a form row from the movie_view_form_item layout, holding a title, a price-style subtitle
 * and an arrow, and fills the title and subtitle from XML attributes. The two-argument constructor
 * inflates the children before it reads any attribute, because every value read is written into
 * those children. The one-argument constructor goes through it with a null attribute set. After
 * construction, callers reach the title through getTextTitle or attach one click listener to both
 * the subtitle and the arrow.
 */
package com.meituan.android.movie.tradebase.common.view.indep;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFormDefaultItem extends LinearLayout {
    /**
     * Passed to every PatchProxy.isSupport check in this class to decide whether a call is
     * dispatched through PatchProxy instead of the body written here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public MoviePriceTextView subtitleView;
    public ImageView arrowView;

    public MovieFormDefaultItem(Context context) {
        this(context, null);
        // This check runs only after this(context, null) has already built the whole view, and it
        // has no return, so a dispatch here comes on top of construction rather than replacing it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5fa56f479564beb6a32bb840a4069d22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5fa56f479564beb6a32bb840a4069d22");
        }
    }

    public MovieFormDefaultItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // When the check succeeds, accessDispatch handles the call and the return skips inflation
        // and attribute reading entirely.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "52a2b209a370e41152e314bbd528611c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "52a2b209a370e41152e314bbd528611c");
            return;
        }
        // The children must exist before the attribute values below are applied to them.
        initViews();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFormDefaultItem);
        String string = obtainStyledAttributes.getString(R.styleable.MovieFormDefaultItem_formItemTitle);
        String string2 = obtainStyledAttributes.getString(R.styleable.MovieFormDefaultItem_formItemSubtitle);
        // -1 marks an unset color; opaque white (0xFFFFFFFF) is also -1 as an int, so a white
        // given in XML reads as unset and leaves the layout's own color.
        int color = obtainStyledAttributes.getColor(R.styleable.MovieFormDefaultItem_formItemTitleColor, -1);
        int color2 = obtainStyledAttributes.getColor(R.styleable.MovieFormDefaultItem_formItemSubtitleColor, -1);
        this.titleView.setText(string);
        this.subtitleView.setText(string2);
        if (color != -1) {
            this.titleView.setTextColor(color);
        }
        if (color2 != -1) {
            this.subtitleView.setTextColor(color2);
        }
        // Although these attributes are named for the title, the drawable and its padding go onto
        // the subtitle, at its left; a missing drawable reads as 0, which leaves no left drawable.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieFormDefaultItem_formItemTitleDrawable, 0);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFormDefaultItem_formItemTitleDrawablePadding, 0);
        this.subtitleView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        this.subtitleView.setCompoundDrawablePadding(dimensionPixelSize);
        // Recycling comes only after every attribute has been read, since the TypedArray must not
        // be used once recycled.
        obtainStyledAttributes.recycle();
    }

    public TextView getTextTitle() {
        return this.titleView;
    }

    /**
     * Both the subtitle and the arrow get the same listener, so a tap on either fires it; passing
     * null clears both.
     */
    public void setCellRightClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "600a98fe361ec06b65474042373c4fcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "600a98fe361ec06b65474042373c4fcf");
            return;
        }
        this.arrowView.setOnClickListener(onClickListener);
        this.subtitleView.setOnClickListener(onClickListener);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940055ab7d059ea43f4c56e76890b29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "940055ab7d059ea43f4c56e76890b29d");
            return;
        }
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls below search that content, and each cast fails
        // if an id holds a different view type.
        inflate(getContext(), R.layout.movie_view_form_item, this);
        this.titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        this.subtitleView = (MoviePriceTextView) findViewById(R.id.movie_view_form_item_subtitle);
        this.arrowView = (ImageView) findViewById(R.id.movie_view_form_item_arrow);
    }
}
