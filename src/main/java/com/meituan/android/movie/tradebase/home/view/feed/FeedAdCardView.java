/*
 * Renders one advertising card in the feed: an image, an optional category label, a play icon and
 * a title block. Each public constructor chains down to the three-argument one, which inflates the
 * layout and looks up the child views once. setStyle only stores the style, and setData reads it,
 * so the style must be set before data is bound for the play icon to match. Each setData call sets
 * the play icon, label, corners and title again in every branch, so a reused view carries over
 * only its image, which is replaced only when the new item has images.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedAdCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedLogoImageView mLogoView;
    public TextView mCategoryView;
    public AppCompatImageView mPlayIcon;
    public FeedItemTitleBlock mTitleBlock;
    public int style;

    public FeedAdCardView(Context context) {
        // Chains to the two-argument constructor, which chains to the three-argument one with null
        // attributes and default style 0.
        this(context, null);
        Object[] args = {context};
        // When PatchProxy.isSupport reports a redirect for the given id, the call goes through
        // PatchProxy.accessDispatch instead; the same check opens every method in these classes.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13383541)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13383541);
        }
    }

    private FeedAdCardView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] args = {context, null};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14172081)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14172081);
        }
    }

    private FeedAdCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] args = {context, attributeSet, 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4767031)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4767031);
            // Returning here skips initView, so the view fields stay null and setData would fail
            // on them.
            return;
        }
        initView(context);
    }

    /**
     * Stored only; nothing is redrawn until the next setData call reads it.
     */
    public final void setStyle(int style) {
        this.style = style;
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7310120)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7310120);
            return;
        }
        // Inflating with this view as the attached root puts the layout's children directly inside
        // this LinearLayout, which the findViewById calls below rely on.
        View.inflate(context, R.layout.movie_falls_feed_ad_type_card, this);
        setOrientation(LinearLayout.VERTICAL);
        this.mLogoView = (FeedLogoImageView) findViewById(R.id.iv_image);
        this.mCategoryView = (TextView) findViewById(R.id.category_tv);
        this.mPlayIcon = (AppCompatImageView) findViewById(R.id.iv_play);
        this.mTitleBlock = (FeedItemTitleBlock) findViewById(R.id.title_layout);
    }

    public final void setData(FallFeed fallFeed) {
        Object[] args = {fallFeed};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2397769)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2397769);
            return;
        }
        if (fallFeed != null) {
            Context context = getContext();
            // A null or empty image list leaves whatever logo the view already shows.
            if (!CollectionUtils2.isEmpty(fallFeed.images)) {
                this.mLogoView.setLogo(fallFeed.images);
            }
            // Style 15 hides the play icon.
            this.mPlayIcon.setVisibility(this.style == 15 ? View.GONE : View.VISIBLE);
            // The label is shown only when ad exists and labelShow is true; a missing ad object
            // hides it the same way as labelShow false.
            if (fallFeed.ad == null || !fallFeed.ad.labelShow) {
                this.mCategoryView.setVisibility(View.GONE);
            } else {
                this.mCategoryView.setText("推广");
                this.mCategoryView.setVisibility(View.VISIBLE);
                this.mCategoryView.setTextColor(ContextCompat.getColor(context, R.color.movie_color_E6ffffff));
                Drawable background = this.mCategoryView.getBackground();
                // The tint is applied only when the label background is a GradientDrawable; any
                // other background keeps its own color.
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(context, R.color.movie_color_4d000000));
                }
            }
            // Both branches set both bottom corners: 6dp when there is no title, and back to 0
            // when there is one, so a reused view does not keep the rounding from an earlier item.
            if (TextUtils.isEmpty(fallFeed.title)) {
                this.mLogoView.setRightBottomCorner(DimensionUtils.dpToPx(6.0f));
                this.mLogoView.setLeftBottomCorner(DimensionUtils.dpToPx(6.0f));
            } else {
                this.mLogoView.setRightBottomCorner(DimensionUtils.dpToPx(0.0f));
                this.mLogoView.setLeftBottomCorner(DimensionUtils.dpToPx(0.0f));
            }
            this.mTitleBlock.setTitle(fallFeed.title);
        }
    }
}
