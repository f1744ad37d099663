/*
 * Shows one chosen seat as a chip with a row-and-column label, its price and its activity text. It
 * exposes taps on the chip as an Observable of that seat's MovieSeatInfoBean. The constructor
 * builds the label from the seat string and fills the views. clickEvents throttles taps, moves
 * delivery to the main thread, and maps each tap to the stored seat through extractSeatInfo.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seat.event.SeatItemClickable;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieSeatSelectedItem extends RelativeLayout implements SeatItemClickable<MovieSeatInfoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeView;
    public MovieSeatPrice.MovieSeatPriceDes priceDes;
    public TextView priceView;
    public TextView promotionHuiPriceView;
    public MovieSeatInfoBean seatInfo;
    public TextView seatView;

    public MovieSeatSelectedItem(Context context, MovieSeatPrice.MovieSeatPriceDes movieSeatPriceDes, MovieSeatInfoBean movieSeatInfoBean) {
        super(context);
        String seatText;
        if (PatchProxy.isSupport(new Object[]{context, movieSeatPriceDes, movieSeatInfoBean}, this, changeQuickRedirect, false, "77b32b7c25373b91cc0cc01f8f3e88bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, movieSeatPriceDes, movieSeatInfoBean}, this, changeQuickRedirect, false, "77b32b7c25373b91cc0cc01f8f3e88bc");
            return;
        }
        this.priceDes = movieSeatPriceDes;
        this.seatInfo = movieSeatInfoBean;
        // The seat string is split on a colon into row and column. For example, "5:12" yields "5"
        // and "12", which are put into movie_seats_row_column_tag. A string with no colon yields
        // one part and an empty label. Parts after the second are ignored.
        String[] split = movieSeatInfoBean.getSeats().split(":");
        if (split != null && split.length >= 2) {
            seatText = String.format(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_seats_row_column_tag), split[0], split[1]);
        } else {
            seatText = "";
        }
        // The label is computed before inflating but set on seatView only after the lookups below.
        inflate(context, R.layout.movie_item_seat_price, this);
        setBackgroundResource(R.drawable.movie_seat_selected_bg);
        this.closeView = findViewById(R.id.close);
        this.promotionHuiPriceView = (TextView) findViewById(R.id.promotion_hui);
        this.seatView = (TextView) findViewById(R.id.seat);
        this.priceView = (TextView) findViewById(R.id.price);
        this.seatView.setText(seatText);
        // priceDes is dereferenced here and must be non-null, as must seatInfo for the split
        // above.
        this.priceView.setText(movieSeatPriceDes.price);
        ViewUtils.setText(this.promotionHuiPriceView, movieSeatPriceDes.activity);
    }

    @Override // com.meituan.android.movie.tradebase.seat.event.SeatItemClickable
    public final Observable<MovieSeatInfoBean> clickEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55bdfd30da413e3783f9b3c49cd0f0cd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55bdfd30da413e3783f9b3c49cd0f0cd");
        }
        // throttleFirst passes a tap and then drops further taps for 400 ms. For example, taps at
        // 0, 150 and 450 ms emit at 0 and 450. In RxJava 1, throttleFirst delivers on its
        // computation scheduler by default, so observeOn returns emissions to the main thread
        // before subscribers see them.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(v -> extractSeatInfo(this, v));
    }

    /**
     * Ignores the click value and returns the item's seatInfo field as it is at emission time.
     */
    public static MovieSeatInfoBean extractSeatInfo(MovieSeatSelectedItem movieSeatSelectedItem, Void v) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSelectedItem, v}, null, changeQuickRedirect, true, "be1045ce464083ef264f0a7d088e7f2e", 4611686018427387904L)) {
            return (MovieSeatInfoBean) PatchProxy.accessDispatch(new Object[]{movieSeatSelectedItem, v}, null, changeQuickRedirect, true, "be1045ce464083ef264f0a7d088e7f2e");
        }
        return movieSeatSelectedItem.seatInfo;
    }
}
