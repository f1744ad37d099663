/*
 * A white vertical list of up to two related-order rows, one for a discount card and one for a
 * deal, each built from MovieOrderRelation data. setData rebuilds the rows, logs one exposure for
 * each row added and shows or hides the block. loadItems merges the rows' throttled click streams
 * into one stream of jump URLs and logs a click event for each emission. Each row is a
 * MovieOrderRelationItem that inflates its own layout, sets its icon and tip text, and maps clicks
 * on its root view to its jumpUrl. loadItems reads the rows present when it is called, so it must
 * run after setData to see the current rows.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import android.graphics.Color;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderRelationBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows built by the last setData call; a row's field is null when that call's data had no
     * matching entry. loadItems reads both fields.
     */
    public MovieOrderRelationItem discountCardItem;
    public MovieOrderRelationItem dealItem;

    public MovieOrderRelationBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa8ac0232f12ce8f3e440ad06addb414", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa8ac0232f12ce8f3e440ad06addb414");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the inset divider drawable appears only
        // between rows, never above the first or below the last.
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal_left_15));
        setBackgroundColor(Color.WHITE);
    }

    // Merges the click streams of both relation items, logging each click.
    public final Observable<String> loadItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1d1a42397a999eac2d92af0920ec6aa", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1d1a42397a999eac2d92af0920ec6aa");
        }
        MovieOrderRelationItem movieOrderRelationItem = this.discountCardItem;
        // A missing item contributes Observable.empty(), so the combined stream is still built with
        // one or neither item.
        Observable<String> discountCardClicks = movieOrderRelationItem != null ? movieOrderRelationItem.clickObservable() : Observable.empty();
        MovieOrderRelationItem movieOrderRelationItem2 = this.dealItem;
        Observable<String> dealClicks = movieOrderRelationItem2 != null ? movieOrderRelationItem2.clickObservable() : Observable.empty();
        // doOnNext runs the log call before each URL reaches the subscriber, and the log calls
        // ignore the URL itself. merge passes on emissions from both streams as the clicks occur.
        return Observable.merge(discountCardClicks.doOnNext(s -> logDiscountCardClick(this, s)), dealClicks.doOnNext(s -> logDealClick(this, s)));
    }

    /**
     * Logs the discount-card click label with no extra value; logDealClick below does the same
     * with the deal label.
     */
    public static void logDiscountCardClick(MovieOrderRelationBlock movieOrderRelationBlock, String str) {
        Object[] objArr = {movieOrderRelationBlock, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "80c6d8ee95b5cac7c597d567da3cb281", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "80c6d8ee95b5cac7c597d567da3cb281");
            return;
        }
        MovieStatistics.logClick(movieOrderRelationBlock.getContext(), MovieStatistics.getLabel(movieOrderRelationBlock.getContext(), R.string.movie_seat_order_emember_card_click), (String) null);
    }

    public static void logDealClick(MovieOrderRelationBlock movieOrderRelationBlock, String str) {
        Object[] objArr = {movieOrderRelationBlock, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "385fef47d807eedd6320cc13836dcf11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "385fef47d807eedd6320cc13836dcf11");
            return;
        }
        MovieStatistics.logClick(movieOrderRelationBlock.getContext(), MovieStatistics.getLabel(movieOrderRelationBlock.getContext(), R.string.movie_seat_order_relation_deals_order_click), (String) null);
    }

    /**
     * A null relation hides the block. Each other call replaces the rows of the one before.
     */
    public void setData(MovieOrderRelation movieOrderRelation) {
        Object[] objArr = {movieOrderRelation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "857fdaa30279f40f927b73fdbc96f91c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "857fdaa30279f40f927b73fdbc96f91c");
        } else if (movieOrderRelation == null) {
            setVisibility(View.GONE);
        } else {
            removeAllViews();
            MovieOrderRelation.MovieOrderRelationData movieOrderRelationData = movieOrderRelation.relatedDiscountCard;
            MovieOrderRelation.MovieOrderRelationData movieOrderRelationData2 = movieOrderRelation.relatedDeal;
            // Each row gets its own icon resource. A missing entry sets the field to null, so a
            // row from an earlier call is neither kept nor merged by a later loadItems.
            if (movieOrderRelationData != null) {
                this.discountCardItem = new MovieOrderRelationItem(getContext(), movieOrderRelationData, R.drawable.movie_ic_order_relation_vip);
            } else {
                this.discountCardItem = null;
            }
            if (movieOrderRelationData2 != null) {
                this.dealItem = new MovieOrderRelationItem(getContext(), movieOrderRelationData2, R.drawable.movie_ic_order_relation_deal);
            } else {
                this.dealItem = null;
            }
            // Rows are added discount card first, so that row always sits above the deal row; each
            // row added logs one exposure event.
            if (this.discountCardItem != null) {
                addView(this.discountCardItem);
                MovieStatistics.logView(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_order_emember_card_view), (String) null);
            }
            if (this.dealItem != null) {
                addView(this.dealItem);
                MovieStatistics.logView(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_order_relation_deals_order_view), (String) null);
            }
            // Visibility is set in both directions, so a block hidden by an earlier call shows
            // again once new data has a row.
            if (this.discountCardItem == null && this.dealItem == null) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One clickable row with an icon, tip text and an optional fast-deal badge; its jump URL is
     * emitted when the root view is tapped.
     */
    public static class MovieOrderRelationItem extends RelativeLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView fastIcon;
        public ImageView image;
        public String jumpUrl;
        public RelativeLayout root;
        public TextView text;

        /**
         * i is the drawable shown as the row icon. With null data the views are found but left at
         * their layout defaults, and jumpUrl stays null.
         */
        public MovieOrderRelationItem(Context context, MovieOrderRelation.MovieOrderRelationData movieOrderRelationData, int i) {
            super(context);
            Object[] objArr = {context, movieOrderRelationData, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "500eb8d11ab093cff8378e891fb6ef38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "500eb8d11ab093cff8378e891fb6ef38");
                return;
            }
            inflate(getContext(), R.layout.movie_block_order_relation, this);
            this.fastIcon = (ImageView) super.findViewById(R.id.movie_order_relation_fast);
            this.image = (ImageView) super.findViewById(R.id.movie_order_relation_image);
            this.text = (TextView) super.findViewById(R.id.movie_order_relation_text);
            this.root = (RelativeLayout) super.findViewById(R.id.movie_order_relation_root);
            if (movieOrderRelationData != null) {
                this.jumpUrl = movieOrderRelationData.jumpUrl;
                // An empty tip and the literal text null both hide the whole row. The row stays a
                // child of the block, so setData still counts it when choosing the block's
                // visibility.
                if (TextUtils.isEmpty(movieOrderRelationData.tips) || "null".equals(movieOrderRelationData.tips)) {
                    setVisibility(View.GONE);
                } else {
                    this.text.setText(movieOrderRelationData.tips);
                }
                // The fast icon shows only when withFastDeal is true.
                this.fastIcon.setVisibility(movieOrderRelationData.withFastDeal ? View.VISIBLE : View.GONE);
                this.image.setImageResource(i);
            }
        }

        public final Observable<String> clickObservable() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b2eb9af4b9f618164a442608820fb64", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b2eb9af4b9f618164a442608820fb64");
            }
            // Clicks come from the root view inside the inflated layout, not from this item
            // itself. They are throttled to one per 400 ms window, the same window the no-question
            // block uses.
            return RxViews.clicks(this.root).throttleFirst(400, TimeUnit.MILLISECONDS).map(click -> toJumpUrl(this, click));
        }

        public static String toJumpUrl(MovieOrderRelationItem movieOrderRelationItem, Void click) {
            Object[] objArr = {movieOrderRelationItem, click};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f99f072bcb4b03ba507c8757b4d8741d", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f99f072bcb4b03ba507c8757b4d8741d");
            }
            // jumpUrl is read at click time, so the URL emitted is whatever the constructor
            // stored.
            return movieOrderRelationItem.jumpUrl;
        }
    }
}
