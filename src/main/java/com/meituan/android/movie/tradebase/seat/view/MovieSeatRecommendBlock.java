/*
 * Renders a seat-picking block with a legend row of seat types, an ad marker and one button per
 * recommended seat group, each labelled by party size. setData is the entry point: it hides the
 * block on null, or else calls bindSeatInfo, which rebuilds the legend and the buttons on each
 * bind. Tapping a button turns its MovieBest tag into a SeatSelection and pushes it into
 * seatSubject, and callers reach that stream through getSeatObservable. bindSeatInfo also stores
 * the legend of type 4 in forbidSeatBean and gives its view a fixed id. getSeatLocation later
 * finds that view to report its screen coordinates.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceRegistry;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.sankuai.model.CollectionUtils;
import com.meituan.android.movie.tradebase.common.view.MovieLinearCenterDividerLayout;
import com.meituan.android.movie.tradebase.common.view.MovieLinearDividerLayout;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.meituan.android.movie.tradebase.seat.SeatContract;
import com.meituan.android.movie.tradebase.orderdetail.event.SeatSource;
import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatTypeBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeats;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

//显示为您选择的座位
public class MovieSeatRecommendBlock extends LinearLayout implements SeatSource<SeatContract.SeatSelection> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Labels are indexed by button position, so the button at index i shows the label for i+1
     * people; the array holds five entries.
     */
    public static final String[] seatCountLabels = new String[]{"1人", "2人", "3人", "4人", "5人"};
    /**
     * Set by bindSeatInfo when a legend has type 4; it stays null until then and keeps the last
     * such legend across rebinds.
     */
    public MovieSeatTypeBean forbidSeatBean;

    public MovieLinearCenterDividerLayout iconsLayout;
    public MovieImageLoader imageLoader;
    public ViewGroup seatInfoBottom;
    public View advertisingView;
    public MovieLinearDividerLayout selectLayout;
    public Button submitButton;
    /**
     * Set from outside through setPartPrice; it is used only as the seq_no_type value, 1 or 0, in
     * the view statistic.
     */
    public boolean partPrice;
    public TextView recommendLabel;
    /**
     * A PublishSubject emits each selection only to subscribers already attached through
     * getSeatObservable at the time of the tap.
     */
    public rx.subjects.PublishSubject<SeatContract.SeatSelection> seatSubject;

    public MovieSeatRecommendBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super runs first as Java requires, so a redirected constructor still yields a
        // LinearLayout but leaves the subject and all child views below unset.
        if(PatchProxy.isSupport(new Object[]{context,attrs}, this, changeQuickRedirect, false, "dfe9114cfafe95d3156a7f7d1f73fe46", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context,attrs}, this, changeQuickRedirect, false, "dfe9114cfafe95d3156a7f7d1f73fe46");
            return;
        }
        seatSubject = rx.subjects.PublishSubject.create();
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the block layout into this view itself, which lets the findViewById calls below
        // find its children.
        inflate(getContext(), R.layout.movie_block_seat_recommend, MovieSeatRecommendBlock.this);
        recommendLabel = (TextView) findViewById(R.id.recommend_label);
        seatInfoBottom = (ViewGroup) findViewById(R.id.seat_info_bottom);
        iconsLayout = (MovieLinearCenterDividerLayout) super.findViewById(R.id.ll_icons);
        advertisingView = super.findViewById(R.id.ic_advertising);
        submitButton = (Button) super.findViewById(R.id.submit_order);
        // The submit button starts at background level 0 and disabled.
        submitButton.getBackground().setLevel(0);
        submitButton.setEnabled(false);
        selectLayout = (MovieLinearDividerLayout) super.findViewById(R.id.select_layout);
        selectLayout.setDividerNum(5);
        // Five dividers, each with a 5dp right margin converted to pixels; at density 3.0 that is
        // 15px.
        selectLayout.setDividerRightMargin((int) (5 * getContext().getResources().getDisplayMetrics().density));
    }

    public void setPartPrice(boolean partPrice) {
        this.partPrice = partPrice;
    }

    private void bindSeatInfo(MovieSeatInfo seatInfo) {
        if(PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, false, "e08251dcfde656fe960671a7b1b58148", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, false, "e08251dcfde656fe960671a7b1b58148");
            return;
        }
        // Legend views are cleared and rebuilt only when the type list has entries; with an empty
        // list the earlier legend stays.
        if (!CollectionUtils.isEmpty(seatInfo.getSeatTypeList()) && seatInfo.getSeatTypeList().size() > 0) {
            iconsLayout.removeAllViews();
            for (MovieSeatTypeBean seatTypeBean : seatInfo.getSeatTypeList()) {
                TextView iconView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_textview_seat_type, iconsLayout, false);
                iconView.setText(seatTypeBean.legendName);
                // Every legend first gets the local selectable-seat drawable, whose intrinsic
                // width and height then size any remote icon loaded over it.
                final Drawable drawable = getContext().getResources().getDrawable(R.drawable.movie_ic_can_select_small);
                iconView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                int height = drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicWidth();
                // Type 4 uses the forbid example drawable as its placeholder and gets the fixed id
                // that getSeatLocation looks up; other types load a remote icon only when
                // legendIcon is non-empty and otherwise keep the local drawable.
                if (seatTypeBean.legendType == 4) {
                    forbidSeatBean = seatTypeBean;
                    imageLoader = ServiceRegistry.getService(getContext(), MovieImageLoader.class);
                    imageLoader.loadTextViewDrawable(getContext(), iconView, DealNumberItem.createWithRange(R.drawable.movie_ic_forbid_example, 1, seatTypeBean.legendIcon, width, height));
                    iconView.setId(R.id.movie_example_forbid_seat);
                }else if (!TextUtils.isEmpty(seatTypeBean.legendIcon)) {
                    imageLoader = ServiceRegistry.getService(getContext(), MovieImageLoader.class);
                    imageLoader.loadTextViewDrawable(getContext(), iconView, DealNumberItem.createWithRange(R.drawable.movie_ic_can_select_small, 1, seatTypeBean.legendIcon, width, height));
                }
                iconsLayout.addView(iconView);
            }
            // The ad "view" event is logged inside the legend branch, so it fires only when the
            // seat type list is non-empty, once per such bind.
            if(seatInfo.seat!=null && seatInfo.seat.image!=null && seatInfo.seat.image.adReport!=null){
                logAdEvent("view", seatInfo.seat.image.adReport.cid, seatInfo.seat.image.adReport.viewBid, seatInfo.seat.image.adReport);
            }
        }
        // Ad marker visibility is recomputed on every bind, falling back to GONE when seat or its
        // image is null.
        if(seatInfo.seat!=null && seatInfo.seat.image!=null && Boolean.valueOf(seatInfo.seat.image.displayAd)){
            advertisingView.setVisibility(VISIBLE);
        }else {
            advertisingView.setVisibility(GONE);
        }
        // Buttons are full width (-1), 27dp high, with a 7dp top margin; at density 2.0 that is
        // 54px and 14px.
        MovieLinearDividerLayout.DividerLayoutParams layoutParams = new MovieLinearDividerLayout.DividerLayoutParams(-1, (int) (27 * getContext().getResources().getDisplayMetrics().density));
        layoutParams.topMargin = (int) (7 * getContext().getResources().getDisplayMetrics().density);
        List<MovieBest> bestSeatList = seatInfo.getBestSeatList();
        if (!CollectionUtils.isEmpty(bestSeatList)) {
            recommendLabel.setVisibility(VISIBLE);
            selectLayout.removeAllViews();
            // up counts the leading groups that can be bought; for example, groups with 2, 0 and 3
            // seats under a limit of 4 give up = 1, so of three buttons only the first is enabled.
            final int up = countSelectableSeats(bestSeatList, seatInfo.getBuyNumLimit());
            // Makes one button per group, capped at the buy limit; each tag carries the MovieBest
            // that onBestSeatClick reads back.
            for (int i = 0, ii = Math.min(bestSeatList.size(), seatInfo.getBuyNumLimit()); i < ii; i++) {
                TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_layout_best_seats_button, null);
                button.setText(seatCountLabels[i]);
                button.setTag(bestSeatList.get(i));
                button.setEnabled(up > i);
                button.setOnClickListener(view -> onBestSeatClick(this, view));
                selectLayout.addView(button, layoutParams);
            }
            // The recommendation view statistic is logged on each bind that has groups, with the
            // cinema id and the partPrice flag.
            Map<String, Object> map = new HashMap<>();
            map.put("cinemaid", seatInfo.cinema.cinemaId);
            map.put("seq_no_type", this.partPrice ? 1 : 0);
            MovieStatistics.logEvent(getContext(), MovieStatistics.getLabel(getContext(), R.string.movie_seat_recommend_select_seat_view), map);
        } else {
            // Without groups only the label is hidden; buttons from an earlier bind are not
            // removed.
            recommendLabel.setVisibility(GONE);
        }
    }


    /**
     * Static, so the lambda passes the block explicitly; each seat of the tapped group becomes a
     * MovieSeatInfoBean with flag true, in group order, and one SeatSelection carrying the group
     * and that list is emitted.
     */
    public static void onBestSeatClick(MovieSeatRecommendBlock block, View btn) {
        if(PatchProxy.isSupport(new Object[]{block, btn}, null, changeQuickRedirect, true, "5f177e1371e096814e39ada4c3dd1a97", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{block, btn}, null, changeQuickRedirect, true, "5f177e1371e096814e39ada4c3dd1a97");
            return;
        }
        List<MovieSeatInfoBean> list = new ArrayList<>();
        MovieBest best1 = (MovieBest) btn.getTag();
        for (MovieSeats seats : best1.seats) {
            list.add(new MovieSeatInfoBean(seats.getRowId(),
                    seats.getColumnId(), seats.getSectionId(), seats
                    .getNewSectionId(), seats
                    .getRowNum(), true));
        }
        SeatContract.SeatSelection selection = new SeatContract.SeatSelection();
        selection.best = best1;
        selection.seatInfoBeans = list;
        block.seatSubject.onNext(selection);
    }

    private int countSelectableSeats(List<MovieBest> seats, int buyLimit) {
        if (PatchProxy.isSupport(new Object[]{seats, new Integer(buyLimit)}, this, changeQuickRedirect, false, "fc28f3c4864711f53799dcb500b24037", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{seats, new Integer(buyLimit)}, this, changeQuickRedirect, false, "fc28f3c4864711f53799dcb500b24037")).intValue();
        }
        // Counting stops at the first null group, the first group with no seats, or when the index
        // reaches buyLimit, so a valid group after any stop is never counted.
        int c = 0;
        for (int i = 0, ii = seats.size(); i < ii; i++) {
            if (seats.get(i) == null || seats.get(i).seats.size() == 0 || i >= buyLimit) {
                break;
            }
            c++;
        }
        return c;
    }


    public void setData(MovieSeatInfo seatInfo) {
        if(PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, false, "32452396737a699b7f0466ad4fc3138d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, false, "32452396737a699b7f0466ad4fc3138d");
            return;
        }
        // A null seatInfo only hides the block; the earlier legend and buttons stay in place.
        if (seatInfo == null) {
            setVisibility(GONE);
        } else {
            bindSeatInfo(seatInfo);
        }
    }


    /**
     * Exposes the subject as a plain Observable to fulfil the SeatSource contract.
     */
    @Override
    public final Observable<SeatContract.SeatSelection> getSeatObservable() {
        return seatSubject;
    }

    /**
     * Sends one analytics event through the registered IAnalyseClient, with logType as the event
     * name, cid as the page name and bid as the page id.
     */
    private void logAdEvent(String logType, String cid, String bid, MovieSeatInfo.AdReport adReport) {
        if(PatchProxy.isSupport(new Object[]{logType, cid,bid,adReport}, this, changeQuickRedirect, false, "4facee3738055c2889e58ff83247a48e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{logType, cid,bid,adReport}, this, changeQuickRedirect, false, "4facee3738055c2889e58ff83247a48e");
            return;
        }
        // valLab entries are copied into a fresh map, and params are attached only when that map
        // has entries.
        HashMap<String, Object> valDict = new HashMap<>();
        if (null != adReport.valLab) {
            valDict.putAll(adReport.valLab);
        }
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        builder.setEventName(logType);
        builder.setPageName(cid);
        builder.setPageId(bid);
        if (valDict.size() > 0) {
            builder.setParams(valDict);
        }
        IAnalyseClient client = ServiceRegistry.getService(getContext(), IAnalyseClient.class);
        client.advancedLogMge(builder.build());
    }


    /**
     * 查找禁售座位图例在屏幕上的坐标
     */
    public int[] getSeatLocation() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7c68b0bbeed2a7c9a49c1e18f6a67d1a", 4611686018427387904L)){
            return (int[]) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7c68b0bbeed2a7c9a49c1e18f6a67d1a");
        }
        // Defaults to {0, 0}, which is returned unchanged when no type-4 legend view exists, for
        // example before the first bind.
        int[] location = new int[2];
        TextView textView = (TextView) findViewById(R.id.movie_example_forbid_seat);
        if (textView != null) {
            textView.getLocationOnScreen(location);
        }
        return location;
    }

    //查找禁售座
    public MovieSeatTypeBean getForbidSeatBean() {
        return forbidSeatBean;
    }
}
