/*
 * Turns a list of show projects, usually ending in a "more" entry, into RecyclerView cards.
 * setData trims the list to the first moreIndex projects plus the more entry and collects up to
 * four poster URLs for the more card. getItemViewType and onCreateViewHolder then choose between
 * the two holder types, and onBindViewHolder fills each project card from isCardStyle, rowIndex
 * and statusMode, which callers set before binding. updateBorderView uses the HotShowState
 * singleton so the first card's border animation plays once per project, and clicks and
 * scrollToCenter report statistics events.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.HotShowVO;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：热映演出卡片适配器
 */
public final class HotShowAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {

    /**
     * Shared by the PatchProxy checks in this class: when PatchProxy.isSupport answers true for a
     * call, accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to start activities and to log statistics, both on clicks and in scrollToCenter.
     */
    public Context context;
    /**
     * Loaded once in the constructor; it loads project posters and is also handed to the celebrity
     * view of big shows.
     */
    public ImageLoader imageLoader;
    /**
     * Fixed at construction. It picks the poster margins, title line counts, whether the border
     * animation can run, whether statusMode applies, and which statistics event ids and fields are
     * reported.
     */
    public boolean isCardStyle;
    /**
     * Read at bind time: in card style, row 1 gets one-line titles, row 2 gets two lines and any
     * other row gets zero lines; row 0 in card style also drops the title's top margin from 4dp to
     * 0.
     */
    public int rowIndex;
    /**
     * Only consulted in card style, where any value other than 1 hides both the status text and
     * the price block after binding.
     */
    public int statusMode;
    /**
     * Number of projects shown before the more card, copied from the trailing MoreItem's
     * showCount. It keeps its previous value (0 at first) when a list does not end in a MoreItem.
     */
    public int moreIndex;
    /**
     * Poster URLs drawn on the more card, at most four, rebuilt by each non-empty setData call.
     */
    public List<String> posterUrls;
    public BonusImageHelper imageHelper;

