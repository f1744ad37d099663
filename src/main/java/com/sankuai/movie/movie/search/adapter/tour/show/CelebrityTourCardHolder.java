/*
 * Binds one search-result card for a celebrity's tour: a cover image, a title with the search
 * keyword highlighted, up to two figure tags, an optional sale countdown, and a nested
 * RecyclerView of shows fed by a TourShowAdapter. The owner calls bindViewHolder first, sets
 * position, expansion and keyword, then calls bind and bindCountdown; all of these write through
 * the binding kept in viewHolder, so calling them before bindViewHolder dereferences a null
 * binding. The keyword and its split words are shared state read by the title highlight, the
 * nested adapter and the click event. Countdown listeners are kept in the item view's tag so a
 * recycled view drops its old listener before a new one is added.
 */
package com.sankuai.movie.movie.search.adapter.tour.show;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.MovieCommonTourCardBinding;
import com.sankuai.movie.movie.search.SearchTimer;
import com.sankuai.movie.movie.search.adapter.GridSpacingDecoration;
import com.sankuai.movie.movie.search.adapter.SpacingItemDecoration;
import com.sankuai.movie.movie.search.adapter.layout.LayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public final class CelebrityTourCardHolder {
    public Context context;
    public Action0 clickCallback;
    /**
     * Font for the numeric tags; any failure loading the asset in the constructor falls back to
     * Typeface.DEFAULT rather than failing construction.
     */
    public Typeface typeface;
    public ImageLoader imageLoader;
    public MovieCommonTourCardBinding viewHolder;
    public boolean isFirstItem;
    public boolean isLastItem;
    /**
     * Shows the bottom divider and, like isLastItem, gives the nested list a 12dp bottom margin.
     */
    public boolean isExpanded;
    public String keyword = "";
    public List<String> keywords = new ArrayList<>();
    /**
     * One adapter per RecyclerView, so a rebind with an unchanged layout type reuses it; this
     * class replaces entries but never removes them.
     */
    public Map<RecyclerView, TourShowAdapter> adapterMap = new HashMap<>();

    public CelebrityTourCardHolder(Context context, String keyword, Action0 callback) {
        this.context = context;
        this.clickCallback = callback;
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // Starts with the given keyword and its words to highlight.
        updateKeywords(keyword);
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
    }

    public final void setItemPosition(boolean isFirstItem, boolean isLastItem) {
        this.isFirstItem = isFirstItem;
        this.isLastItem = isLastItem;
    }

    public final void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    /**
     * Null gives an empty keyword and list. Otherwise the trimmed text is split on single spaces
     * with punctuation removed from each part; consecutive spaces leave empty parts, e.g. "a  b"
     * yields "a", "", "b".
     */
    private void updateKeywords(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        this.keywords.clear();
        // The check uses the untrimmed value, so a keyword of only spaces passes; it trims to an
        // empty string, whose split yields one empty part.
        if (!TextUtils.isEmpty(keyword)) {
            String[] split = keyword.trim().split(" ");
            for (String word : split) {
                this.keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    }

    /**
     * Takes effect on the next bind; text already shown is not refreshed, though the click event
     * reads the new keyword at click time.
     */
    public final void setKeyword(String keyword) {
        updateKeywords(keyword);
    }

    public final void bindViewHolder(View itemView) {
        this.viewHolder = MovieCommonTourCardBinding.bind(itemView);
    }

    /**
     * Type 0 or 1 gets a SpacingItemDecoration of 12dp and 6dp with no side margins; any other
     * value gets a GridSpacingDecoration of 6dp and 3, plus 12dp left and right margins.
     */
    private void bindAdapter(RecyclerView rv, int layoutType) {
        TourShowAdapter existingAdapter = adapterMap.get(rv);
        Object tag = rv.getTag();
        // Reuses the current setup only when this RecyclerView already has an adapter and its tag
        // matches the layout type. In that case the side margins, decorations and adapter from the
        // earlier bind stay as they were; only the bottom margin is recomputed.
        if (existingAdapter != null && tag instanceof Integer && ((Integer) tag) == layoutType) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
            // Recomputed even on reuse because expansion and last-item state can change between
            // binds while the layout type stays the same.
            params.bottomMargin = (isExpanded || isLastItem) ? DimensionUtils.dpToPx(12.0F) : 0;
            rv.setLayoutParams(params);
            return;
        }
        rv.setLayoutManager(LayoutFactory.createLayoutManager(context, layoutType));
        // With no item animator, data pushed by setData appears without change animations.
        rv.setItemAnimator(null);
        // Old decorations are removed first so switching layout type does not stack a new spacing
        // decoration on the previous one.
        clearDecorations(rv);
        int horizontalMargin = 0;
        if (layoutType == 0 || layoutType == 1) {
            rv.addItemDecoration(new SpacingItemDecoration(DimensionUtils.dpToPx(12.0F), DimensionUtils.dpToPx(6.0F)));
        } else {
            rv.addItemDecoration(new GridSpacingDecoration(DimensionUtils.dpToPx(6.0F), 3));
            horizontalMargin = DimensionUtils.dpToPx(12.0F);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        layoutParams.bottomMargin = (isExpanded || isLastItem) ? DimensionUtils.dpToPx(12.0F) : 0;
        rv.setLayoutParams(layoutParams);
        // Tablet detection needs an Activity; any other Context is treated as a phone when
        // computing item width.
        boolean isTablet = context instanceof Activity ? TabletUtils.isTablet((Activity) context) : false;
        TourShowAdapter tourShowAdapter = new TourShowAdapter(context, clickCallback, LayoutFactory.calcItemWidth(isTablet, layoutType));
        // Stored so bind can find the adapter for setData; the tag set afterwards records which
        // layout type this adapter was built for.
        adapterMap.put(rv, tourShowAdapter);
        rv.setAdapter(tourShowAdapter);
        rv.setTag(layoutType);
    }

    private void clearDecorations(RecyclerView rv) {
        // Removing from the last index down keeps the remaining indices valid during the loop.
        for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--) {
            rv.removeItemDecorationAt(i);
        }
    }

    /**
     * A null item leaves the view untouched. The background follows position: single when first
     * and last, top or bottom when only one holds, plain white in between.
     */
    public final void bind(final CelebrityTourCard item, int position) {
        if (item == null) {
            return;
        }
        bindAdapter(this.viewHolder.recyclerView, item.layoutType);
        if (this.isFirstItem && this.isLastItem) {
            this.viewHolder.parentContainer.setBackground(ContextCompat.getDrawable(this.context, R.drawable.search_item_bg_single));
        } else if (isFirstItem) {
            this.viewHolder.parentContainer.setBackground(ContextCompat.getDrawable(this.context, R.drawable.search_item_bg_top));
        } else if (isLastItem) {
            this.viewHolder.parentContainer.setBackground(ContextCompat.getDrawable(this.context, R.drawable.search_item_bg_bottom));
        } else {
            this.viewHolder.parentContainer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
        }
        this.viewHolder.bottomDivider.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // An empty URL shows the placeholder directly; otherwise a 48 by 66 resized URL is loaded
        // with the same placeholder for loading and error.
        if (TextUtils.isEmpty(item.imageUrl)) {
            this.viewHolder.referencedShowImage.setImageResource(R.drawable.search_img_placeholder);
        } else {
            imageLoader.loadWithPlaceHoderAndError(this.viewHolder.referencedShowImage, ImageUrlUtils.getResizedUrl(item.imageUrl, 48, 66), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }
        // Highlighting runs only when both the title and the keyword list are non-empty.
        if (!TextUtils.isEmpty(item.tourName) && !CollectionUtils2.isListEmpty(keywords)) {
            this.viewHolder.tvTourName.setText(TextFormatUtils.highlightKeywords(item.tourName, keywords));
        } else {
            this.viewHolder.tvTourName.setText(item.tourName);
        }
        updateTags(item);
        // A fresh listener each bind replaces the previous one, so a click always uses the item
        // from the latest bind.
        this.viewHolder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context context = v.getContext();
                // Without a target URL the click does nothing at all: no navigation, no event and
                // no callback.
                if (context == null || TextUtils.isEmpty(item.celebrityArtistUrl)) {
                    return;
                }
                MovieIntents.openUri(context, item.celebrityArtistUrl);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("celebrity_id", item.celebrityId);
                hashMap.put("tour_id", item.tourId);
                hashMap.put("keyword", CelebrityTourCardHolder.this.keyword);
                hashMap.put("page_type", item.getMgePageType());
                // The keyword is read from the holder at click time, not captured at bind time.
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qd7gvbv1_mc").setFlag(true).setExtras(hashMap).setAction("click"));
                if (CelebrityTourCardHolder.this.clickCallback != null) {
                    CelebrityTourCardHolder.this.clickCallback.call();
                }
            }
        });
        // After bindAdapter this is always the adapter set on this RecyclerView, either reused or
        // newly created.
        TourShowAdapter sonAdapter = adapterMap.get(this.viewHolder.recyclerView);
        if (sonAdapter != null) {
            sonAdapter.setData(item, keyword);
        }
    }

    // Shows at most two of the city, wish and in-preparation figures.
    private void updateTags(CelebrityTourCard item) {
        // Candidates are added in the order city, wish, in-preparation and the cut keeps the first
        // two; e.g. cityNum 3, a wish number and inPreCityNum 2 show city and wish only.
        List<String> keys = new ArrayList<>();
        if (item.cityNum > 0) {
            keys.add("city");
        }
        if (item.wishNum != null && !TextUtils.isEmpty(item.wishNum.number)) {
            keys.add("wish");
        }
        if (item.inPreCityNum > 0) {
            keys.add("inPre");
        }
        if (keys.size() > 2) {
            keys = keys.subList(0, 2);
        }
        boolean showCity = keys.contains("city");
        boolean showWish = keys.contains("wish");
        boolean showInPre = keys.contains("inPre");

        if (showCity) {
            this.viewHolder.tvTourCityNum.setTypeface(typeface);
            this.viewHolder.tvTourCityNum.setText(String.valueOf(item.cityNum));
            this.viewHolder.tvTourCityDesc.setText("个城市巡演中");
        }
        // Visibility is set on every bind, shown or not, so a recycled view does not keep tags
        // from an earlier item.
        this.viewHolder.tvTourCityNum.setVisibility(showCity ? View.VISIBLE : View.GONE);
        this.viewHolder.tvTourCityDesc.setVisibility(showCity ? View.VISIBLE : View.GONE);

        if (showWish) {
            this.viewHolder.tvInPreWishNum1.setTypeface(typeface);
            this.viewHolder.tvInPreWishNum2.setTypeface(typeface);
            this.viewHolder.tvInPreWishNum1.setText(item.wishNum.number);
            this.viewHolder.tvInPreWishNum2.setText(!TextUtils.isEmpty(item.wishNum.unit) ? item.wishNum.unit : "");
            this.viewHolder.tvInPreWishDesc.setText("人想看");
        }
        this.viewHolder.tvInPreWishNum1.setVisibility(showWish ? View.VISIBLE : View.GONE);
        // wishNum is dereferenced only when showWish is true, which means it is non-null; the &&
        // short-circuits before that.
        this.viewHolder.tvInPreWishNum2.setVisibility(showWish && !TextUtils.isEmpty(item.wishNum.unit) ? View.VISIBLE : View.GONE);
        this.viewHolder.tvInPreWishDesc.setVisibility(showWish ? View.VISIBLE : View.GONE);
        // Because at most two tags show, city plus wish excludes in-preparation, so at most one of
        // the two dividers is visible.
        this.viewHolder.descDivider1.setVisibility((showCity && showWish) ? View.VISIBLE : View.GONE);

        if (showInPre) {
            this.viewHolder.tvInPreProjectNum.setTypeface(typeface);
            this.viewHolder.tvInPreProjectNum.setText(String.valueOf(item.inPreCityNum));
            this.viewHolder.tvInPreProjectDesc.setText("个城市筹备中");
        }
        this.viewHolder.tvInPreProjectNum.setVisibility(showInPre ? View.VISIBLE : View.GONE);
        this.viewHolder.tvInPreProjectDesc.setVisibility(showInPre ? View.VISIBLE : View.GONE);
        this.viewHolder.descDivider2.setVisibility((showCity || showWish) && showInPre ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener stored on itemView is removed from the timer for type first, so a recycled view
     * stops redrawing for its old item before the new countdown is drawn and registered.
     */
    public final void bindCountdown(int type, View itemView, CelebrityTourCard item) {
        if (item == null) {
            return;
        }
        Object tag = itemView.getTag(R.id.tag_tour_card_count_down_listener);
        if (tag instanceof SearchTimer.TimerListener) {
            SearchTimer.getInstance(type).removeListener((SearchTimer.TimerListener) tag);
        }
        if (item.countdownInfo != null) {
            bindCountdownTime(item.countdownInfo);
            CountdownListener listener = new CountdownListener(item.countdownInfo);
            itemView.setTag(R.id.tag_tour_card_count_down_listener, listener);
            SearchTimer.getInstance(type).addListener(listener);
            return;
        }
        // bindCountdownTime returns at once on null, so the tips are hidden here instead.
        bindCountdownTime(null);
        this.viewHolder.tipsContainer.setVisibility(View.GONE);
    }

    // The countdown is shown only while the sale starts within the next 24 hours.
    public final void bindCountdownTime(CelebrityTourCard.CountdownInfo countdownInfo) {
        if (countdownInfo == null) {
            return;
        }
        // Treating time as milliseconds, the tips show only for 1 to 86399 whole seconds left;
        // e.g. 90 minutes gives 5400 and shows, while under one second divides to 0 and hides.
        long time = countdownInfo.saleTime - TimeUtils.getServerTime(MovieApplication.getInstance());
        if (time / 1000 < 86400 && time / 1000 > 0) {
            this.viewHolder.tipsContainer.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.viewHolder.tvTipsLeft, countdownInfo.descPrefix);
            int[] toHourMinuteSecond = TimeUtils.toHourMinuteSecond(time);
            this.viewHolder.tvTipsTime.setHourMinuteSecond(toHourMinuteSecond[0], toHourMinuteSecond[1], toHourMinuteSecond[2]);
            TradeViewUtils.setTextOrGone(this.viewHolder.tvTipsRight, countdownInfo.descSuffix);
            return;
        }
        this.viewHolder.tipsContainer.setVisibility(View.GONE);
    }

    public final int getLayoutId() {
        return R.layout.movie_common_tour_card_layout;
    }

    /**
     * Redraws the countdown it was built with on each timer tick, ignoring the tick value, through
     * the holder's current viewHolder.
     */
    public final class CountdownListener implements SearchTimer.TimerListener {
        public CelebrityTourCard.CountdownInfo countdownInfo;

        public CountdownListener(CelebrityTourCard.CountdownInfo countdownInfo) {
            this.countdownInfo = countdownInfo;
        }

        @Override
        public final void onTick(long time) {
            bindCountdownTime(countdownInfo);
        }
    }
}
