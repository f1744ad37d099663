/*
 * Shows a film festival strip on the order detail page. setData shows the block with the order's
 * biz icon text when that text is present, shows the detail button only when a biz notice exists,
 * and binds a throttled click stream to that button. Each click that passes the throttle logs an
 * event and opens a FilmFestNoticeDialog for the order that setData received. The block is GONE
 * until setData finds a non-empty biz icon.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieFilmfestBlock extends RelativeLayout {
    /**
     * When PatchProxy.isSupport finds a replacement for a numbered method, accessDispatch runs it
     * and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView filmfestName;
    public TextView detailBtn;

    public MovieFilmfestBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1244387)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1244387);
        } else {
            initView();
        }
    }

    public MovieFilmfestBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 7544112)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 7544112);
        } else {
            initView();
        }
    }

    public MovieFilmfestBlock(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, style}, this, changeQuickRedirect, 1858442)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, style}, this, changeQuickRedirect, 1858442);
        } else {
            initView();
        }
    }

    /**
     * Inflates the layout, sets the rounded background and finds the two text views that setData
     * writes to.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3797503)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3797503);
            return;
        }
        inflate(getContext(), R.layout.movie_filmfest_layout, this);
        setBackgroundResource(R.drawable.movie_shape_soild_corners_4_f7f7f7);

        filmfestName = findViewById(R.id.filmfest_name);
        detailBtn = findViewById(R.id.detail_btn);

        // 默认隐藏整个Block
        setVisibility(GONE);
    }


    /**
     * movieSeatOrder must be non-null, because its getters are called without a check.
     */
    public void setData(final MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, 6816561)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, 6816561);
            return;
        }
        // The block's visibility depends only on the biz icon. An order with a notice but no icon
        // keeps the block hidden, although the button's visibility is still set below.
        if(!TextUtils.isEmpty(movieSeatOrder.getBizIcon())){
            // 显示电影节区块
            setVisibility(VISIBLE);
            filmfestName.setText(movieSeatOrder.getBizIcon());
            // The exposure is logged on each setData call that shows the block.
            MovieStatistics.logView(getContext(), "b_movie_vd3wdcew_mv", getContext().getString(R.string.movie_order_detail_cid));
        }else{
            setVisibility(GONE);
        }

        // 没有详情内容时隐藏详情按钮
        if(!TextUtils.isEmpty(movieSeatOrder.getBizNotice())) {
            // The detail button is shown only when there is notice text for the dialog.
            detailBtn.setVisibility(VISIBLE);
        } else {
            detailBtn.setVisibility(GONE);
        }

        // 点击打开详情
        RxViews.clicks(detailBtn).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new FilmfestBlockAction(this, movieSeatOrder)).subscribe();
    }

    /**
     * Runs for each click that the throttled stream lets through. throttleFirst with 400 ms passes
     * the first click and drops any others within the next 400 ms, so a quick double tap opens one
     * dialog. The Subscription returned by subscribe is not stored in this class.
     */
    private static class FilmfestBlockAction implements Action1<Void> {
        private MovieFilmfestBlock movieFilmfestBlock;
        private MovieSeatOrder movieSeatOrder;

        private FilmfestBlockAction(MovieFilmfestBlock o, MovieSeatOrder o2) {
            movieFilmfestBlock = o;
            movieSeatOrder = o2;
        }

        @Override
        public void call(Void aVoid) {
            // Passes on the order that was captured when setData bound the stream.
            MovieFilmfestBlock.handleDetailClick(movieFilmfestBlock, movieSeatOrder, aVoid);
        }
    }

    /**
     * Static entry point that calls the private showDetailDialog on the given block.
     */
    public static void handleDetailClick(MovieFilmfestBlock instance, MovieSeatOrder o, Void aVoid) {
        instance.showDetailDialog(o,aVoid);
    }

    // 详情弹层
    private void showDetailDialog(final MovieSeatOrder movieSeatOrder, Void aVoid){
        // Logs the click, then builds and shows a new FilmFestNoticeDialog for the order on each
        // call.
        if(PatchProxy.isSupport(new Object[]{movieSeatOrder, aVoid}, this, changeQuickRedirect, 9033763)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, aVoid}, this, changeQuickRedirect, 9033763);
            return;
        }
        MovieStatistics.logClick(this.getContext(), "b_movie_vd3wdcew_mc", this.getContext().getString(R.string.movie_order_detail_cid));
        FilmFestNoticeDialog filmfestNoticeDialog = new FilmFestNoticeDialog(getContext(),movieSeatOrder);
        filmfestNoticeDialog.show();
    }
}
