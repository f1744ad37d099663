/*
 * Renders a row of promotion cells for one cinema, covering sale, cinema coupon pack, member card,
 * fans meeting and coupon, and reports each built cell to listeners. setData is the single entry
 * point: it rebuilds the whole row from the MovieCinema, choosing divider, cell width and
 * scrolling from getCellSize() and the compact look from its own count of present info objects.
 * Each build method styles a CellViewHolder, pushes the cell view into its PublishSubject and
 * reports a type code through dispatchAction. The click-event methods turn those subjects into
 * MovieCinema streams that read the cinema field stored by the last setData call.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.show.intent.ShowFeatureCellsIntent;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.func.Provider;
import com.meituan.android.movie.tradebase.util.func.Providers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.subjects.PublishSubject;

public class MovieShowBelowTopFeatureMultiCellsBlock extends FrameLayout implements DataSetter<MovieCinema>, ShowFeatureCellsIntent {

    /**
     * Cinema from the latest setData call; toCinema returns it, so every mapped event carries the
     * most recent cinema rather than the one current when the view was emitted.
     */
    public MovieCinema cinema;
    /**
     * True when three or more info objects are present; every build method reads it to hide the
     * watermark, so setData must set it before building any cell.
     */
    public boolean compactCells;
    /**
     * Layout params shared by all cells of the current row; setupDivider replaces them on each
     * setData call.
     */
    public LinearLayout.LayoutParams cellLayoutParams;

    /**
     * Optional listener receiving a cell type code and a status for each built cell; null means no
     * reporting.
     */
    public Action2<Integer, Integer> multiCellsAction;
    /**
     * Each subject receives a cell's root view at the moment that cell is built in setData, not
     * from a click listener set here.
     */
    public PublishSubject<View> saleInfoClicks = PublishSubject.create();
    public PublishSubject<View> vipInfoClicks = PublishSubject.create();
    public PublishSubject<View> couponClicks = PublishSubject.create();
    public PublishSubject<View> cardClicks = PublishSubject.create();
    public PublishSubject<View> fansMeetingClicks = PublishSubject.create();
    public PublishSubject<View> cinemaCouponPackClicks = PublishSubject.create();

    public MovieShowBelowTopFeatureMultiCellsBlock(Context context) {
        this(context, null);
    }

    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the white background and the non-compact default
     * apply however the view is created.
     */
    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        compactCells = false;
        setupBackground(context);
    }

    private void setupBackground(Context context) {
        // background
        setBackgroundColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
    }

    /**
     * Sets up equal-width cells sharing the row (width 0, weight 1) and picks a divider drawable
     * by getCellSize(): 2, 3, or 4 and more. A size of 1 or 0 keeps the weighted params and sets
     * no new divider.
     */
    private void setupDivider(LinearLayout container, MovieCinema cinema) {
        cellLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (cinema.getCellSize() == 2) {
            container.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_shape_divider_11));
        } else if (cinema.getCellSize() == 3) {
            container.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_shape_divider_9));
        } else if (cinema.getCellSize() >= 4) {
            container.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_shape_divider_8));
            // With four or more cells each gets a fixed 100dp width instead of a weighted share,
            // so the row can overflow and scroll; e.g. 5 cells need 500dp plus dividers and
            // padding.
            cellLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 100.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Dividers go only between cells, never before the first or after the last.
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void setData(final MovieCinema movieCinema) {
        this.cinema = movieCinema;

        // A size of 0 hides the block and returns early without removing the previous cells; they
        // remain attached but invisible.
        if (movieCinema.getCellSize() == 0) {
            setVisibility(GONE);
            return;
        } else {
            removeAllViews();
        }

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Clipping is off so cell content drawn outside its bounds, such as a corner badge, stays
        // visible.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        int p = ViewUtils.dpToPx(getContext(), 15.0f);
        container.setPadding(p, 0, p, 0);

        setupDivider(container, movieCinema);

        List<View> outerCells = new ArrayList<>();

        // a single cell reuses one holder, several cells get a new holder each
        Provider holderFactory = movieCinema.getCellSize() == 1 ? Providers.of(new SingleItemCell(this.getContext()))
            : new Provider() {
                @Override
                public final Object get() {
                    return new MultiItemCell(getContext());
                }
            };

        // Counts every non-null info object, including buyoutInfo, which gets no cell below.
        // Example: saleInfo, vipInfo and buyoutInfo present gives 3, so compactCells becomes true
        // although at most two cells are built.
        int cellSize = 0;
        if (movieCinema.saleInfo != null) ++cellSize;
        if (movieCinema.vipInfo != null) ++cellSize;
        if (movieCinema.fansMeetingInfo != null) ++cellSize;
        if (movieCinema.couponInfo != null) ++cellSize;
        if (movieCinema.buyoutInfo != null) ++cellSize;
        if (movieCinema.cinemaCouponPackInfo != null) ++cellSize;
        compactCells = cellSize >= 3;

        // This order fixes the left-to-right order of cells: sale, cinema coupon pack, member
        // card, fans meeting, coupon. It is also the order of subject emissions and dispatchAction
        // calls.
        if (movieCinema.saleInfo != null) {
            outerCells.add(buildSaleInfoCell(movieCinema.saleInfo, (CellViewHolder) holderFactory.get()));
        }
        if (movieCinema.cinemaCouponPackInfo != null) {
            outerCells.add(buildCinemaCouponPackCell(movieCinema.cinemaCouponPackInfo, (CellViewHolder) holderFactory.get()));
        }
        if (movieCinema.vipInfo != null) {
            outerCells.add(buildVipInfoCell(movieCinema.vipInfo, (CellViewHolder) holderFactory.get()));
        }
        if (movieCinema.fansMeetingInfo != null) {
            outerCells.add(buildFansMeetingCell(movieCinema.fansMeetingInfo, (CellViewHolder) holderFactory.get()));
        }
        if (movieCinema.couponInfo != null) {
            outerCells.add(buildCouponCell(movieCinema.couponInfo, (CellViewHolder) holderFactory.get()));
        }

        // Builders return null for cells they skip, as the sale builder does when lstPrice is not
        // positive, so nulls are dropped here rather than added.
        for (int i = 0; i < outerCells.size(); ++i) {
            if (outerCells.get(i) != null) {
                container.addView(outerCells.get(i), cellLayoutParams);
            }
        }

        // Four or more cells are wrapped in a horizontal scroll view with a hidden scrollbar;
        // fewer go directly into this frame and share its width.
        if (movieCinema.getCellSize() >= 4) {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.setClipChildren(false);
            horizontalScrollView.setClipToPadding(false);
            horizontalScrollView.addView(container);
            // Picks setBackground on newer SDK levels and the deprecated setBackgroundDrawable on
            // older ones; both give the same white background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                horizontalScrollView.setBackground(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
            } else {
                horizontalScrollView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
            }
            addView(horizontalScrollView);
        } else {
            addView(container);
        }

        // The view is logged only when the statistics string resource is non-empty, using the
        // merchant cid string as the second key.
        if (!TextUtils.isEmpty(getContext().getString(R.string.movie_show_view_show_feature_cell_block))) {
            MovieStatistics.logView(
                getContext(),
                getContext().getString(R.string.movie_show_view_show_feature_cell_block),
                getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }

        // Restores visibility, since an earlier call with size 0 may have hidden the block.
        setVisibility(VISIBLE);
    }

    /**
     * Returns null, and emits and dispatches nothing, unless saleInfo exists and lstPrice is not
     * <= 0; e.g. lstPrice 0.0 or -1 yields no cell. The title falls back to a CopyWriter string
     * when saleInfo.title is unusable.
     */
    private View buildSaleInfoCell(final MovieCinema.SaleInfoBean saleInfo, CellViewHolder holder) {
        if (saleInfo != null && !(saleInfo.lstPrice <= 0.0)) {
            holder.setTextColor(R.color.movie_color_fa6129)
                .setBackground(R.drawable.movie_cinema_shape_salesinfo);
            holder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_salesinfo);
            holder.waterMarkView.setVisibility(compactCells ? GONE : VISIBLE);
            ViewUtils.setText(holder.descView, saleInfo.content);
            ViewUtils.setTextOrDefault(holder.titleView, saleInfo.title,
                CopyWriter.getInstance(getContext()).getString(R.string.movie_cinema_deals_list));
            // The superscript wins when non-empty; otherwise the promotion tag from
            // getPromotionTag() is shown.
            String promotionText = TextUtils.isEmpty(saleInfo.superScript) ? saleInfo.getPromotionTag() : saleInfo.superScript;
            ViewUtils.setText(holder.promotionView, promotionText);
            // Emission and dispatch happen only after all styling and text are set, so listeners
            // see a fully populated cell view.
            saleInfoClicks.onNext(holder.view);
            dispatchAction(2, -1);
            return holder.view;
        }
        return null;
    }

    /**
     * Member card cell; its dispatch status is the card status from vipInfo rather than a fixed
     * value.
     */
    private View buildVipInfoCell(final MovieCinema.VipInfoBean vipInfo, CellViewHolder holder) {
        if (vipInfo == null) {
            return null;
        }
        holder.setTextColor(R.color.movie_color_ff9900)
            .setBackground(R.drawable.movie_cinema_shape_vipinfo);
        ViewUtils.setText(holder.descView, vipInfo.desc);
        holder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_vipinfo);
        holder.waterMarkView.setVisibility(compactCells ? GONE : VISIBLE);
        ViewUtils.setTextOrDefault(holder.titleView, vipInfo.title,
            CopyWriter.getInstance(getContext()).getString(R.string.movie_emember_card));
        ViewUtils.setText(holder.promotionView, vipInfo.superScript);
        vipInfoClicks.onNext(holder.view);
        dispatchAction(1, vipInfo.getCardStatus());
        return holder.view;
    }

    /**
     * Fans meeting cell; sets no promotion text, so the promotion view keeps whatever the freshly
     * inflated layout holds.
     */
    private View buildFansMeetingCell(final MovieCinema.FansMeetingInfo fansMeeting, CellViewHolder holder) {
        if (fansMeeting == null) {
            return null;
        }
        holder
            .setTextColor(R.color.movie_color_9658BD)
            .setBackground(R.drawable.movie_cinema_shape_fans_meeting);
        ViewUtils.setText(holder.descView, fansMeeting.getDesc());
        holder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_fans_meeting);
        holder.waterMarkView.setVisibility(compactCells ? GONE : VISIBLE);
        ViewUtils.setTextOrDefault(holder.titleView, fansMeeting.getTitle(),
            CopyWriter.getInstance(getContext()).getString(R.string.movie_fans_meeting));
        fansMeetingClicks.onNext(holder.view);
        dispatchAction(4, -1);
        return holder.view;
    }

    /**
     * Coupon cell; unlike the sale and member cells, its title has no default and its description
     * is set directly on the TextView.
     */
    private View buildCouponCell(final MovieCinema.CouponInfoBean couponInfo, CellViewHolder holder) {
        if (couponInfo == null) {
            return null;
        }
        holder
            .setTextColor(R.color.movie_color_00bca9)
            .setBackground(R.drawable.movie_cinema_shape_coupon);
        ViewUtils.setText(holder.titleView, couponInfo.title);
        holder.descView.setText(couponInfo.desc);
        holder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_coupon);
        holder.waterMarkView.setVisibility(compactCells ? GONE : VISIBLE);
        ViewUtils.setText(holder.promotionView, couponInfo.superScript);
        couponClicks.onNext(holder.view);
        // Status 0 means the coupon has no superscript and 1 means it has one, e.g. an empty or
        // null superScript dispatches (3, 0).
        if (TextUtils.isEmpty(couponInfo.superScript)) {
            dispatchAction(3, 0);
        } else {
            dispatchAction(3, 1);
        }
        return holder.view;
    }

    /**
     * Cinema coupon pack cell; like the sale cell, its promotion text falls back to
     * getPromotionTag() when the superscript is empty.
     */
    private View buildCinemaCouponPackCell(final MovieCinema.CinemaCouponPackInfo cinemaCouponPack, CellViewHolder holder) {
        if (cinemaCouponPack == null) {
            return null;
        }

        holder
            .setTextColor(R.color.movie_color_ed5396)
            .setBackground(R.drawable.movie_cinema_shape_cinema_voucher);
        ViewUtils.setText(holder.titleView, cinemaCouponPack.title);
        holder.descView.setText(cinemaCouponPack.desc);
        holder.waterMarkView.setBackgroundResource(R.drawable.movie_bg_cinema_voucher);
        holder.waterMarkView.setVisibility(compactCells ? GONE : VISIBLE);
        String promotionText = TextUtils.isEmpty(cinemaCouponPack.superScript) ? cinemaCouponPack.getPromotionTag() : cinemaCouponPack.superScript;
        ViewUtils.setText(holder.promotionView, promotionText);
        cinemaCouponPackClicks.onNext(holder.view);
        dispatchAction(6, -1);
        return holder.view;
    }

    /**
     * Each events method returns a new transformed stream over its subject; subscribers receive
     * only views emitted after they subscribe, as with any PublishSubject.
     */
    @Override
    public final Observable<MovieCinema> saleInfoClickEvents() {
        return saleInfoClicks.compose(cinemaTransformer());
    }

    @Override
    public final Observable<MovieCinema> vipInfoClickEvents() {
        return vipInfoClicks.compose(cinemaTransformer());
    }

    @Override
    public final Observable<MovieCinema> cardClickEvents() {
        return cardClicks.compose(cinemaTransformer());
    }

    @Override
    public final Observable<MovieCinema> couponClickEvents() {
        return couponClicks.compose(cinemaTransformer());
    }

    @Override
    public final Observable<MovieCinema> fansMeetingClickEvents() {
        return fansMeetingClicks.compose(cinemaTransformer());
    }

    @Override
    public final Observable<MovieCinema> cinemaCouponPackClickEvents() {
        return cinemaCouponPackClicks.compose(cinemaTransformer());
    }

    /**
     * Ignores its argument and returns the current cinema, which may be null before the first
     * setData.
     */
    private MovieCinema toCinema(Void aVoid) {
        return cinema;
    }

    /**
     * Returns a new BelowTopTransformer bound to this block on every call, so each events stream
     * gets its own transformer.
     */
    private Observable.Transformer<View, MovieCinema> cinemaTransformer() {
        return new BelowTopTransformer(this);
    }

    /**
     * Switch-maps each view through ViewToHelperFunc, so a newer view drops the inner stream of
     * the previous one. It then maps through BelowTopVoidFunc and delivers results on the Android
     * main thread.
     */
    private Observable toCinemaStream(Observable obj) {
        return obj.switchMap(ViewToHelperFunc.INSTANCE)
            .map(new BelowTopVoidFunc(this))
            .observeOn(AndroidSchedulers.mainThread());
    }

    public void setMultiCellsViewAction(Action2<Integer, Integer> multiCellsViewAction) {
        this.multiCellsAction = multiCellsViewAction;
    }

    /**
     * Forwards to the listener when one is set. The codes used here are 1 member card, 2 sale, 3
     * coupon, 4 fans meeting and 6 coupon pack; only member card and coupon pass a meaningful
     * second value, the rest pass -1.
     */
    private void dispatchAction(int saleInfoCellType, int couponCellPackStatus) {
        Action2<Integer, Integer> action = this.multiCellsAction;
        if (action != null) {
            action.call(saleInfoCellType, couponCellPackStatus);
        }
    }

    /**
     * Static bridges that let other classes reach the private toCinema and toCinemaStream for a
     * given block.
     */
    public static MovieCinema callToCinema(MovieShowBelowTopFeatureMultiCellsBlock block, Void aVoid) {
        return block.toCinema(aVoid);
    }

    public static Observable callToCinemaStream(MovieShowBelowTopFeatureMultiCellsBlock block, Observable obj) {
        return block.toCinemaStream(obj);
    }

    /**
     * Wraps one inflated cell layout; the layout must contain content_layout, promotion, desc,
     * title and water_mark, or the setters and build methods will fail on null views.
     */
    static class CellViewHolder {
        public View view;
        public View contentLayout;
        public TextView promotionView;
        public TextView descView;
        public TextView titleView;
        public ImageView waterMarkView;

        public CellViewHolder(Context context, int layoutId) {
            // Inflated with no parent, so the layout's root params are not applied; setData
            // supplies cellLayoutParams when adding the view.
            view = View.inflate(context, layoutId, null);
            contentLayout = view.findViewById(R.id.content_layout);
            promotionView = (TextView) view.findViewById(R.id.promotion);
            descView = (TextView) view.findViewById(R.id.desc);
            titleView = (TextView) view.findViewById(R.id.title);
            waterMarkView = (ImageView) view.findViewById(R.id.water_mark);
        }

        /**
         * Colours title and description alike and returns this so it can be chained with
         * setBackground.
         */
        public final CellViewHolder setTextColor(int colorId) {
            int color = ContextCompat.getColor(view.getContext(), colorId);
            titleView.setTextColor(color);
            descView.setTextColor(color);
            return this;
        }

        /**
         * Applies the drawable to the inner content layout, not the root view, leaving the root
         * free for watermark and badge placement.
         */
        public final CellViewHolder setBackground(int drawableId) {
            //noinspection deprecation
            contentLayout.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), drawableId));
            return this;
        }
    }

    /**
     * Both subclasses differ only in the layout they inflate: the single-item layout is used when
     * getCellSize() is 1, the multi-item layout otherwise.
     */
    static final class SingleItemCell extends CellViewHolder {
        public SingleItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_single_item_cell);
        }
    }

    static final class MultiItemCell extends CellViewHolder {
        public MultiItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_multi_item_cell);
        }
    }
}
