/*
 * Builds a strip of promotional cells for a cinema: sale, member card, fans meeting, coupon and
 * buyout, each shown when its info on the MovieCinema is present (sale also needs a positive
 * lstPrice). setData rebuilds the content. It picks divider and width rules from the cell count
 * and binds each info into a holder inflated from a layout. It then adds the row directly, or
 * inside a horizontal scroller when there are four or more cells. Each bind pushes the cell's root
 * view into a PublishSubject, and the click observables switch to that view's clicks and map them
 * to the stored cinema on the main thread. A PublishSubject delivers only to current subscribers,
 * so the click observables must be subscribed before setData for those views to be seen.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.show.contract.FeatureCellsView;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.android.cinema.util.StringUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.func.Provider;
import com.meituan.android.movie.tradebase.util.func.Providers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieShowBelowTopFeatureMultiCellsBlock extends FrameLayout implements DataView<MovieCinema>, FeatureCellsView {

    /**
     * Holds the views of one inflated cell. The cell is inflated with no parent, so it gets layout
     * params only when setData adds it with cellParams. The setters return the holder so each bind
     * method can chain colour and background.
     */
    static class CellHolder {
        public View rootView;
        public View contentLayout;
        public TextView promotionText;
        public TextView descText;
        public TextView titleText;
        public ImageView waterMark;

        public CellHolder(Context context, int layoutId) {
            rootView = View.inflate(context, layoutId, null);
            contentLayout = rootView.findViewById(R.id.content_layout);
            promotionText = (TextView) rootView.findViewById(R.id.promotion);
            descText = (TextView) rootView.findViewById(R.id.desc);
            titleText = (TextView) rootView.findViewById(R.id.title);
            waterMark = (ImageView) rootView.findViewById(R.id.water_mark);
        }

        /**
         * Resolves the colour resource against the root view's context and applies it to the title
         * and description only; the promotion text keeps the colour from its layout.
         */
        public final CellHolder setTextColor(int colorResId) {
            int color = ContextCompat.getColor(rootView.getContext(), colorResId);
            titleText.setTextColor(color);
            descText.setTextColor(color);
            return this;
        }

        public final CellHolder setBackground(int drawableResId) {
            contentLayout.setBackgroundDrawable(ContextCompat.getDrawable(rootView.getContext(), drawableResId));
            return this;
        }
    }

    /**
     * Differs from MultiItemCell only in the layout it inflates; setData uses it when the cinema
     * reports exactly one cell.
     */
    static final class SingleItemCell extends CellHolder {

        public SingleItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_single_item_cell);
        }
    }

    static final class MultiItemCell extends CellHolder {
        public MultiItemCell(Context context) {
            super(context, R.layout.movie_show_below_top_feature_multi_item_cell);
        }

    }

    public MovieShowBelowTopFeatureMultiCellsBlock(Context context) {
        this(context, null);
    }

    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance starts with a white background whatever the
     * attrs say.
     */
    public MovieShowBelowTopFeatureMultiCellsBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBackground(context);
    }

    private void initBackground(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
    }

    /**
     * Last cinema passed to setData. The click streams read it when a click happens rather than
     * when the cell is bound, so a click reports the cinema that is current at that moment.
     */
    public MovieCinema cinema;

    /**
     * Each subject receives the root view of its cell when the cell is bound. Nothing is replayed,
     * so a subscriber that arrives after setData misses that view.
     */
    public rx.subjects.PublishSubject<View> saleClicks = rx.subjects.PublishSubject.create();

    public rx.subjects.PublishSubject<View> vipClicks = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<View> couponClicks = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<View> buyoutClicks = rx.subjects.PublishSubject.create();

    public rx.subjects.PublishSubject<View> fansMeetingClicks =  rx.subjects.PublishSubject.create();

    /**
     * One params instance shared by every cell of the current row; configureLayout rebuilds it on
     * each setData.
     */
    public LinearLayout.LayoutParams cellParams;


    private void configureLayout(LinearLayout layout, MovieCinema cinema) {
        // Zero width with weight 1 makes the cells split the row equally. For example, two cells
        // each take half of the width left after padding and the divider.
        cellParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (cinema.getCellSize() == 2) {
            layout.setDividerDrawable(ContextCompat.getDrawable(getContext(),R.drawable.movie_cinema_shape_divider_11));
        } else if (cinema.getCellSize() == 3) {
            layout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_shape_divider_9));
        }else if (cinema.getCellSize() >= 4) {
            layout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_shape_divider_8));
            cellParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Dividers are drawn only between children. With one cell no divider drawable is chosen,
        // and none would be drawn anyway.
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Set in setData before any bind runs, because every bind reads it to decide whether to hide
     * its watermark.
     */
    public boolean hasManyCells = false;

    @Override
    public void setData(MovieCinema data) {
        this.cinema = data;
        // Zero cells hides the block. Views from an earlier call stay attached but are not shown.
        if (data.getCellSize() == 0) {
            setVisibility(GONE);
        } else {
            // Each call builds a fresh row, dropping any earlier row or scroller.
            removeAllViews();
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            // The row gets 15dp of horizontal padding, and clipping is switched off so children
            // may draw into that padding.
            int padding = WindowInsetsUtils.dp2px(getContext(), 15);
            layout.setPadding(padding, 0, padding, 0);

            configureLayout(layout, data);
            List<View> viewList = new ArrayList<>();
            Provider<CellHolder> cellHolderProvider;
            if (data.getCellSize() == 1) {
                // a single cell reuses one holder for every info
                cellHolderProvider = Providers.of(new SingleItemCell(getContext()));
            } else {
                // For two or more cells, every get() inflates a new multi-item cell, one per bound
                // info.
                cellHolderProvider = new Provider<CellHolder>() {
                    @Override
                    public CellHolder get() {
                        return new MultiItemCell(getContext());
                    }
                };
            }

            // Counts the non-null infos. The sale info counts here even if bindSaleInfo later
            // drops it for a non-positive lstPrice. Three or more makes hasManyCells true, which
            // hides every watermark.
            int more = 0;
            if (data.saleInfo != null) {
                more++;
            }
            if (data.vipInfo != null) {
                more++;
            }
            if (data.fansMeetingInfo != null) {
                more++;
            }
            if (data.couponInfo != null) {
                more++;
            }
            if (data.buyoutInfo != null) {
                more++;
            }
            hasManyCells = more >= 3;

            // The binds run in a fixed order, and that order becomes the left-to-right order of
            // the cells.
            if (data.saleInfo != null) {
                viewList.add(bindSaleInfo(data.saleInfo, cellHolderProvider.get()));
            }

            if (data.vipInfo != null) {
                viewList.add(bindVipInfo(data.vipInfo, cellHolderProvider.get()));
            }

            if(data.fansMeetingInfo != null) {
                viewList.add(bindFansMeeting(data.fansMeetingInfo, cellHolderProvider.get()));
            }

            if (data.couponInfo != null) {
                viewList.add(bindCoupon(data.couponInfo, cellHolderProvider.get()));
            }

            if (data.buyoutInfo != null) {
                viewList.add(bindBuyOut(data.buyoutInfo, cellHolderProvider.get()));
            }

            // Null entries come from bindSaleInfo rejecting its info; they are skipped.
            for (int i = 0; i < viewList.size(); i++) {
                if (viewList.get(i) != null) {
                    layout.addView(viewList.get(i), cellParams);
                }
            }
            if (data.getCellSize() >= 4) {
                HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.setClipChildren(false);
                scrollView.setClipToPadding(false);
                scrollView.addView(layout);
                // setBackground is used from API 19 up, and older versions fall back to
                // setBackgroundDrawable. Both are given a drawable made from a colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    scrollView.setBackground(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
                } else {
                    scrollView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.movie_color_ffffff));
                }
                addView(scrollView);
            } else {
                addView(layout);
            }
            // Makes the block visible again after an earlier zero-cell call hid it.
            setVisibility(VISIBLE);
        }
    }

    /**
     * Rejects a sale whose lstPrice is zero or less before touching the holder or the subject, so
     * neither a cell nor a click-stream entry appears for it. Otherwise it styles the cell and
     * uses a copywriter string when the title is empty. When superScript is empty it shows the
     * promotion tag instead.
     */
    private View bindSaleInfo(final MovieCinema.SaleInfoBean saleInfo, CellHolder cellHolder) {
        if (saleInfo == null || saleInfo.lstPrice <= 0) {
            return null;
        }
        cellHolder
                .setTextColor(R.color.movie_color_fa6129)
                .setBackground(R.drawable.movie_cinema_shape_salesinfo);
        cellHolder.waterMark.setBackgroundResource(R.drawable.movie_bg_salesinfo);
        cellHolder.waterMark.setVisibility(hasManyCells ? GONE : VISIBLE);
        ViewUtils.setText(cellHolder.descText, saleInfo.content);
        ViewUtils.setTextOrDefault(cellHolder.titleText, saleInfo.title
                , CopywriterProvider.getInstance(getContext()).getString(R.string.movie_cinema_deals_list));
        String superScript = StringUtils2.isEmpty(saleInfo.superScript)
                ? saleInfo.getPromotionTag()
                : saleInfo.superScript;
        ViewUtils.setText(cellHolder.promotionText, superScript);
        // Emitted when the cell is built, not when it is tapped; saleClickEvents turns this view
        // into a stream of its clicks.
        saleClicks.onNext(cellHolder.rootView);

        // A statistics event with module_name deal is logged each time the sale cell is bound.
        Map<String, Object> extras = new HashMap<>();
        extras.put("module_name", "deal");
        MovieStatistics.logEvent(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_DEAL"), extras);
        // The callback runs during binding with code 2 for sale. The other binds pass 1 for vip, 4
        // for fans meeting and 3 for coupon, and bindBuyOut passes none.
        notifyCellClicked(2);
        return cellHolder.rootView;
    }

    private View bindVipInfo(MovieCinema.VipInfoBean vipInfo, CellHolder cellHolder) {
        if (vipInfo == null) {
            return null;
        }
        cellHolder
                .setTextColor(R.color.movie_color_ff9900)
                .setBackground(R.drawable.movie_cinema_shape_vipinfo);
        ViewUtils.setText(cellHolder.descText, vipInfo.desc);
        cellHolder.waterMark.setBackgroundResource(R.drawable.movie_bg_vipinfo);
        cellHolder.waterMark.setVisibility(hasManyCells ? GONE : VISIBLE);
        ViewUtils.setTextOrDefault(cellHolder.titleText, vipInfo.title
                , CopywriterProvider.getInstance(getContext()).getString(R.string.movie_emember_card));
        ViewUtils.setText(cellHolder.promotionText, vipInfo.superScript);
        vipClicks.onNext(cellHolder.rootView);

        notifyCellClicked(1);
        return cellHolder.rootView;
    }

    private View bindFansMeeting(MovieCinema.FansMeetingInfo fansMeetingInfo, CellHolder cellHolder) {
        if (fansMeetingInfo == null) {
            return null;
        }
        cellHolder
                .setTextColor(R.color.movie_color_53c955)
                .setBackground(R.drawable.movie_cinema_shape_fans_meeting);
        ViewUtils.setText(cellHolder.descText, fansMeetingInfo.getDesc());
        cellHolder.waterMark.setBackgroundResource(R.drawable.movie_bg_fans_meeting);
        cellHolder.waterMark.setVisibility(hasManyCells ? GONE : VISIBLE);
        ViewUtils.setTextOrDefault(cellHolder.titleText, fansMeetingInfo.getTitle()
                , CopywriterProvider.getInstance(getContext()).getString(R.string.movie_fans_meeting));
        fansMeetingClicks.onNext(cellHolder.rootView);

        notifyCellClicked(4);
        return cellHolder.rootView;
    }

    /**
     * Unlike sale, vip and fans meeting, the coupon title is set without a copywriter fallback
     * string.
     */
    private View bindCoupon(MovieCinema.CouponInfoBean couponInfo, CellHolder cellHolder) {
        if (couponInfo == null) {
            return null;
        }
        cellHolder
                .setTextColor(R.color.movie_color_00bca9)
                .setBackground(R.drawable.movie_cinema_shape_coupon);
        ViewUtils.setText(cellHolder.titleText, couponInfo.title);
        cellHolder.descText.setText(couponInfo.desc);
        cellHolder.waterMark.setBackgroundResource(R.drawable.movie_bg_coupon);
        cellHolder.waterMark.setVisibility(hasManyCells ? GONE : VISIBLE);
        couponClicks.onNext(cellHolder.rootView);

        notifyCellClicked(3);
        return cellHolder.rootView;
    }

    /**
     * Same styling pattern as the coupon cell with its own colour and drawables. It emits into
     * buyoutClicks but sends no code to the callback.
     */
    private View bindBuyOut(MovieCinema.BuyOutInfo buyOutInfo, CellHolder cellHolder) {
        if (buyOutInfo == null) {
            return null;
        }
        cellHolder
                .setTextColor(R.color.movie_color_35a3fc)
                .setBackground(R.drawable.movie_cinema_shape_buyout);
        ViewUtils.setText(cellHolder.titleText, buyOutInfo.title);
        cellHolder.descText.setText(buyOutInfo.desc);
        cellHolder.waterMark.setBackgroundResource(R.drawable.movie_bg_buyout);
        cellHolder.waterMark.setVisibility(hasManyCells ? GONE : VISIBLE);
        buyoutClicks.onNext(cellHolder.rootView);

        return cellHolder.rootView;
    }

    /**
     * Shared by every click-events method. It captures this block so the value each click maps to
     * is read from its cinema field.
     */
    private Observable.Transformer<View, MovieCinema> clickTransformer() {
        return observable -> observeOnMainThread(this, observable);
    }

    @Override
    public final Observable<MovieCinema> saleClickEvents() {
        // Each call composes a new chain on the same subject, and a subscriber sees only the views
        // emitted after it subscribed.
        return saleClicks.compose(clickTransformer());
    }

    @Override
    public final Observable<MovieCinema> vipClickEvents() {
        return vipClicks.compose(clickTransformer());
    }

    @Override
    public final Observable<MovieCinema> couponClickEvents() {
        return couponClicks.compose(clickTransformer());
    }

    @Override
    public final Observable<MovieCinema> fansMeetingClickEvents() {
        return fansMeetingClicks.compose(clickTransformer());
    }


    @Override
    public final Observable<MovieCinema> buyoutClickEvents() {
        return buyoutClicks.compose(clickTransformer());
    }

    /**
     * Ignores the click item and returns whatever cinema the block holds at that moment, which is
     * null before the first setData.
     */
    public static MovieCinema getCinemaOf(MovieShowBelowTopFeatureMultiCellsBlock block, Void v) {
        return block.cinema;
    }

    public static Observable observeOnMainThread(MovieShowBelowTopFeatureMultiCellsBlock belowTopFeatureMultiCellsBlock, Observable observable) {
        // switchMap drops the clicks of the previous view when a new one is emitted, so after a
        // rebuild only the newest cell of that kind reports clicks. Each click item is cast to
        // Void and replaced by the block's cinema, then delivered on the Android main thread.
        return observable.switchMap(view -> RxViews.clicks((View) view)).map(v -> getCinemaOf(belowTopFeatureMultiCellsBlock, (Void) v)).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Receives the integer codes passed by notifyCellClicked. It may stay null, and then the codes
     * are dropped.
     */
    public Action1<Integer> multiCellsViewAction;

    public void setMultiCellsViewAction(Action1<Integer> multiCellsViewAction) {
        this.multiCellsViewAction = multiCellsViewAction;
    }

    /**
     * Called from the bind methods while setData runs, so the callback learns of each bound cell
     * rather than of taps.
     */
    private void notifyCellClicked(int action) {
        if (multiCellsViewAction != null) {
            multiCellsViewAction.call(action);
        }
    }

}
