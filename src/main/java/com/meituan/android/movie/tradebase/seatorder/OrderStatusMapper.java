/*
 * Maps a MovieSeatOrder to one MovieSeatStatus, with refund state taking precedence over the
 * order's unique status code. A null order or null inner order yields UNKNOWN, as does any status
 * code not listed in the switch.
 */
package com.meituan.android.movie.tradebase.seatorder;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderStatusMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieSeatStatus resolveStatus(MovieSeatOrder movieSeatOrder) {
        Object[] objArr = {movieSeatOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2074348)) {
            return (MovieSeatStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2074348);
        }
        MovieSeatStatus movieSeatStatus = MovieSeatStatus.UNKNOWN;
        if (movieSeatOrder == null || movieSeatOrder.order == null) {
            return movieSeatStatus;
        }
        // Any positive refund status wins over the status code; when refund details exist their
        // progress picks the state, otherwise the generic REFUND is returned.
        if (movieSeatOrder.getOrderRefundStatus() > 0) {
            return movieSeatOrder.refund != null ? MovieSeatStatus.fromRefundState(movieSeatOrder.refund.refundProgress) : MovieSeatStatus.REFUND;
        }
        // Only codes 2, 3 and 6 through 10 map to specific states; for example 1, 4 or 5 fall
        // through to UNKNOWN.
        switch (movieSeatOrder.getOrderUniqueStatus()) {
            case 2:
                return MovieSeatStatus.UNPAY_TIMEOUT;
            case 3:
                return MovieSeatStatus.EXPIRED;
            case 6:
                return MovieSeatStatus.SEATING;
            case 7:
                return MovieSeatStatus.SEAT_FAIL;
            case 8:
                return MovieSeatStatus.REFUNDED;
            case 9:
                return MovieSeatStatus.UNUSED;
            case 10:
                return MovieSeatStatus.USED;
            default:
                return movieSeatStatus;
        }
    }
}
