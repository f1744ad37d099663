/*
 * Binds one show search result row: bindView caches the row's views into a ShowViewHolder,
 * bindItem fills them from a ShowInfo, and bindCountdownTimers hooks the row's countdowns to the
 * shared SearchTimer. bindView must run on a holder before bindItem or bindCountdownTimers, since
 * both dereference the cached views without checking them. The binder itself keeps state shared by
 * every row it binds: the image loader, the score typeface, the keyword list used for
 * highlighting, and the divider flags. Tick listeners are stored as tags on the item view, so a
 * recycled view can drop the listener from its previous row before a new one is added. Several
 * steps load images or post Runnables, so parts of a row finish after bindItem returns.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SearchTimer;
import com.sankuai.movie.movie.search.view.MovieTimeView;
import com.sankuai.movie.movie.search.view.SearchPriceView;
import com.sankuai.movie.movie.search.view.SingleLineAutoScaleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one ShowInfo search row into a ShowViewHolder. Divider flags and keywords live on the
 * binder, not the holder, so set them before each bindItem. bindCountdownTimers attaches the
 * timers separately.
 */
public final class SearchShowBinder
        implements SearchItemCallback<SearchShowBinder.ShowViewHolder, ShowInfo> {

    /**
     * Static redirect slot read by the PatchProxy guards below; when a guard reports support, the
     * call goes to accessDispatch with the same arguments and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Obtained once in the constructor and shared by every row for the poster, label, sale tag
     * icons and group purchase icon.
     */
    public ImageLoader imageLoader;
    /**
     * Query tokens with punctuation removed, used to highlight the show name, shop name and cast
     * or guest names. setKeyword refills this same list in place, so a Runnable posted by bindItem
     * reads the keywords current when it runs, not those current when it was posted.
     */
    public List<String> keywords;
    /**
     * Set through setDividers; bindItem reads this and isLastItem together to choose the row
     * background.
     */
    public boolean isFirstItem;
    public boolean isLastItem;
    /**
     * Controls bottomDivider on the next bindItem; dividerContainer is also shown when isLastItem
     * is true.
     */
    public boolean showDivider;
    /**
     * Used only for the score number; falls back to the system default font when the asset can't
     * be loaded.
     */
    public Typeface typeface;

    /**
     * Needs a Context for the application context and the asset manager; queryStr may be null or
     * empty, which leaves keywords empty and turns highlighting off.
     */
    public SearchShowBinder(Context context, String queryStr) {
        if (PatchProxy.isSupport(new Object[]{context, queryStr}, this, changeQuickRedirect,
                16409879)) {
            // A redirected constructor returns before any field is set, so keywords, imageLoader
            // and typeface stay null on that path.
            PatchProxy.accessDispatch(new Object[]{context, queryStr}, this, changeQuickRedirect,
                    16409879);
            return;
        }
        keywords = new ArrayList<>();
        keywords.clear();

        // The query argument gives the first keywords; setKeyword replaces them.
        String initialQuery = queryStr;
        // Same tokenizing as setKeyword: trim, split on single spaces, strip punctuation from each
        // token; for example "jay concert" gives the two keywords "jay" and "concert".
        if (!TextUtils.isEmpty(initialQuery)) {
            initialQuery = initialQuery.trim();
            String[] keywordList = initialQuery.split(" ");
            for (String str : keywordList) {
                keywords.add(TextFormatUtils.removePunctuation(str));
            }
        }

        // Loaded through the application context rather than the passed one, so the loader is not
        // bound to a particular screen.
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // createFromAsset throws if the font asset is missing or can't be read; the catch keeps
        // construction going with Typeface.DEFAULT.
        try {
            typeface = Typeface
                    .createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
    }

    /**
     * The flags take effect on the next bindItem. Both true picks the single background, first
     * only the top one, last only the bottom one, and neither gives plain white. isLastItem also
     * keeps dividerContainer visible.
     */
    public final void setDividers(boolean showTopDivider, boolean showBottomDivider) {
        isFirstItem = showTopDivider;
        isLastItem = showBottomDivider;
    }

    /**
     * Takes effect on the next bindItem; like the other flags it belongs to the binder, so it must
     * be set before each row is bound.
     */
    public final void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public final void bindView(@Nullable ShowViewHolder holder, View view) {
        if (PatchProxy.isSupport(new Object[]{holder, view}, this, changeQuickRedirect,
                2605859)) {
            PatchProxy
                    .accessDispatch(new Object[]{holder, view}, this, changeQuickRedirect,
                            2605859);
            return;
        }
        if (holder == null) {
            return;
        }

        holder.container = (ConstraintLayout) view.findViewById(R.id.cl_container);
        holder.dividerContainer = view.findViewById(R.id.divider_container);
        holder.bottomDivider = view.findViewById(R.id.bottom_divider);
        holder.showImage = (RoundImageView) view.findViewById(R.id.show_image);
        // Rounds the poster corners by 6dp; set here once per view rather than on every bind.
        holder.showImage.setRadiusDp(6);
        holder.showLabelShadow = (ShadowLayout) view.findViewById(R.id.show_label_shadow);
        holder.showLabel = (ImageView) view.findViewById(R.id.show_label_iv);
        holder.categoryName = (SingleLineAutoScaleTextView) view.findViewById(R.id.category_name_tv);
        holder.statusDesc = (TextView) view.findViewById(R.id.status_desc_tv);
        holder.countDownContainer =
                (ConstraintLayout) view.findViewById(R.id.count_down_time_container);
        holder.projectCountDownView = (MovieTimeView) view.findViewById(R.id.project_count_down_view);
        // The project countdown runs in minute-second mode, matching bindCountdown, which only
        // calls setMinuteSecond and shows whole hours in a separate text view for longer waits.
        holder.projectCountDownView.setShowType(MovieTimeView.ShowType.TYPE_MS);
        holder.projectCountDownHour = (TextView) view.findViewById(R.id.project_count_down_hour_tv);
        holder.projectCountDownSuffix = (TextView) view.findViewById(R.id.project_count_down_suffix_tv);
        holder.showName = (TextView) view.findViewById(R.id.show_name_tv);
        holder.scoreContainer = (RelativeLayout) view.findViewById(R.id.score_container);
        holder.scoreText = (TextView) view.findViewById(R.id.score_tv);
        holder.scoreSuffix = (TextView) view.findViewById(R.id.score_suffix_tv);
        holder.billBoardText = (TextView) view.findViewById(R.id.bill_board_tv);
        holder.extraContainer = (ConstraintLayout) view.findViewById(R.id.extra_container);
        holder.celebrityContainer =
                (LinearLayout) view.findViewById(R.id.celebrity_names_container);
        holder.celebrityPrefix = (TextView) view.findViewById(R.id.celebrity_names_prefix);
        holder.celebrityNames = (TextView) view.findViewById(R.id.celebrity_names_tv);
        holder.showDate = (TextView) view.findViewById(R.id.show_date_tv);
        holder.shopName = (TextView) view.findViewById(R.id.shop_name_tv);
        holder.discountContainer = (LinearLayout) view.findViewById(R.id.discount_container);
        holder.priceShadowContainer =
                (ConstraintLayout) view.findViewById(R.id.price_shadow_container);
        holder.showPriceView = (SearchPriceView) view.findViewById(R.id.show_price_view);
        holder.actionText = (TextView) view.findViewById(R.id.tv_action);
        holder.shadowLayout = (ShadowLayoutMY) view.findViewById(R.id.shadow_layout);
        // Makes the button wrapper not handle clicks itself, so touches on it reach the row
        // instead.
        holder.shadowLayout.setClickable(false);
        holder.groupPurchaseContainer = (ConstraintLayout) view.findViewById(R.id.group_purchase_container);
        holder.groupPurchaseCountDownContainer = (ConstraintLayout) view.findViewById(R.id.group_purchase_count_down_container);
        holder.groupPurchaseCountDownPrefix = (TextView) view.findViewById(R.id.group_purchase_count_down_prefix_tv);
        holder.groupPurchaseCountDownView = (MovieTimeView) view.findViewById(R.id.group_purchase_count_down_view);
        // The group purchase countdown uses hour-minute-second mode, matching the
        // setHourMinuteSecond call in bindGroupPurchase.
        holder.groupPurchaseCountDownView.setShowType(MovieTimeView.ShowType.TYPE_HMS);
        holder.groupPurchaseTimeArrow = (ImageView) view.findViewById(R.id.group_purchase_time_right_arrow);
        holder.groupPurchaseIcon = (ImageView) view.findViewById(R.id.group_purchase_icon);
        holder.groupPurchasePrice = (TextView) view.findViewById(R.id.group_purchase_price_tv);
        holder.groupPurchaseDiscount = (TextView) view.findViewById(R.id.group_purchase_discount_tv);
        holder.groupPurchaseOriginalPrice = (TextView) view.findViewById(R.id.group_purchase_original_price_tv);
        holder.groupPurchaseTitle = (TextView) view.findViewById(R.id.group_purchase_title_tv);
    }

    /**
     * Rebinds both countdowns for a row and registers tick listeners on the SearchTimer obtained
     * with currentTime. Call it after bindView on the same holder; itemView is the holder's row
     * view and carries the listeners as tags between binds.
     */
    public final void bindCountdownTimers(int currentTime, ShowViewHolder viewHolder, View itemView, final ShowInfo showInfo) {
        if (PatchProxy.isSupport(new Object[]{currentTime, viewHolder, itemView, showInfo}, this, changeQuickRedirect,
                15851593)) {
            PatchProxy
                    .accessDispatch(new Object[]{currentTime, viewHolder, itemView, showInfo}, this, changeQuickRedirect,
                            15851593);
            return;
        }
        if (showInfo == null) {
            return;
        }

        // A recycled item view still carries the listener from the row it showed before; removing
        // it first stops old countdown data from being written into this holder on later ticks.
        Object tickListener = itemView.getTag(R.id.tag_project_count_down_listener);
        if (tickListener instanceof SearchTimer.TimerListener) {
            SearchTimer
                    .getInstance(currentTime).removeListener((SearchTimer.TimerListener) tickListener);
        }

        // Mirrors bindItem: the countdown area is only shown by bindStatus for status 4 when no
        // label image is present, so only that case gets a project listener.
        if (TextUtils.isEmpty(showInfo.thursdayListTag) && showInfo.statusCode == 4) {
            if (showInfo.countdownInfo != null) {
                viewHolder.bindCountdown(showInfo.countdownInfo);
                CountdownTickListener newListener = new CountdownTickListener(viewHolder, showInfo.countdownInfo);
                itemView.setTag(R.id.tag_project_count_down_listener, newListener);
                SearchTimer.getInstance(currentTime).addListener(newListener);
            } else {
                // No countdown data hides the countdown container that bindStatus made visible for
                // status 4.
                viewHolder.bindCountdown((ShowInfo.CountdownInfo) null);
            }
        }
        // The group purchase listener has its own tag, so both listeners can be attached to the
        // same view and each is swapped independently.
        Object groupTickListener = itemView.getTag(R.id.tag_group_purchase_count_down_listener);
        if (groupTickListener instanceof SearchTimer.TimerListener) {
            SearchTimer.getInstance(currentTime).removeListener((SearchTimer.TimerListener) groupTickListener);
        }
        // bindGroupPurchase runs once now so the row shows correct state before the first tick
        // arrives; the listener then repeats it on each tick.
        if (showInfo.groupPurchase != null) {
            viewHolder.bindGroupPurchase(showInfo.groupPurchase);
            GroupPurchaseTickListener newGroupListener = new GroupPurchaseTickListener(viewHolder, showInfo.groupPurchase);
            itemView.setTag(R.id.tag_group_purchase_count_down_listener, newGroupListener);
            SearchTimer.getInstance(currentTime).addListener(newGroupListener);
        } else {
            // Without group purchase data the whole group purchase block is hidden;
            // bindGroupPurchaseInfo leaves it untouched in that case.
            viewHolder.bindGroupPurchase((ShowInfo.GroupPurchase) null);
        }
    }

    @Override
    public final void bindItem(final ShowViewHolder holder, final ShowInfo showInfo, int currentTime) {
        if (PatchProxy.isSupport(new Object[]{holder, showInfo, currentTime}, this, changeQuickRedirect,
                5685235)) {
            PatchProxy
                    .accessDispatch(new Object[]{holder, showInfo, currentTime}, this, changeQuickRedirect,
                            5685235);
            return;
        }
        if (showInfo == null) {
            return;
        }

        Context context = holder.container.getContext();
        // Four cases: both flags give the single-row background, only first gives the top one,
        // only last the bottom one, neither a plain white fill.
        if (isFirstItem && isLastItem) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
        } else if (isFirstItem) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
        } else if (isLastItem) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
        } else {
            holder.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
        }

        holder.bottomDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // The container stays visible for the last row even when showDivider is false, so the
        // bottom divider can be hidden while the container remains.
        holder.dividerContainer.setVisibility((showDivider || isLastItem) ? View.VISIBLE : View.GONE);

        // The poster URL is rewritten to a 72 by 100 size before loading, and the same placeholder
        // is shown while loading and on failure.
        imageLoader.loadWithPlaceHoderAndError(holder.showImage,
                ImageUrlUtils.getResizedUrl(showInfo.posterUrl, 72, 100),
                R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);


        // Candidate text sizes passed to the auto-scaling single-line view for the category text.
        holder.categoryName.setAutoScaleTextSizeList(new float[]{9f, 7.5f, 7f});
        TradeViewUtils.setTextOrGone(holder.categoryName, showInfo.categoryDesc);

        // Label shadow, status text and countdown are reset to gone first because the holder may
        // carry state from another row; the branch below then turns on only what applies.
        holder.showLabelShadow.setVisibility(View.GONE);
        holder.statusDesc.setVisibility(View.GONE);
        holder.countDownContainer.setVisibility(View.GONE);
        // A label image URL takes the place of the status badge; the two are never bound together
        // in one pass.
        if (!TextUtils.isEmpty(showInfo.thursdayListTag)) {
            bindLabel(holder, showInfo);
        } else {
            bindStatus(holder, showInfo);
        }

        setHighlightedText(holder.showName, showInfo.name, keywords);

        // A score of "0.0" is treated like no score; the row then shows only the billboard title
        // if there is one, or hides the whole score area.
        if (TextUtils.isEmpty(showInfo.score) || "0.0".equals(showInfo.score)) {
            if (TextUtils.isEmpty(showInfo.billBoardTitle)) {
                holder.scoreContainer.setVisibility(View.GONE);
            } else {
                holder.scoreContainer.setVisibility(View.VISIBLE);
                holder.scoreText.setVisibility(View.GONE);
                holder.scoreSuffix.setVisibility(View.GONE);
                TradeViewUtils.setTextOrGone(holder.billBoardText, showInfo.billBoardTitle);
            }
        } else {
            // Score branch: number in the loaded typeface followed by the "分" suffix, with the
            // billboard title next to it when present.
            holder.scoreContainer.setVisibility(View.VISIBLE);
            holder.scoreText.setTypeface(typeface);
            holder.scoreText.setText(showInfo.score);
            holder.scoreSuffix.setText("分");
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreSuffix.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(holder.billBoardText, showInfo.billBoardTitle);
        }

        setHighlightedText(holder.shopName, showInfo.shopName, keywords);

        // Type 0 shows a price with a suffix, type 1 a pending-price text; only these two values
        // write to the price view.
        if (showInfo.priceRangeType == 0) {
            holder.showPriceView.setPrice(showInfo.priceDescV1, showInfo.priceSuffix);
        } else if (showInfo.priceRangeType == 1) {
            holder.showPriceView.setPendingPrice(showInfo.priceDesc);
        }

        // The action button is shown only for status 1 or 2 with a non-empty label; for example
        // status 1 with an empty desc hides it.
        boolean hasButtonView = false;
        if (showInfo.button != null) {
            hasButtonView = (showInfo.button.status == 1 || showInfo.button.status == 2)
                    && !TextUtils.isEmpty(showInfo.button.desc);
            holder.shadowLayout.setVisibility(hasButtonView ? View.VISIBLE : View.GONE);
            // Status 1 draws a filled red button with a drop shadow and white text; status 2 hides
            // the shadow and draws a 1dp red outline with red text on a transparent background.
            if (hasButtonView && showInfo.button.status == 1) {
                holder.shadowLayout.setShadowHidden(false);
                holder.shadowLayout.setStrokeColor(0);
                holder.shadowLayout.setShadowLimit(DimensionUtils.dpToPx(4f));
                holder.shadowLayout.setShadowOffsetY(DimensionUtils.dpToPx(2f));
                holder.shadowLayout.setShadowColor(Color.parseColor("#FF2525"));
                holder.actionText.setText(showInfo.button.desc);
                holder.actionText.setBackgroundResource(R.drawable.bg_show_button_red);
                holder.actionText.setTextColor(Color.WHITE);
            } else if (hasButtonView && showInfo.button.status == 2) {
                holder.shadowLayout.setShadowHidden(true);
                holder.shadowLayout.setStrokeColor(Color.parseColor("#F03D37"));
                holder.shadowLayout.setStrokeWidth(DimensionUtils.dpToPx(1f));
                holder.actionText.setText(showInfo.button.desc);
                holder.actionText.setBackgroundColor(Color.TRANSPARENT);
                holder.actionText.setTextColor(Color.parseColor("#F03D37"));
            } else {
                holder.shadowLayout.setVisibility(View.GONE);
            }
        } else {
            holder.shadowLayout.setVisibility(View.GONE);
        }

        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) holder.showPriceView.getLayoutParams();
        // The price view takes half of its constrained width when a button shares the row, and the
        // full width otherwise.
        lp.matchConstraintPercentWidth = hasButtonView ? 0.5f : 1f;
        holder.showPriceView.setLayoutParams(lp);

        // Passing 0 for both specs measures with UNSPECIFIED, so the width read next is the price
        // block's natural width after the changes above.
        holder.priceShadowContainer.measure(0, 0);
        int measuredWidth = holder.priceShadowContainer.getMeasuredWidth();
        LinearLayout.LayoutParams celebrityLp =
                (LinearLayout.LayoutParams) holder.celebrityContainer.getLayoutParams();
        // With a button the names row clears the measured price block plus 10dp; without one it
        // keeps only 12dp. For example a 120px price block at density 2 gives 140px with a button
        // and 24px without.
        celebrityLp.rightMargin =
                hasButtonView ? measuredWidth + DimensionUtils.dpToPx(10) : DimensionUtils.dpToPx(12);
        holder.celebrityContainer.setLayoutParams(celebrityLp);

        ConstraintLayout.LayoutParams extraLp =
                (ConstraintLayout.LayoutParams) holder.extraContainer.getLayoutParams();
        // Unlike the names row, the extra block always clears the measured price width, adding
        // 10dp with a button and 12dp without.
        extraLp.rightMargin =
                measuredWidth + (hasButtonView ? DimensionUtils.dpToPx(10) : DimensionUtils.dpToPx(12));
        holder.extraContainer.setLayoutParams(extraLp);

        // 主演或嘉宾行展示
        final List<String> names;
        // lineStyle 0 shows cast names; any other value shows guest names.
        if (showInfo.lineStyle == 0) {
            names = showInfo.celebrityInfos;
        } else {
            names = showInfo.guestInfos;
        }
        if (!ListUtils.isListEmpty(names)) {
            holder.celebrityContainer.setVisibility(View.VISIBLE);
            holder.celebrityNames.setVisibility(View.VISIBLE);
            // The prefix is only used for guest lines and is cleared otherwise, so a recycled view
            // doesn't keep a prefix from an earlier row.
            if (showInfo.lineStyle == 1 && !TextUtils.isEmpty(showInfo.guestInfosPrefix)) {
                holder.celebrityPrefix.setText(showInfo.guestInfosPrefix);
            } else {
                holder.celebrityPrefix.setText("");
            }

            // Posted so it runs after layout, when celebrityNames has a measured width;
            // setFullEveryItem fills the view with as many names as that width allows.
            holder.celebrityContainer.post(new Runnable() {

                @Override
                public void run() {
                    int itemWidth = holder.celebrityNames.getMeasuredWidth();
                    MovieUtils.setFullEveryItem(holder.celebrityNames, names, itemWidth);
                    String text = holder.celebrityNames.getText().toString();
                    // Highlighting is applied to the text produced by setFullEveryItem, not to the
                    // raw list, so it matches what is actually displayed.
                    setHighlightedText(holder.celebrityNames, text, keywords);
                    holder.celebrityNames.setVisibility(TextUtils.isEmpty(text) ? View.GONE :
                            View.VISIBLE);
                }
            });
        } else {
            holder.celebrityContainer.setVisibility(View.GONE);
        }

        TradeViewUtils.setTextOrGone(holder.showDate, showInfo.showTimeDesc);

        // 先展示更优惠标签再拼团
        bindSaleTags(holder, showInfo);
        // Sets the icon, prices, discount and title; the container's visibility comes from
        // bindGroupPurchase, called in bindCountdownTimers.
        bindGroupPurchaseInfo(holder, showInfo);
        // Called last so the posted check sees the visibility set above for the name, names row,
        // score and extra children.
        updateExtraLayout(holder);
    }

    /**
     * Loads the label image as a bitmap and shows it inside showLabelShadow; every failure path,
     * including a null bitmap, a missing view or an error, leaves the shadow hidden, as bindItem
     * already set it.
     */
    private void bindLabel(@NonNull final ShowViewHolder viewHolder, @NonNull final ShowInfo showInfo
    ) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, showInfo}, this, changeQuickRedirect,
                8425864)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, showInfo}, this, changeQuickRedirect,
                    8425864);
            return;
        }

        imageLoader.loadTarget(showInfo.thursdayListTag, new BitmapCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null || viewHolder.showLabel == null ||
                        viewHolder.showLabel.getContext() == null) {
                    viewHolder.showLabelShadow.setVisibility(View.GONE);
                    return;
                }

                // A zero width or height gives no usable aspect ratio or scaled size, so such a
                // bitmap is treated like a failed load.
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    viewHolder.showLabelShadow.setVisibility(View.GONE);
                    return;
                }
                viewHolder.showLabelShadow.setVisibility(View.VISIBLE);

                // Scales the label to a fixed 14dp height while keeping its aspect ratio; for
                // example an 84 by 28 bitmap has ratio 3, so at 3 pixels per dp it becomes 126 by
                // 42 pixels.
                int height = DimensionUtils.dpToPx(14);
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                int width = (int) (height * ratio);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(viewHolder.showLabel.getContext().getResources(), bitmap);
                // Rounded corners are drawn by the drawable itself, since the image view here is a
                // plain ImageView.
                roundedBitmapDrawable.setCornerRadius(DimensionUtils.dpToPx(3));
                viewHolder.showLabel.setImageDrawable(roundedBitmapDrawable);
            }

            @Override
            public void onError(Exception error) {
                viewHolder.showLabelShadow.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Styles the status badge from statusCode and decides whether the text badge or the countdown
     * area is shown.
     */
    private void bindStatus(@NonNull ShowViewHolder viewHolder, @NonNull ShowInfo showInfo
    ) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, showInfo}, this, changeQuickRedirect,
                1946092)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, showInfo}, this, changeQuickRedirect,
                    1946092);
            return;
        }

        // Defaults describe the time badge: no padding and 3dp margins; width 0 is
        // MATCH_CONSTRAINT, so the badge stretches between its constraints.
        int bgResId = R.drawable.bg_show_status_time;
        int paddingLeft = 0;
        int paddingRight = 0;
        int leftMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int width = 0;
        switch (showInfo.statusCode) {
            // Codes 1 and 3 use their own pill backgrounds with 5dp side padding, no margins and
            // wrap-content width.
            case 1:
                bgResId = R.drawable.bg_show_status_new;
                paddingLeft = DimensionUtils.dpToPx(5f);
                paddingRight = DimensionUtils.dpToPx(5f);
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                break;
            case 3:
                bgResId = R.drawable.bg_show_status_hot;
                paddingLeft = DimensionUtils.dpToPx(5f);
                paddingRight = DimensionUtils.dpToPx(5f);
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                break;
            default:
                leftMargin = DimensionUtils.dpToPx(3f);
                rightMargin = DimensionUtils.dpToPx(3f);
                bottomMargin = DimensionUtils.dpToPx(3f);
                break;
        }

        // All padding, margins and width are written on every call, because a recycled view may
        // still hold the pill or time layout from an earlier row.
        viewHolder.statusDesc.setPadding(paddingLeft, 0, paddingRight, 0);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) viewHolder.statusDesc.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.width = width;
        viewHolder.statusDesc.setLayoutParams(layoutParams);
        viewHolder.statusDesc.setBackgroundResource(bgResId);

        // Status 4 shows the countdown area instead of text; bindCountdown may still hide it when
        // no countdown data exists or the sale time is outside the shown range.
        if (showInfo.statusCode == 4) {
            viewHolder.statusDesc.setText("");
            viewHolder.statusDesc.setVisibility(View.GONE);
            viewHolder.countDownContainer.setVisibility(View.VISIBLE);
        } else if (showInfo.statusCode == 1 || showInfo.statusCode == 2 ||
                showInfo.statusCode == 3) {
            viewHolder.statusDesc.setText(showInfo.statusDesc);
            viewHolder.statusDesc.setVisibility(View.VISIBLE);
            viewHolder.countDownContainer.setVisibility(View.GONE);
        } else {
            viewHolder.statusDesc.setVisibility(View.GONE);
            viewHolder.countDownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list of sale tag rows from scratch on every bind, one inflated view per tag,
     * each with an icon loaded asynchronously and a description.
     */
    private void bindSaleTags(@NonNull final ShowViewHolder holder, @NonNull ShowInfo showInfo
    ) {
        if (PatchProxy.isSupport(new Object[]{holder, showInfo}, this, changeQuickRedirect,
                10786801)) {
            PatchProxy.accessDispatch(new Object[]{holder, showInfo}, this, changeQuickRedirect,
                    10786801);
            return;
        }

        // An empty or missing list hides the container and returns, leaving any old child views in
        // place but not visible.
        if (CollectionUtils2.isEmpty(showInfo.saleTags)) {
            holder.discountContainer.setVisibility(View.GONE);
            return;
        }
        // Old child views from a recycled row are removed before new ones are added, so tags never
        // pile up across binds.
        holder.discountContainer.removeAllViews();
        holder.discountContainer.setVisibility(View.VISIBLE);

        // 添加优惠标签
        LayoutInflater inflater = LayoutInflater.from(holder.discountContainer.getContext());
        for (int i = 0; i < showInfo.saleTags.size(); i++) {
            View childView =
                    inflater.inflate(R.layout.search_show_sale_tag_item, holder.discountContainer, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Every tag except the last gets a 3dp bottom gap; with three tags the margins are
            // 3dp, 3dp and 0.
            lp.bottomMargin = i < showInfo.saleTags.size() - 1 ? DimensionUtils.dpToPx(3) : 0;
            final ImageView iconView = (ImageView) childView.findViewById(R.id.sale_tag_icon_iv);
            final TextView descView = (TextView) childView.findViewById(R.id.sale_tag_desc_tv);
            holder.discountContainer.addView(childView, lp);

            // Without an icon URL the icon is hidden and the text stands alone; a failed or null
            // load hides it the same way.
            if (!TextUtils.isEmpty(showInfo.saleTags.get(i).icon)) {
                imageLoader.loadTarget(showInfo.saleTags.get(i).icon, new BitmapCallback() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (bitmap == null) {
                            iconView.setVisibility(View.GONE);
                        } else {
                            iconView.setImageBitmap(bitmap);
                            iconView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        iconView.setVisibility(View.GONE);
                    }
                });
            } else {
                iconView.setVisibility(View.GONE);
            }
            // The description is set right away, while the icon arrives later through the
            // callback.
            descView.setText(showInfo.saleTags.get(i).desc);
        }
    }

    /**
     * Fills the group purchase content views; a null groupPurchase returns without touching them,
     * since bindGroupPurchase in bindCountdownTimers hides the whole block in that case.
     */
    private void bindGroupPurchaseInfo(@NonNull final ShowViewHolder holder, @NonNull ShowInfo showInfo) {
        if (PatchProxy.isSupport(new Object[]{holder, showInfo}, this, changeQuickRedirect,
                3580252)) {
            PatchProxy.accessDispatch(new Object[]{holder, showInfo}, this, changeQuickRedirect,
                    3580252);
            return;
        }

        if (showInfo.groupPurchase == null) {
            return;
        }
        // The icon follows the same rule as the sale tag icons: shown only after a non-null bitmap
        // arrives, hidden otherwise.
        if (!TextUtils.isEmpty(showInfo.groupPurchase.icon)) {
            imageLoader.loadTarget(showInfo.groupPurchase.icon, new BitmapCallback() {

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        holder.groupPurchaseIcon.setVisibility(View.GONE);
                    } else {
                        holder.groupPurchaseIcon.setImageBitmap(bitmap);
                        holder.groupPurchaseIcon.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Exception error) {
                    holder.groupPurchaseIcon.setVisibility(View.GONE);
                }
            });
        } else {
            holder.groupPurchaseIcon.setVisibility(View.GONE);
        }

        // The price text is a string resource prefix followed by sellPrice; an empty price clears
        // and hides the view.
        if (!TextUtils.isEmpty(showInfo.groupPurchase.sellPrice)) {
            holder.groupPurchasePrice.setText(holder.groupPurchasePrice.getContext().getString(R.string.movie_search_price_prefix_new) + showInfo.groupPurchase.sellPrice);
            holder.groupPurchasePrice.setVisibility(View.VISIBLE);
        } else {
            holder.groupPurchasePrice.setText("");
            holder.groupPurchasePrice.setVisibility(View.GONE);
        }

        // The discount value gets the "折" suffix, for example "8.5" becomes "8.5折"; an empty value
        // produces an empty string for setTextOrGone.
        final String discountText = TextUtils.isEmpty(showInfo.groupPurchase.discValue) ? "" : showInfo.groupPurchase.discValue + "折";
        TradeViewUtils.setTextOrGone(holder.groupPurchaseDiscount, discountText);

        // The strike-through flag is OR'ed into the existing paint flags, so other flags are kept
        // and repeated binds don't change the result.
        holder.groupPurchaseOriginalPrice.setPaintFlags(holder.groupPurchaseOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(showInfo.groupPurchase.storePrice)) {
            holder.groupPurchaseOriginalPrice.setText(holder.groupPurchaseOriginalPrice.getContext().getString(R.string.movie_search_price_prefix_new) + showInfo.groupPurchase.storePrice);
            holder.groupPurchaseOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.groupPurchaseOriginalPrice.setText("");
            holder.groupPurchaseOriginalPrice.setVisibility(View.GONE);
        }

        TradeViewUtils.setTextOrGone(holder.groupPurchaseTitle, showInfo.groupPurchase.title);
    }

    /**
     * Decides whether extraContainer's bottom is constrained to the poster, based on the state
     * left by bindItem.
     */
    private void updateExtraLayout(final ShowViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 3180443)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 3180443);
            return;
        }

        // Posted because getLineCount on showName is only reliable after the text has been laid
        // out.
        holder.extraContainer.post(new Runnable() {
            @Override
            public void run() {
                List<View> noGoneChildren = new ArrayList<>();
                for (int i = 0; i < holder.extraContainer.getChildCount(); i++) {
                    View childView = holder.extraContainer.getChildAt(i);
                    // Only VISIBLE children count; INVISIBLE and GONE children are both left out
                    // of the total.
                    if (childView.getVisibility() == View.VISIBLE) {
                        noGoneChildren.add(childView);
                    }
                }

                ConstraintLayout.LayoutParams extraLayoutParams =
                        (ConstraintLayout.LayoutParams) holder.extraContainer.getLayoutParams();
                // extraLayoutParams.bottomToBottom is set to show_image unless all four hold: the name fills
                // its maximum lines, the names row is visible, the score row is visible, and at
                // least two children of extraContainer are visible. Only then is it set to -1.
                if (holder.showName.getLineCount() != holder.showName.getMaxLines() ||
                        holder.celebrityNames.getVisibility() != View.VISIBLE ||
                        holder.scoreContainer.getVisibility() != View.VISIBLE ||
                        noGoneChildren.size() < 2) {
                    extraLayoutParams.bottomToBottom = R.id.show_image;
                } else {
                    // -1 is ConstraintLayout's unset value, so this clears the bottom constraint
                    // and the block is placed by its remaining constraints.
                    extraLayoutParams.bottomToBottom = -1;
                }
                holder.extraContainer.setLayoutParams(extraLayoutParams);
            }
        });
    }

    /**
     * Sets text with the keywords highlighted. The empty check reads the binder's own keyword
     * list, while highlightKeywords gets the list passed in; every caller passes that same field.
     */
    private void setHighlightedText(TextView view, String text, List<String> keywords) {
        if (PatchProxy.isSupport(new Object[]{view, text, keywords}, this, changeQuickRedirect,
                6960433)) {
            PatchProxy
                    .accessDispatch(new Object[]{view, text, keywords}, this, changeQuickRedirect,
                            6960433);
            return;
        }

        if (CollectionUtils2.isEmpty(this.keywords)) {
            TradeViewUtils.setTextOrGone(view, text);
        } else {
            // The highlighted branch always makes the view visible, whatever the text, unlike the
            // setTextOrGone path above.
            CharSequence highlightText = TextFormatUtils.highlightKeywords(text, keywords);
            view.setText(highlightText);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect,
                15988977)) {
            PatchProxy
                    .accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, 15988977);
            return;
        }

        this.keywords.clear();

        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            String[] keywordList = keyword.split(" ");
            for (String keywordStr : keywordList) {
                keywords.add(TextFormatUtils.removePunctuation(keywordStr));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,
                3812019)) {
            return (int) PatchProxy
                    .accessDispatch(new Object[]{}, this, changeQuickRedirect, 3812019);
        }

        return R.layout.search_show_item_new;
    }

    /**
     * Per-row tick listener that recomputes the group purchase countdown from endTime and server
     * time on each tick; millisUntilFinished is ignored. It keeps its holder until
     * bindCountdownTimers removes it through the item view's tag.
     */
    public static final class GroupPurchaseTickListener implements SearchTimer.TimerListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ShowViewHolder holder;
        public ShowInfo.GroupPurchase groupPurchase;

        public GroupPurchaseTickListener(@NonNull ShowViewHolder holder, ShowInfo.GroupPurchase groupPurchase) {
            if (PatchProxy.isSupport(new Object[]{holder, groupPurchase}, this, changeQuickRedirect,
                    8596945)) {
                PatchProxy.accessDispatch(new Object[]{holder, groupPurchase}, this,
                        changeQuickRedirect, 8596945);
                return;
            }

            this.holder = holder;
            this.groupPurchase = groupPurchase;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{millisUntilFinished}, this, changeQuickRedirect,
                    10189268)) {
                PatchProxy.accessDispatch(new Object[]{millisUntilFinished}, this,
                        changeQuickRedirect, 10189268);
                return;
            }
            // Rebinding on every tick also moves the block from countdown display to hidden once
            // endTime passes.
            holder.bindGroupPurchase(groupPurchase);
        }
    }

    /**
     * Per-row tick listener for the pre-sale countdown; it recomputes from saleTime and server
     * time on each tick and ignores millisUntilFinished, so the display follows the server clock
     * rather than the timer's own count.
     */
    public static final class CountdownTickListener implements SearchTimer.TimerListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ShowViewHolder holder;
        public ShowInfo.CountdownInfo countdownInfo;

        public CountdownTickListener(@NonNull ShowViewHolder holder, @NonNull ShowInfo.CountdownInfo countdownInfo) {
            if (PatchProxy.isSupport(new Object[]{holder, countdownInfo}, this, changeQuickRedirect,
                    13230067)) {
                PatchProxy.accessDispatch(new Object[]{holder, countdownInfo}, this, changeQuickRedirect,
                        13230067);
                return;
            }

            this.holder = holder;
            this.countdownInfo = countdownInfo;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{millisUntilFinished}, this, changeQuickRedirect,
                    12754269)) {
                PatchProxy.accessDispatch(new Object[]{millisUntilFinished}, this, changeQuickRedirect,
                        12754269);
                return;
            }

            // When the remaining time leaves the shown range, this call hides the countdown
            // container on the next tick.
            holder.bindCountdown(countdownInfo);
        }
    }

    /**
     * Fields are filled by bindView from the item layout. bindCountdown and bindGroupPurchase
     * return early when their views are missing.
     */
    public static final class ShowViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ConstraintLayout container;
        public View dividerContainer;
        public View bottomDivider;
        public RoundImageView showImage;
        public ShadowLayout showLabelShadow;
        public ImageView showLabel;
        public SingleLineAutoScaleTextView categoryName;
        public TextView statusDesc;
        public ConstraintLayout countDownContainer;
        public MovieTimeView projectCountDownView;
        public TextView projectCountDownHour;
        public TextView projectCountDownSuffix;
        public TextView showName;
        public RelativeLayout scoreContainer;
        public TextView scoreText;
        public TextView scoreSuffix;
        public TextView billBoardText;
        public ConstraintLayout extraContainer;
        public LinearLayout celebrityContainer;
        public TextView celebrityPrefix;
        public TextView celebrityNames;
        public TextView showDate;
        public TextView shopName;

        public LinearLayout discountContainer;
        public ConstraintLayout priceShadowContainer;

        public SearchPriceView showPriceView;
        public TextView actionText;
        public ShadowLayoutMY shadowLayout;

        public ConstraintLayout groupPurchaseContainer;
        public ConstraintLayout groupPurchaseCountDownContainer;
        public TextView groupPurchaseCountDownPrefix;
        public MovieTimeView groupPurchaseCountDownView;
        public ImageView groupPurchaseTimeArrow;
        public ImageView groupPurchaseIcon;
        public TextView groupPurchasePrice;
        public TextView groupPurchaseDiscount;
        public TextView groupPurchaseOriginalPrice;
        public TextView groupPurchaseTitle;

        /**
         * Shows the time left until saleTime in one of two forms, or hides the countdown;
         * countdownInfo may be null, which hides it.
         */
        public final void bindCountdown(final ShowInfo.CountdownInfo countdownInfo) {
            if (PatchProxy.isSupport(new Object[]{countdownInfo}, this, changeQuickRedirect,
                    10255050)) {
                PatchProxy.accessDispatch(new Object[]{countdownInfo}, this, changeQuickRedirect,
                        10255050);
                return;
            }

            if (countDownContainer == null || projectCountDownView == null ||
                    projectCountDownHour == null || projectCountDownSuffix == null) {
                return;
            }

            if (countdownInfo == null) {
                countDownContainer.setVisibility(View.GONE);
                return;
            }

            // Remaining time is measured against server time, not the device clock, and truncated
            // to whole seconds for range checks.
            long serverTime = TimeUtils.getServerTime(MovieApplication.getInstance());
            long dt = countdownInfo.saleTime - serverTime;
            long interval = dt / 1000;
            // Under one hour shows minutes and seconds; for example 125000ms left gives an
            // interval of 125 seconds, which lands here.
            if (interval > 0 && interval < 3600) {
                projectCountDownView.setVisibility(View.VISIBLE);
                projectCountDownHour.setVisibility(View.GONE);

                int[] mss = TimeUtils.toMinuteSecond(dt);
                projectCountDownView.setMinuteSecond(mss[0], mss[1]);
                projectCountDownSuffix.setText(projectCountDownSuffix.getContext()
                        .getString(R.string.movie_search_show_timer_ms));
                countDownContainer.setVisibility(View.VISIBLE);
                return;
            }

            // One to twenty-four hours shows whole hours only; 7250000ms left gives an interval of
            // 7250 seconds, shown as 7250 / 3600 = 2.
            if (interval >= 3600 && interval < 3600 * 24) {
                projectCountDownView.setVisibility(View.GONE);
                projectCountDownHour.setVisibility(View.VISIBLE);
                projectCountDownHour.setText(String.valueOf(interval / 3600));
                projectCountDownSuffix.setText(projectCountDownSuffix.getContext()
                        .getString(R.string.movie_search_show_timer_h));
                countDownContainer.setVisibility(View.VISIBLE);
                return;
            }

            // Zero or negative time left, or a full day or more, hides the countdown.
            countDownContainer.setVisibility(View.GONE);
        }

        /**
         * Shows or hides the group purchase block by time left until endTime; the null checks
         * cover a holder that bindView hasn't filled.
         */
        public final void bindGroupPurchase(final ShowInfo.GroupPurchase groupPurchase) {
            if (PatchProxy.isSupport(new Object[]{groupPurchase}, this, changeQuickRedirect,
                    5484754)) {
                PatchProxy.accessDispatch(new Object[]{groupPurchase}, this, changeQuickRedirect,
                        5484754);
                return;
            }

            if (groupPurchaseContainer == null || groupPurchaseCountDownView == null ||
                    groupPurchaseTimeArrow == null) {
                return;
            }

            if (groupPurchase == null) {
                groupPurchaseContainer.setVisibility(View.GONE);
                return;
            }

            long serverTime = TimeUtils.getServerTime(MovieApplication.getInstance());
            long dt = groupPurchase.endTime - serverTime;
            long interval = dt / 1000;
            // Under a day shows an hour-minute-second countdown with its prefix; for example
            // 3600000ms left gives an interval of 3600 seconds, which lands here.
            if (interval > 0 && interval < 3600 * 24) {
                int[] mss = TimeUtils.toHourMinuteSecond(dt);
                groupPurchaseCountDownPrefix.setText(groupPurchaseCountDownPrefix.getContext().getString(R.string.movie_search_show_timer_group_purchase));
                groupPurchaseCountDownView.setHourMinuteSecond(mss[0], mss[1], mss[2]);
                groupPurchaseCountDownContainer.setVisibility(View.VISIBLE);
                groupPurchaseContainer.setVisibility(View.VISIBLE);
            } else if (interval >= 3600 * 24) {
                groupPurchaseContainer.setVisibility(View.VISIBLE);
                groupPurchaseCountDownContainer.setVisibility(View.GONE);
            } else {
                // Once endTime has passed, with an interval of 0 or less, the whole block is
                // hidden.
                groupPurchaseContainer.setVisibility(View.GONE);
            }
        }
    }
}
