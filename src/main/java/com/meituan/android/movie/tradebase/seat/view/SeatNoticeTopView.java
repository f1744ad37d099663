/*
 * Builds the horizontal legend strip at the top of the seat page, with an optional status-notice
 * icon at its start. initView, an override of MovieLinearLayoutBase, inflates the layout and looks
 * up the icon, scroll view, legend container and ImageLoader; setData and getWhiteSpaceHeight rely
 * on those fields. setData hides everything when data is missing, or rebuilds one SeatLegendView
 * for each legend entry. When the seat info carries a shown notice with an icon URL, it logs a
 * view event, loads the icon bitmap, and on tap opens SeatNoticePopup with the notice details and
 * logs a click; padding and minimum width differ between the two cases.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLinearLayoutBase;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.SeatNoticePopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选座页顶部座位图例栏，可带座位状态提醒图标，点击图标展示提醒详情。
 */
public final class SeatNoticeTopView extends MovieLinearLayoutBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HorizontalScrollView sectionScrollView;
    public LinearLayout sectionLayout;
    public ImageLoader imageLoader;
    /** 座位状态提醒图标。 */
    public ImageView noticeIcon;

    public SeatNoticeTopView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6055596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6055596);
        }
    }

    @Override // com.meituan.android.movie.tradebase.common.view.MovieLinearLayoutBase
    public void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8305253)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8305253);
            return;
        }
        inflate(getContext(), R.layout.movie_block_seat_info_top, this);
        this.noticeIcon = (ImageView) findViewById(R.id.iv_seats_status_notice);
        this.sectionScrollView = (HorizontalScrollView) findViewById(R.id.section_scrollview);
        this.sectionLayout = (LinearLayout) findViewById(R.id.ll_section_layout);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    public void setData(final MovieSeatInfo movieSeatInfo) {
        Object[] objArr = {movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3090352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3090352);
            return;
        }
        // A null info or an empty legend list hides both the strip and the icon; removeAllViews is
        // not called on this path, so old legend views stay in sectionLayout while it is hidden.
        if (movieSeatInfo == null || ListUtils.isListEmpty(movieSeatInfo.getNewSeatMixLegends())) {
            this.sectionScrollView.setVisibility(View.GONE);
            this.noticeIcon.setVisibility(View.GONE);
            return;
        }
        this.sectionScrollView.setVisibility(View.VISIBLE);
        this.sectionLayout.removeAllViews();
        final MovieSeatInfo.SeatsStatusNotice seatsStatusNotice = movieSeatInfo.seatsStatusNotice;
        // Any failed condition hides the icon and gives the legends equal 15 dp side padding.
        if (seatsStatusNotice == null || !seatsStatusNotice.show || NumberUtils.isEmptyOrNull(seatsStatusNotice.iconUrl)) {
            this.noticeIcon.setVisibility(View.GONE);
            this.sectionLayout.setPadding(DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f), 0);
            // The minimum width is the screen width less the 30 dp of padding: if dpToPx(30) is 90
            // px on a 1080 px screen, the strip is at least 990 px wide.
            this.sectionLayout.setMinimumWidth(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(30.0f));
        } else {
            // The view event is logged on every setData call that takes this branch.
            MovieStatistics.logView(getContext(), "b_movie_o2j1d10l_mv", getResources().getString(R.string.movieSeatDetail));
            this.noticeIcon.setVisibility(View.VISIBLE);
            // Load errors fall back to a bundled default drawable, so the icon still shows an
            // image after an error.
            this.imageLoader.loadTarget(seatsStatusNotice.iconUrl, new BitmapCallback() {
                @Override // com.drarevel.android.image.service.BitmapCallback
                public void onError(Exception exc) {
                    SeatNoticeTopView.this.noticeIcon.setImageResource(R.drawable.movie_seat_status_notice_default);
                }

                @Override // com.drarevel.android.image.service.BitmapCallback
                public void onSuccess(Bitmap bitmap) {
                    SeatNoticeTopView.this.noticeIcon.setImageBitmap(bitmap);
                }
            });
            // The listener captures this call's seatsStatusNotice, so each setData binds the
            // details current at that call.
            this.noticeIcon.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SeatNoticePopup.showSeatNotice(view.getContext(), SeatNoticeTopView.this.noticeIcon, seatsStatusNotice.details);
                    MovieStatistics.logClick(SeatNoticeTopView.this.getContext(), "b_movie_o2j1d10l_mc", SeatNoticeTopView.this.getResources().getString(R.string.movieSeatDetail));
                }
            });
            // With the icon present, the left padding shrinks to 10 dp and the minimum width is
            // reduced by 20 dp instead of 30.
            this.sectionLayout.setPadding(DimensionUtils.dpToPx(10.0f), 0, DimensionUtils.dpToPx(15.0f), 0);
            this.sectionLayout.setMinimumWidth(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20.0f));
        }
        // Legend views are added after the removeAllViews above, so repeated setData calls do not
        // pile up duplicates.
        for (MovieSeatInfo.NewMixSeatLegendVO newMixSeatLegendVO : movieSeatInfo.getNewSeatMixLegends()) {
            this.sectionLayout.addView(new SeatLegendView(getContext(), newMixSeatLegendVO));
        }
    }

    public int getWhiteSpaceHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7561481)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7561481)).intValue();
        }
        // Returns the scroll view's laid-out height in pixels, which is 0 before the first layout
        // pass.
        return this.sectionScrollView.getHeight();
    }
}
