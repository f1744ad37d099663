/*
 * Builds a binding whose final fields point at every view of one search-result row, so callers
 * reach them without repeated lookups. inflate always has LayoutInflater build the tree
 * unattached, adds the root to the parent itself when asked, then hands the root to bind. bind
 * fetches every view by id through find, in the constructor's parameter order, and fails on the
 * first missing one. As a result a binding only exists when all twenty-three views are present.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.android.component.MovieActionSellWishView;
import com.sankuai.movie.R;

/**
 * View binding for R.layout.search_movie_item_new_with_video: a movie row of the search results,
 * with its poster, text lines, wish button, tags and the video pager.
 */
public final class SearchMovieItemNewWithVideoBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; bind casts whatever view it is given to
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final ConstraintLayout itemContainer;
    public final View divider;
    public final LinearLayout linesContainer;
    public final ImageView image;
    public final MovieActionSellWishView sellWishView;
    public final TextView tvName;
    public final TextView tvEnName;
    public final LinearLayout scoreNumContainer;
    public final TextView tvScorePrefix;
    public final TextView tvScore;
    public final TextView tvScoreUnit;
    public final TextView tvMovieTypeDesc;
    public final TextView tvCategory;
    public final TextView tvActors;
    public final TextView tvPubDesc;
    public final LinearLayout tagContainer;
    public final TextView tvCoupon;
    public final TextView tvTypeTagFirst;
    public final TextView tvTypeTagSecond;
    public final FrameLayout videoContainer;
    public final AutoPlayViewPager videoPager;
    public final DrarevelAdxViewPagerIndicator pagerIndicator;
    public final TextView tvVideoActors;

    /**
     * Private, so instances come only from bind, where find has already rejected every null view.
     */
    private SearchMovieItemNewWithVideoBinding(FrameLayout rootView, ConstraintLayout itemContainer, View divider, LinearLayout linesContainer, ImageView image, MovieActionSellWishView sellWishView, TextView tvName, TextView tvEnName, LinearLayout scoreNumContainer, TextView tvScorePrefix, TextView tvScore, TextView tvScoreUnit, TextView tvMovieTypeDesc, TextView tvCategory, TextView tvActors, TextView tvPubDesc, LinearLayout tagContainer, TextView tvCoupon, TextView tvTypeTagFirst, TextView tvTypeTagSecond, FrameLayout videoContainer, AutoPlayViewPager videoPager, DrarevelAdxViewPagerIndicator pagerIndicator, TextView tvVideoActors) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.divider = divider;
        this.linesContainer = linesContainer;
        this.image = image;
        this.sellWishView = sellWishView;
        this.tvName = tvName;
        this.tvEnName = tvEnName;
        this.scoreNumContainer = scoreNumContainer;
        this.tvScorePrefix = tvScorePrefix;
        this.tvScore = tvScore;
        this.tvScoreUnit = tvScoreUnit;
        this.tvMovieTypeDesc = tvMovieTypeDesc;
        this.tvCategory = tvCategory;
        this.tvActors = tvActors;
        this.tvPubDesc = tvPubDesc;
        this.tagContainer = tagContainer;
        this.tvCoupon = tvCoupon;
        this.tvTypeTagFirst = tvTypeTagFirst;
        this.tvTypeTagSecond = tvTypeTagSecond;
        this.videoContainer = videoContainer;
        this.videoPager = videoPager;
        this.pagerIndicator = pagerIndicator;
        this.tvVideoActors = tvVideoActors;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, the type bind cast the root to.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SearchMovieItemNewWithVideoBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    public static SearchMovieItemNewWithVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply the root's layout parameters, and it makes
        // inflate return the row root rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.search_movie_item_new_with_video, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a FrameLayout, or if a found view's class does
     * not match the constructor parameter it is passed to, since find's result type is inferred
     * from that parameter.
     */
    public static SearchMovieItemNewWithVideoBinding bind(View rootView) {
        return new SearchMovieItemNewWithVideoBinding((FrameLayout) rootView,
                find(rootView, R.id.item_container),
                find(rootView, R.id.divider),
                find(rootView, R.id.lines_container),
                find(rootView, R.id.image),
                find(rootView, R.id.sell_wish_view),
                find(rootView, R.id.tv_name),
                find(rootView, R.id.tv_en_name),
                find(rootView, R.id.score_num_container),
                find(rootView, R.id.tv_score_prefix),
                find(rootView, R.id.tv_score),
                find(rootView, R.id.tv_score_unit),
                find(rootView, R.id.tv_movie_type_desc),
                find(rootView, R.id.tv_category),
                find(rootView, R.id.tv_actors),
                find(rootView, R.id.tv_pub_desc),
                find(rootView, R.id.tag_container),
                find(rootView, R.id.tv_coupon),
                find(rootView, R.id.tv_type_tag_first),
                find(rootView, R.id.tv_type_tag_second),
                find(rootView, R.id.video_container),
                find(rootView, R.id.video_pager),
                find(rootView, R.id.pager_indicator),
                find(rootView, R.id.tv_video_actors));
    }

    /**
     * Generic lookup used for every field: T is inferred at each call site, so no cast is written
     * here. A missing id throws a NullPointerException whose message carries the id's full
     * resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
