/*
 * Shows a vertical block of sellable deals for a seat order: setData rebuilds the block from a
 * deal list, with a title row, at most six deal rows and a "load all" footer when more deals
 * exist. Each row's buy, item and image clicks go to the buy and item listeners or open a
 * large-picture screen, and every rebuild logs a view event with the shown positions and deal ids.
 * setMovieSeatOrder must run before setData with a non-empty list, because the event reads the
 * order's cinema. init turns footer taps into the cinema id and needs a prior setData call, which
 * creates the footer.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieLinearLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemOrderDetail;
import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieSellGoodsBlock extends MovieLinearLayoutBase<List<MovieDeal>> {
    static final String INDEX = "index";
    static final String CINEMA_ID = "cinemaid";
    static final String DEAL_ID = "deal_id";

    //卖品列表最大显示数
    private static final int CINEMA_SELL_VIEW_COUNT = 6;

    public View titleBlock;
    public TextView loadMoreView;
    public TextView titleView;

    public MovieSeatOrder seatOrder;

    public MovieSellGoodsBlock(Context context) {
        super(context);
    }

    public MovieSellGoodsBlock(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MovieSellGoodsBlock(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
    }

    @Override
    public void setData(List<MovieDeal> deals) {
        // An empty list hides the whole block and keeps any rows from an earlier call.
        if (ListUtils.isListEmpty(deals)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Clears the title, rows and footer of an earlier call so repeated calls don't stack
        // views.
        removeAllViews();

        // Also assigns titleView, which the title text step further down relies on.
        titleBlock = getTitleBlock();
        addView(titleBlock);

        // With 8 deals, count is 6, dealIndex becomes [1,2,3,4,5,6] and the footer is added below.
        int count = Math.min(deals.size(), CINEMA_SELL_VIEW_COUNT);
        long[] dealIds = new long[count];
        int[] dealIndex = new int[count];
        for (int i = 0; i < count; i++) {
            MovieDealItemOrderDetail dealItem = new MovieDealItemOrderDetail(getContext());
            dealItem.setData(deals.get(i));
            // Every row gets the same id, so lookups by this id find only the first row.
            dealItem.setId(R.id.movie_order_detail_cinema_sells_item);
            // Positions given to listeners and statistics are 1-based; this copy is final so the
            // lambdas can capture it.
            final int index = i + 1;
            dealIndex[i] = index;
            dealIds[i] = deals.get(i).dealId;
            dealItem.buyClicks()
                    .subscribe(deal -> {
                        // Listeners are read when a click arrives, so setting them after setData
                        // still takes effect.
                        if (buyDealClickListener != null) {
                            buyDealClickListener.onBuyDealClick(deal, index);
                        }
                    });

            dealItem.createClickObservable().subscribe(deal -> {
                if (dealItemClickListener != null) {
                    dealItemClickListener.onDealItemClick(deal, index);
                }
            });

            dealItem.createImageClickObservable().asObservable().subscribe(deal -> {
                // Only deals with a non-empty image URL open the large-picture screen; other image
                // taps do nothing.
                if (deal != null && !TextUtils.isEmpty(deal.imageUrl)) {
                    Intent intent = MovieRouter.bigPicIntent(getContext(), deal.imageUrl);
                    getContext().startActivity(intent);
                }
            }, throwable -> {
                // errors from image clicks are ignored
            });
            // 15 dp on both sides; at density 3.0 that is 45 px.
            int padding15 = TradeViewUtils.dpToPx(getContext(), 15);
            dealItem.setPadding(padding15, 0, padding15, 0);
            addView(dealItem);
        }
        Map<String, Object> values = new HashMap<>();
        // Positions and ids are logged as JSON arrays; a missing cinema is logged as 0.
        values.put(INDEX, new Gson().toJson(dealIndex));
        values.put(DEAL_ID, new Gson().toJson(dealIds));
        values.put(CINEMA_ID, seatOrder.cinema == null ? 0L : seatOrder.cinema.id);
        MovieStatistics.logView(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_order_deals_view), values, null);

        TradeViewUtils.setTextOrGone(titleView, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_sell_goods_title));
        // 45 dp in pixels for the footer height, for example 135 px at density 3.0.
        int height = (int) (45 * getContext().getResources().getDisplayMetrics().density);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The footer is inflated on every call so init always has a view, but it is added only
        // when deals exceed the cap.
        loadMoreView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_view_deal_for_more, null);
        if (deals.size() > CINEMA_SELL_VIEW_COUNT) {
            loadMoreView.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_click2load_all, deals.size()));
            addView(loadMoreView, layoutParams);
            MovieStatistics.logView(getContext(), "b_24gmtw9h", (String) null);
        }
    }

    public void setMovieSeatOrder(MovieSeatOrder seatOrder) {
        this.seatOrder = seatOrder;
    }

    private View getTitleBlock() {
        View block = inflate(getContext(), R.layout.movie_order_detail_block_title, null);
        titleView = (TextView) block.findViewById(R.id.block_title);
        return block;
    }

    /**
     * Emits the order's cinema id for each footer tap, or null when the order or its cinema is
     * missing; taps within 400 ms of an emitted tap are dropped.
     */
    public final Observable<Long> init() {
        return RxViews.clicks(loadMoreView)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map(v -> {
                    if (seatOrder != null && seatOrder.cinema != null) {
                        return seatOrder.cinema.id;
                    }
                    return null;
                });
    }

    public BuyDealClickListener buyDealClickListener;

    public DealItemClickListener dealItemClickListener;

    public void setBuyDealClickListener(BuyDealClickListener buyDealClickListener) {
        this.buyDealClickListener = buyDealClickListener;
    }

    public void setDealItemClickListener(DealItemClickListener dealItemClickListener) {
        this.dealItemClickListener = dealItemClickListener;
    }

    public interface BuyDealClickListener {
        void onBuyDealClick(MovieDeal deal, int position);
    }

    public interface DealItemClickListener {
        void onDealItemClick(MovieDeal deal, int position);
    }
}
