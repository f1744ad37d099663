/*
 * Vertical compound view that shows a seat order's movie name, show time, cinema name and seat
 * positions. The constructor inflates the child layout and caches the four TextViews. The block
 * stays hidden until setData receives a non-null order. Each row is then filled through
 * TradeViewUtils.setTextOrGone.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderFormatter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

public class MovieTicketInfoBlock extends LinearLayout {

    private TextView movieNameView;
    private TextView timeView;
    private TextView cinemaNameView;
    private TextView seatPositionView;

    /**
     * Untyped entry point that casts to MovieSeatOrder. Any other non-null type throws
     * ClassCastException, while null reaches the typed overload and hides the block.
     */
    public void setData(Object o) {
        setData((MovieSeatOrder) o);
    }

    public MovieTicketInfoBlock(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout and sets vertical orientation.
     */
    public MovieTicketInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.movie_pay_seat_result_ticket_info, this);
        movieNameView = (TextView) super.findViewById(R.id.movie_name);
        timeView = (TextView) super.findViewById(R.id.time);
        cinemaNameView = (TextView) super.findViewById(R.id.cinema_name);
        seatPositionView = (TextView) super.findViewById(R.id.seat_position);
        // Starts hidden, so an empty block is not shown before data arrives.
        setVisibility(GONE);
    }

    public void setData(MovieSeatOrder order) {
        if (order == null) {
            setVisibility(GONE);
            return;
        }

        TradeViewUtils.setTextOrGone(movieNameView, order.getMovieName());
        TradeViewUtils.setTextOrGone(cinemaNameView, order.getCinemaName());
        TradeViewUtils.setTextOrGone(seatPositionView, order.getShowSeats());
        TradeViewUtils.setTextOrGone(timeView, SeatOrderFormatter.formatShowTime(order));

        // Visibility is set only after all rows are filled, so a block hidden by an earlier null
        // order reappears when a later order arrives.
        setVisibility(VISIBLE);
    }
}