    public HotShowAdapter(Context context, boolean isCardStyle) {
        super(context);

        // The boolean is packed as byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] objArr = {context, isCardStyle ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9594534)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9594534);
        } else {
            this.imageHelper = new BonusImageHelper();
            this.posterUrls = new ArrayList<>();
            this.context = context;
            // Resolved through ServiceLoaderFacade rather than constructed, so the implementation
            // comes from whatever is registered for ImageLoader.
            this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
            this.isCardStyle = isCardStyle;
        }
    }

    /**
     * Nothing is redrawn here; the new row index only affects cards bound afterwards.
     */
    public final void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    /**
     * Like setRowIndex, this is only read on the next bind.
     */
    public final void setStatusMode(int statusMode) {
        this.statusMode = statusMode;
    }

    /**
     * Expects the projects followed by one MoreItem. Only the first moreIndex projects become
     * cards, followed by the more entry, unless there are too few projects to need it.
     */
    @Override
    public final void setData(List<Object> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 14392671)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 14392671);
        } else {
            // A null or empty list returns early, leaving the current items and posterUrls as they
            // were.
            if (ListUtils.isListEmpty(list)) {
                return;
            }
            List items;
            // The last element is always excluded from the count, whatever its type, so realCount
            // is the number of projects before the more entry.
            int realCount = list.size() - 1;//真实的个数

            if (list.get(list.size() - 1) instanceof MovieShowListBlock.MoreItem) {
                moreIndex = ((MovieShowListBlock.MoreItem) list.get(list.size() - 1)).showCount;
            }
            // posterUrls is rebuilt on every non-empty call. The "more" card reads it at bind
            // time, so it is filled before super.setData.
            posterUrls.clear();
            // Example: 10 projects with showCount 4 give realCount 10 >= 8, so the items are
            // projects 0..3 plus the more entry and the posters come from projects 4..7.
            if (realCount >= (moreIndex + 4)) {
                //超过4个
                items = new ArrayList<>(list.subList(0, moreIndex));
                items.add(list.get(list.size() - 1));//加入更多

                // The four projects right after the visible ones supply the more card's posters,
                // so its thumbnails show items the row does not show.
                List<String> tempList = extractPosterUrls(list.subList(moreIndex, moreIndex + 4));

                posterUrls.addAll(tempList);

            } else if (realCount <= moreIndex) {
                //不足moreIndex个
                items = new ArrayList<>(list.subList(0, realCount));
            } else {
                //在moreIndex和moreIndex+4之间
                items = new ArrayList<>(list.subList(0, moreIndex));
                // Example: 6 projects with showCount 4 land here (6 < 8 and 6 > 4), giving
                // projects 0..3 plus the more entry.
                items.add(list.get(list.size() - 1));//加入更多

                List<String> tempList = new ArrayList<>();
                // The start index list.size() - 5 equals realCount - 4, so the last four projects
                // are used: with 6 projects that is indices 2..5. With 4 or fewer projects all of
                // them are used, e.g. showCount 2 and 4 projects take indices 0..3.
                List subList = realCount > 4 ? list.subList(list.size() - 5, realCount) : list.subList(0, realCount);
                tempList.addAll(extractPosterUrls(subList));

                posterUrls.addAll(tempList);
            }
            // Only the trimmed list reaches the base adapter, so positions in later calls index
            // into it, not into the caller's list.
            super.setData(items);
        }
    }

    /**
     * Every element must be a HotShowProjectVO or the cast throws. A null or empty posterUrl
     * becomes "", so the result has exactly one entry per project.
     */
    private List<String> extractPosterUrls(List<Object> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 3031343)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 3031343);
        }

        List<String> posterUrlList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            posterUrlList.add(TextUtils.isEmpty(((HotShowVO.HotShowProjectVO) list.get(i)).posterUrl)
                    ? ""
                    : ((HotShowVO.HotShowProjectVO) list.get(i)).posterUrl);
        }

        return posterUrlList;
    }

    /**
     * A null item is treated as an ordinary card (type 1); only a MoreItem yields type 0, which
     * onCreateViewHolder maps to the more layout.
     */
    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 5457207)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 5457207);
        } else {
            if (getItem(position) == null || !(getItem(position) instanceof MovieShowListBlock.MoreItem)) {
                return 1;//普通视图
            } else {
                return 0;//更多视图
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 2213372)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 2213372);
        } else {
            // Type 0 gets the more-card layout; every other type, including the 1 used for null
            // items, gets the project layout.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
                return new ShowMoreViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_home_hot_show_list_item, parent, false);
                return new HotShowViewHolder(view);
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 14017986)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 14017986);
        } else {
            // A recycled project card has its border animation view hidden, so a holder reused at
            // another position does not still show the first card's frame.
            if (holder instanceof HotShowViewHolder) {
                HotShowViewHolder.getPosterLayout((HotShowViewHolder) holder).hide();
            }
            super.onViewRecycled(holder);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 6786807)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 6786807);
        } else {
            // A null item leaves the holder exactly as it was last bound.
            if (getItem(position) == null) {
                return;
            }


            if (getItem(position) instanceof MovieShowListBlock.MoreItem) {
                //查看更多的Holder
                final String moreInfo = ((MovieShowListBlock.MoreItem) getItem(position)).moreInfo;

                // The cast relies on getItemViewType having mapped MoreItem to the
                // ShowMoreViewHolder layout.
                final ShowMoreViewHolder viewHolder = (ShowMoreViewHolder) holder;

                // The count text is always hidden on the more card; only the posters and
                // background are shown.
                viewHolder.totalTv.setVisibility(View.GONE);

                //更新图片&背景
                TradeViewUtils.setRecyclerItemLayout(viewHolder.itemView, isCardStyle);

                // Uses the posterUrls built by the latest setData call.
                imageHelper.bindPosters(mContext, posterUrls, viewHolder.defaultBg, viewHolder.posterImage, viewHolder.mongoliaMask);

                // The lambda captures moreInfo from this bind, so a click opens the URL of the
                // MoreItem bound here.
                viewHolder.itemView.setOnClickListener(view -> openUrlAndTrack(moreInfo, view));

                return;
            }

            //展演Holder
            if (getItem(position) instanceof HotShowVO.HotShowProjectVO) {
                final HotShowVO.HotShowProjectVO project = (HotShowVO.HotShowProjectVO) getItem(position);

                final HotShowViewHolder viewHolder = (HotShowViewHolder) holder;
                // Reapplied on every bind, so the 6dp corner radius holds regardless of what a
                // reused holder had.
                HotShowViewHolder.getPosterImage(viewHolder).setRadiusDp(6f);
                String posterUrl;
                ConstraintLayout.LayoutParams posterLayoutParams;
                LinearLayout.LayoutParams params1;
                LinearLayout.LayoutParams params2;
                // Large screens get an 81x109dp poster with 81dp-wide title and status; otherwise
                // the poster is 74x99dp with 78dp text. The poster URL is resized to the same
                // numbers as the view.
                if (TabletUtils.isLargeScreen()) {
                    posterUrl = ImageUrlUtils.getResizedUrl(project.posterUrl, 81, 109);
                    posterLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(81), DimensionUtils.dpToPx(109));
                    params1 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    posterUrl = ImageUrlUtils.getResizedUrl(project.posterUrl, 74, 99);
                    posterLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(74), DimensionUtils.dpToPx(99));
                    params1 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // 0 is ConstraintLayout's parent id, so the poster frame is pinned to the parent's
                // left, top and right edges.
                posterLayoutParams.leftToLeft = 0;
                posterLayoutParams.topToTop = 0;
                posterLayoutParams.rightToRight = 0;
                // Card style puts 5dp on the left, top and right; the plain style has only a 10dp
                // right margin.
                posterLayoutParams.rightMargin = isCardStyle ? DimensionUtils.dpToPx(5) : DimensionUtils.dpToPx(10);
                posterLayoutParams.leftMargin = isCardStyle ? DimensionUtils.dpToPx(5) : 0;
                posterLayoutParams.topMargin = isCardStyle ? DimensionUtils.dpToPx(5) : 0;

                HotShowViewHolder.getGifFrame(viewHolder).setLayoutParams(posterLayoutParams);
                // In card style the first row has no gap above the title; every other case gets
                // 4dp.
                params1.topMargin = DimensionUtils.dpToPx(isCardStyle && rowIndex == 0 ? 0f : 4f);
                HotShowViewHolder.getTitle(viewHolder).setLayoutParams(params1);
                params2.topMargin = DimensionUtils.dpToPx(5f);
                HotShowViewHolder.getStatus(viewHolder).setLayoutParams(params2);

                //更新展演图片
                this.imageLoader.loadWithPlaceHoderAndError(HotShowViewHolder.getPosterImage(viewHolder), posterUrl, R.drawable.movie_home_show_empty, R.drawable.movie_home_show_empty);

                //更新展演类别名称
                TradeViewUtils.setTextOrGone(HotShowViewHolder.getCategory(viewHolder), project.categoryName);

                //更新当前展演名称
                this.setTitleLines(HotShowViewHolder.getTitle(viewHolder), rowIndex);
                // setTitleLines runs first so the line count is fixed before the text is set. An
                // empty project name keeps the view's space but hides it.
                TradeViewUtils.setTextOrInvisible(HotShowViewHolder.getTitle(viewHolder), project.projectName);

                // Big shows use the celebrity view and a gradient, which is visible only when the
                // celebrity list is non-empty.
                if (project.isBigShow) {
                    //大展演逻辑显示
                    viewHolder.celebrityView.setData(project.celebrityVOList, this.imageLoader);
                    if (CollectionUtils2.isListEmpty(project.celebrityVOList)) {
                        HotShowViewHolder.getGradientView(viewHolder).setVisibility(View.GONE);
                    } else {
                        HotShowViewHolder.getGradientView(viewHolder).setVisibility(View.VISIBLE);
                    }
                    // The branches are tried in order when ticketStatus is 1: on-sale time text,
                    // then price, then a registered note, then a price-to-be-set note. Any other
                    // ticketStatus shows onSaleTimeDisplay. An on-sale time therefore wins over a
                    // price.
                    if (project.ticketStatus == 1 && !TextUtils.isEmpty(project.onSaleTimeDisplay)) {

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.GONE);

                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getStatus(viewHolder).setText(project.onSaleTimeDisplay);
                    } else if (project.ticketStatus == 1 && !TextUtils.isEmpty(project.price)) {

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.VISIBLE);

                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.GONE);
                        HotShowViewHolder.getPriceLeft(viewHolder).setText(mContext.getString(R.string.movie_price_prefix));
                        HotShowViewHolder.getPrice(viewHolder).setText(project.price);
                        // The suffix "起" appears only when the price is a range; otherwise the
                        // right view is emptied and hidden.
                        HotShowViewHolder.getPriceRight(viewHolder).setText(project.hasPriceRange ? "起" : "");

                        HotShowViewHolder.getPriceLeft(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getPrice(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getPriceRight(viewHolder).setVisibility(project.hasPriceRange ? View.VISIBLE : View.GONE);

                        Typeface priceTypeface;
                        try {
                            // Loaded on every bind. Any failure, such as a missing asset, falls
                            // back to the default typeface.
                            priceTypeface = Typeface.createFromAsset(mContext.getAssets(), "DrareVelHeiTi-H.otf");
                        } catch (Exception exception) {
                            priceTypeface = Typeface.DEFAULT;
                        }
                        HotShowViewHolder.getPrice(viewHolder).setTypeface(priceTypeface);

                        // Empty coupon tag names hide the tag view.
                        TradeViewUtils.setTextOrGone(HotShowViewHolder.getCouponTag(viewHolder), project.couponTagName);
                    } else if (project.ticketStatus == 1 && TextUtils.isEmpty(project.price) && project.register) {

                        // Registered projects without a price show "已预约" instead of a price.
                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.GONE);

                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getStatus(viewHolder).setText("已预约");
                    } else if (project.ticketStatus == 1 && TextUtils.isEmpty(project.price)) {

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.GONE);

                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getStatus(viewHolder).setText("价格待定");
                    } else {

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.GONE);

                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);
                        // For ticketStatus other than 1 this text is shown even when empty, and
                        // the price block stays hidden.
                        HotShowViewHolder.getStatus(viewHolder).setText(project.onSaleTimeDisplay);
                    }

                } else {
                    //普通展演逻辑显示
                    HotShowViewHolder.getGradientView(viewHolder).setVisibility(View.GONE);
                    // Ordinary shows take only two paths: a non-empty price shows the price block,
                    // otherwise "价格待定" is shown.
                    if (!TextUtils.isEmpty(project.price)) {
                        //价格逻辑显示
                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.GONE);

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getPriceLeft(viewHolder).setText(mContext.getString(R.string.movie_price_prefix));
                        HotShowViewHolder.getPrice(viewHolder).setText(project.price);
                        HotShowViewHolder.getPriceRight(viewHolder).setText(project.hasPriceRange ? "起" : "");

                        HotShowViewHolder.getPriceLeft(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getPrice(viewHolder).setVisibility(View.VISIBLE);
                        HotShowViewHolder.getPriceRight(viewHolder).setVisibility(project.hasPriceRange ? View.VISIBLE : View.GONE);

                        Typeface priceTypeface;
                        try {
                            priceTypeface = Typeface.createFromAsset(mContext.getAssets(), "DrareVelHeiTi-H.otf");
                        } catch (Exception exception) {
                            priceTypeface = Typeface.DEFAULT;
                        }
                        HotShowViewHolder.getPrice(viewHolder).setTypeface(priceTypeface);

                        TradeViewUtils.setTextOrGone(HotShowViewHolder.getCouponTag(viewHolder), project.couponTagName);

                    } else {
                        //待定逻辑显示
                        HotShowViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);

                        HotShowViewHolder.getPriceLayout(viewHolder).setVisibility(View.GONE);
                        HotShowViewHolder.getStatus(viewHolder).setText("价格待定");
                    }
                    // Ordinary shows never show celebrities; the gradient was hidden above for the
                    // same reason.
                    viewHolder.celebrityView.setVisibility(View.GONE);
                }

                //更新购票按钮
                this.setVisibilityByMode(HotShowViewHolder.getStatus(viewHolder), HotShowViewHolder.getPriceLayout(viewHolder), statusMode);

                //更新边框
                updateBorderView(position, project, viewHolder);

                // A new listener is set on each bind, replacing the one a reused holder carried.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // position is the value from this bind, so the logged index is where the
                        // card was when it was last bound.
                        context.startActivity(MovieRouter.webPageIntent2(mContext, project.jumpDetailUrl));
                        trackProjectClick(project, position);
                    }
                });
            }
        }
    }


    /**
     * Opens the more entry's URL through a pass-through intent, then logs one click event whose id
     * and field depend on isCardStyle.
     */
    void openUrlAndTrack(String jumpDetailUrl, View view) {
        if (PatchProxy.isSupport(new Object[]{jumpDetailUrl, view}, this, changeQuickRedirect, 9192131)) {
            PatchProxy.accessDispatch(new Object[]{jumpDetailUrl, view}, this, changeQuickRedirect, 9192131);
        } else {
            context.startActivity(MovieRouter.passThroughIntent(context, jumpDetailUrl));
            Map<String, Object> valueMap = new HashMap<>();
            if (isCardStyle) {
                valueMap.put("card_type", "1");
                MovieStatistics.logClick(context, "b_movie_i7r5gqgv_mc", valueMap, context.getResources().getString(R.string.show_list_cid));
            } else {
                valueMap.put("type", "3");
                MovieStatistics.logClick(context, "b_movie_8gmwl6bu_mc", valueMap, context.getResources().getString(R.string.show_list_cid));
            }
        }
    }

    //展示边框逻辑
    private void updateBorderView(int position, HotShowVO.HotShowProjectVO project, HotShowViewHolder viewHolder) {

        // Only card style can show the border: position 0, a non-empty showFirstBorderUrl, and a
        // project other than the one HotShowState last recorded.
        if (PatchProxy.isSupport(new Object[]{position, project, viewHolder}, this, changeQuickRedirect, 8165538)) {
            PatchProxy.accessDispatch(new Object[]{position, project, viewHolder}, this, changeQuickRedirect, 8165538);
        } else {

            if (isCardStyle) {
                if (position == 0 && !TextUtils.isEmpty(project.showFirstBorderUrl)) {
                    // Once a project id is recorded as current, later binds of the same first
                    // project skip the animation and hide the frame, so it plays once per project
                    // id.
                    if (!HotShowState.getInstance().isCurrentProject(project.projectId)) {
                        // Plays when the project's flag is still set or HotShowState has the frame
                        // pending. The flag is cleared below after every card-style bind.
                        if (project.showFirstBorderUrlFlag || HotShowState.getInstance().isGifFrameVisible()) {
                            ConstraintLayout.LayoutParams borderLayoutParams;
                            if (TabletUtils.isLargeScreen()) {
                                // The border frame is a few dp larger than the poster (88x115 vs
                                // 81x109, 80x105 vs 74x99) and is centred on rl_poster by
                                // constraining all four sides to it.
                                borderLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(88), DimensionUtils.dpToPx(115));
                            } else {
                                borderLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(80), DimensionUtils.dpToPx(105));
                            }
                            borderLayoutParams.leftToLeft = R.id.rl_poster;
                            borderLayoutParams.bottomToBottom = R.id.rl_poster;
                            borderLayoutParams.topToTop = R.id.rl_poster;
                            borderLayoutParams.rightToRight = R.id.rl_poster;
                            HotShowViewHolder.getPosterLayout(viewHolder).setLayoutParams(borderLayoutParams);
                            HotShowViewHolder.getPosterLayout(viewHolder).setVisibility(View.VISIBLE);
                            // The gradient and celebrity views are hidden while the GIF plays.
                            // Their previous visibility is saved here and restored by onHide, so
                            // the big-show state computed earlier returns afterwards.
                            final int visibilityGr = HotShowViewHolder.getGradientView(viewHolder).getVisibility();
                            HotShowViewHolder.getGradientView(viewHolder).setVisibility(View.GONE);
                            final int visibilityCe = viewHolder.celebrityView.getVisibility();
                            viewHolder.celebrityView.setVisibility(View.GONE);
                            HotShowViewHolder.getPosterLayout(viewHolder).loadGifWithCallback(project.showFirstBorderUrl, new HotShowItemImageView.HideCallback() {
                                @Override
                                public void onHide() {
                                    HotShowViewHolder.getGradientView(viewHolder).setVisibility(visibilityGr);
                                    viewHolder.celebrityView.setVisibility(visibilityCe);
                                }
                            });
                            // Resetting the pending and changed markers and recording the project
                            // id must follow the load, or the next bind of position 0 would start
                            // the animation again.
                            HotShowState.getInstance().setGifFrameVisible(false);
                            HotShowState.getInstance().setBorderChanged(false);//边框更改复位
                            HotShowState.getInstance().setCurrentProject(project.projectId);//更新全局当前加载id
                        } else {
                            HotShowViewHolder.getPosterLayout(viewHolder).setVisibility(View.GONE);
                        }
                    } else {
                        // Clears the border-changed marker even when the animation is skipped for
                        // an already current project.
                        HotShowState.getInstance().setBorderChanged(false);
                        HotShowViewHolder.getPosterLayout(viewHolder).setVisibility(View.GONE);
                    }
                } else {
                    HotShowViewHolder.getPosterLayout(viewHolder).setVisibility(View.GONE);
                }
                // The flag is cleared whether or not the animation ran, so a rebind that relies on
                // it alone will not replay the frame.
                project.showFirstBorderUrlFlag = false;
            } else {
                HotShowViewHolder.getPosterLayout(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    //处理标题行数
    private void setTitleLines(TextView titleView, int rowIndex) {
        // A null titleView is ignored.
        if (PatchProxy.isSupport(new Object[]{titleView, rowIndex}, this, changeQuickRedirect, 4585577)) {
            PatchProxy.accessDispatch(new Object[]{titleView, rowIndex}, this, changeQuickRedirect, 4585577);
        } else {
            if (titleView != null) {
                // The resulting counts are: card style row 1 gives 1 line; card style rows other
                // than 1 and 2 give 0 lines; row 2 and the plain style give 2 lines. Min and max
                // are set equal so titles in one row take the same height.
                if (isCardStyle && rowIndex != 2) {
                    if (rowIndex == 1) {
                        titleView.setMaxLines(1);
                        titleView.setMinLines(1);
                    } else {
                        titleView.setMaxLines(0);
                        titleView.setMinLines(0);
                    }
                } else {
                    titleView.setMaxLines(2);
                    titleView.setMinLines(2);
                }
            }
        }
    }

    //根据不同的模式选择隐藏不同的内容
    private void setVisibilityByMode(TextView statusView, RelativeLayout priceView, int statusMode) {
        // Runs after the status and price views have been set for the project. In the plain style,
        // and in card style with statusMode 1, a VISIBLE view stays visible and an INVISIBLE one
        // becomes GONE. In card style with any other statusMode both views end up GONE. Null views
        // skip all of this.
        if (PatchProxy.isSupport(new Object[]{statusView, priceView, statusMode}, this, changeQuickRedirect, 5281483)) {
            PatchProxy.accessDispatch(new Object[]{statusView, priceView, statusMode}, this, changeQuickRedirect, 5281483);
        } else {
            if (statusView != null && priceView != null) {
                if (isCardStyle) {
                    if (statusMode == 1) {
                        if (statusView.getVisibility() == View.VISIBLE) {
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            statusView.setVisibility(View.GONE);
                        }
                        if (priceView.getVisibility() == View.VISIBLE) {
                            priceView.setVisibility(View.VISIBLE);
                        } else {
                            priceView.setVisibility(View.GONE);
                        }
                        return;
                    } else {
                        statusView.setVisibility(View.GONE);
                    }
                } else {
                    if (statusView.getVisibility() == View.VISIBLE) {
                        statusView.setVisibility(View.VISIBLE);
                    } else {
                        statusView.setVisibility(View.GONE);
                    }
                    if (priceView.getVisibility() == View.VISIBLE) {
                        priceView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                priceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the click payload; scrollToCenter builds the same fields for its view events. Card
     * style reports index, performance_id, label and card_type (1 when a border URL exists); the
     * plain style reports type "3", index, id, label and activity_type (1 when an activity tag URL
     * exists).
     */
    private void trackProjectClick(HotShowVO.HotShowProjectVO project, int index) {
        if (PatchProxy.isSupport(new Object[]{project, index}, this, changeQuickRedirect, 7457330)) {
            PatchProxy.accessDispatch(new Object[]{project, index}, this, changeQuickRedirect, 7457330);
        } else {
            if (project == null) {
                return;
            }
            Map<String, Object> valueMap = new HashMap<>();
            if (isCardStyle) {
                valueMap.put("index", index);
                valueMap.put("performance_id", project.projectId);
                // A null or empty coupon tag is sent as "" so the label key is always present.
                valueMap.put("label", !TextUtils.isEmpty(project.couponTagName) ? project.couponTagName : "");
                valueMap.put("card_type", !TextUtils.isEmpty(project.showFirstBorderUrl) ? 1 : 0);
                MovieStatistics.logClick(context, "b_movie_8bz9ycn7_mc", valueMap, context.getResources().getString(R.string.show_list_cid));
            } else {
                valueMap.put("type", "3");
                valueMap.put("index", index);
                valueMap.put("id", project.projectId);
                valueMap.put("label", !TextUtils.isEmpty(project.couponTagName) ? project.couponTagName : "");
                valueMap.put("activity_type", !TextUtils.isEmpty(project.activityTagUrl) ? 1 : 0);
                MovieStatistics.logClick(context, "b_movie_ydqiv2hv_mc", valueMap, context.getResources().getString(R.string.show_list_cid));
            }
        }
    }

    /**
     * Called through PositionCallback with an adapter position. It logs a view event for the more
     * entry or for a project, using the same fields as the matching click event. Null items and
     * other types log nothing.
     */
    @Override
    public final void scrollToCenter(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 14970971)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 14970971);
        } else {
            if (getItem(index) == null) {
                return;
            }
            if (getItem(index) instanceof MovieShowListBlock.MoreItem) {
                Map<String, Object> valueMap = new HashMap<>();
                if (!isCardStyle) {
                    valueMap.put("type", "3");
                    MovieStatistics.logView(context, "b_movie_8gmwl6bu_mv", valueMap, context.getString(R.string.show_list_cid));
                } else {
                    valueMap.put("card_type", "1");
                    MovieStatistics.logView(context, "b_movie_i7r5gqgv_mv", valueMap, context.getString(R.string.show_list_cid));
                }
            } else if (getItem(index) instanceof HotShowVO.HotShowProjectVO) {
                HotShowVO.HotShowProjectVO project = (HotShowVO.HotShowProjectVO) getItem(index);
                Map<String, Object> valueMap = new HashMap<>();
                if (isCardStyle) {
                    valueMap.put("index", index);
                    valueMap.put("performance_id", project.projectId);
                    valueMap.put("label", !TextUtils.isEmpty(project.couponTagName) ? project.couponTagName : "");
                    valueMap.put("card_type", !TextUtils.isEmpty(project.showFirstBorderUrl) ? 1 : 0);
                    MovieStatistics.logView(context, "b_movie_8bz9ycn7_mv", valueMap, context.getString(R.string.show_list_cid));
                } else {
                    valueMap.put("type", "3");
                    valueMap.put("index", index);
                    valueMap.put("id", project.projectId);
                    valueMap.put("label", !TextUtils.isEmpty(project.couponTagName) ? project.couponTagName : "");
                    valueMap.put("activity_type", !TextUtils.isEmpty(project.activityTagUrl) ? 1 : 0);
                    MovieStatistics.logView(context, "b_movie_ydqiv2hv_mv", valueMap, context.getString(R.string.show_list_cid));
                }
            }
        }
    }

    /**
     * Every position, including the more entry, can be selected.
     */
    @Override
    public final boolean canSelect(int position) {
        return true;
    }

    /**
     * Holds the more card's views; bound only from the MoreItem path of onBindViewHolder.
     */
    static final class ShowMoreViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView totalTv;
        public RoundImageView posterImage;
        public ImageView defaultBg;
        public View mongoliaMask;

        public ShowMoreViewHolder(View itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 12162212)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 12162212);
            } else {
                this.totalTv = itemView.findViewById(R.id.total);
                this.posterImage = itemView.findViewById(R.id.image_one);
                // The corner radius is set once here; the project holder instead reapplies its
                // radius on each bind.
                this.posterImage.setRadiusDp(6f);
                this.mongoliaMask = itemView.findViewById(R.id.image_mongolia);
                this.defaultBg = itemView.findViewById(R.id.image_default_bg);
            }
        }
    }

    /**
     * Caches the project card's views once per inflation. The static accessors are how the adapter
     * reaches them.
     */
    public final static class HotShowViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns the gifFrame animation view, not the rl_poster layout.
         */
        public static HotShowItemImageView getPosterLayout(HotShowViewHolder viewHolder) {
            return viewHolder.gifFrame;
        }

        public static RoundImageView getPosterImage(HotShowViewHolder viewHolder) {
            return viewHolder.posterImageView;
        }

        /**
         * Returns the rl_poster layout (posterLayout), the container whose size and margins
         * onBindViewHolder sets and which the border frame is constrained to.
         */
        public static RelativeLayout getGifFrame(HotShowViewHolder viewHolder) {
            return viewHolder.posterLayout;
        }

        public static TextView getTitle(HotShowViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getStatus(HotShowViewHolder viewHolder) {
            return viewHolder.statusView;
        }

        public static TextView getCategory(HotShowViewHolder viewHolder) {
            return viewHolder.categoryView;
        }

        public static View getGradientView(HotShowViewHolder viewHolder) {
            return viewHolder.gradientView;
        }

        public static RelativeLayout getPriceLayout(HotShowViewHolder viewHolder) {
            return viewHolder.priceLayout;
        }

        public static TextView getPriceLeft(HotShowViewHolder viewHolder) {
            return viewHolder.priceLeftView;
        }

        public static TextView getPrice(HotShowViewHolder viewHolder) {
            return viewHolder.priceView;
        }

        public static TextView getPriceRight(HotShowViewHolder viewHolder) {
            return viewHolder.priceRightView;
        }

        public static TextView getCouponTag(HotShowViewHolder viewHolder) {
            return viewHolder.couponTagView;
        }

        public HotShowItemImageView gifFrame;
        public RoundImageView posterImageView;
        public RelativeLayout posterLayout;
        public TextView titleView;
        public TextView statusView;
        public TextView categoryView;
        public View gradientView;
        public AutoChangeView celebrityView;
        public RelativeLayout priceLayout;
        public TextView priceLeftView;
        public TextView priceView;
        public TextView priceRightView;
        public TextView couponTagView;

        /**
         * Every view is looked up once by id. If the layout lacks an id, the field is null and the
         * setter calls in onBindViewHolder fail on it.
         */
        public HotShowViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 11882177)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 11882177);
            } else {
                this.posterLayout = itemView.findViewById(R.id.rl_poster);
                this.posterImageView = itemView.findViewById(R.id.iv_poster);
                this.gifFrame = itemView.findViewById(R.id.iv_poster_gif_frame);
                this.categoryView = itemView.findViewById(R.id.category_tv);
                this.gradientView = itemView.findViewById(R.id.gradient_view);
                this.celebrityView = itemView.findViewById(R.id.celebrity_acv);
                this.titleView = itemView.findViewById(R.id.title_tv);
                this.statusView = itemView.findViewById(R.id.status_tv);
                this.priceLayout = itemView.findViewById(R.id.price_layout);
                this.priceLeftView = itemView.findViewById(R.id.price_left_tv);
                this.priceView = itemView.findViewById(R.id.price_tv);
                this.priceRightView = itemView.findViewById(R.id.price_right_tv);
                this.couponTagView = itemView.findViewById(R.id.coupon_tag_tv);
            }
        }
    }
}
