/*
 * Card for one selected seat. The constructor builds a row/column label from the seat's
 * colon-separated position string, shows the price text from a MovieSeatPriceDes, and can show a
 * tinted promotion tag. As a SelectionSource, clicks on the whole card are throttled and mapped
 * through SeatPriceClickMapper and the static seatOf accessor to the private getSeat, so each
 * click emits the MovieSeat the card was built with. The seat and priceDes fields are set once in
 * the constructor and are what later clicks report.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seat.event.SelectionSource;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class SeatPriceView extends RelativeLayout implements SelectionSource<MovieSeat> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeView;
    public MovieSeat seat;
    public TextView seatView;
    public TextView priceView;
    public MovieSeatPrice.MovieSeatPriceDes priceDes;

    public SeatPriceView(Context context, MovieSeatPrice.MovieSeatPriceDes priceDes, MovieSeat seat) {
        super(context);

        Object[] objArr = new Object[]{context, priceDes, seat};
        ChangeQuickRedirect changeQuickRedirect = SeatPriceView.changeQuickRedirect;

        // When the redirect handles this constructor, no field is assigned and no layout is
        // inflated.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7422840)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7422840);
        } else {
            this.priceDes = priceDes;
            this.seat = seat;
            String seatText = "";
            // getSeats() must be non-null here. For "5:12", split gives ["5", "12"], which fill
            // the row and column placeholders of movie_seats_row_column_tag; any parts after the
            // second are ignored, and with fewer than two parts the label stays empty.
            String[] seatParts = seat.getSeats().split(":");
            if (seatParts != null && seatParts.length >= 2) {
                if (TextUtils.isEmpty(seat.regionName)) {
                    seatText = CopyWriterHelper.getInstance(this.getContext()).getFormattedString(com.meituan.android.movie.tradebase.R.string.movie_seats_row_column_tag, seatParts[0], seatParts[1]);
                } else {
                    // A non-empty regionName is put directly in front of the formatted row/column
                    // text, with no separator.
                    seatText = seat.regionName + CopyWriterHelper.getInstance(this.getContext()).getFormattedString(com.meituan.android.movie.tradebase.R.string.movie_seats_row_column_tag, seatParts[0], seatParts[1]);
                }
            }

            inflate(context, com.meituan.android.movie.tradebase.R.layout.movie_item_seat_price, this);
            // The gray selected background is set after inflation and replaces any background the
            // inflated content would otherwise show through.
            this.setBackgroundResource(com.meituan.android.movie.tradebase.R.drawable.movie_seat_selected_bg_gray);
            closeView = this.findViewById(com.meituan.android.movie.tradebase.R.id.close);
            TextView promotionView = (TextView) this.findViewById(com.meituan.android.movie.tradebase.R.id.promotion_hui);
            this.seatView = (TextView) this.findViewById(com.meituan.android.movie.tradebase.R.id.seat);
            this.priceView = (TextView) this.findViewById(com.meituan.android.movie.tradebase.R.id.price);
            LinearLayout promotionLayout = (LinearLayout) this.findViewById(com.meituan.android.movie.tradebase.R.id.promotion_hui_bg);
            this.seatView.setText(seatText);
            // The price string is shown exactly as priceDes supplies it; no formatting is applied
            // here.
            this.priceView.setText(priceDes.price);
            // The promotion row is shown only while priceDes reports
            // an activity.
            promotionLayout.setVisibility(priceDes.isShowActivity() ? View.VISIBLE : View.GONE);
            if (priceDes.isShowActivity()) {
                TradeViewUtils.setTextOrGone(promotionView, priceDes.activity);
                // The cast assumes the promotion container's layout background is a
                // GradientDrawable, which setColor then retints.
                GradientDrawable drawable = (GradientDrawable) promotionLayout.getBackground();

                try {
                    // Color.parseColor throws on a malformed colour string; the catch logs it
                    // under the SEAT scene and the container keeps its original background colour.
                    drawable.setColor(Color.parseColor(priceDes.preBackground));
                } catch (Exception e) {
                    DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, "选座页减标颜色配置异常", e);
                }
            } else {
                // The tag text is hidden together with its container, which was already set GONE
                // above.
                promotionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Observable<MovieSeat> observeSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each subscription builds a fresh click stream. throttleFirst passes the first click and
        // then drops clicks for 400 ms, so clicks at 0, 150 and 450 ms emit at 0 and 450. Results
        // are delivered on the main thread, and every click maps to the same stored seat.
        return PatchProxy.isSupport(objArr, this, redirect, 14042190) ? (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 14042190) : RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new SeatPriceClickMapper(this));
    }

    private MovieSeat getSeat(Void click) {
        Object[] objArr = new Object[]{click};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The click value plays no part; the result is always the seat stored at construction, or
        // whatever the redirect dispatches.
        return PatchProxy.isSupport(objArr, this, redirect, 8983481) ? (MovieSeat) PatchProxy.accessDispatch(objArr, this, redirect, 8983481) : this.seat;
    }

    // Accessor used by the click mapper.
    public static MovieSeat seatOf(SeatPriceView view, Void click) {
        // Calls go through the private getSeat, so its redirect check also covers calls coming
        // from the mapper.
        return view.getSeat(click);
    }
}
