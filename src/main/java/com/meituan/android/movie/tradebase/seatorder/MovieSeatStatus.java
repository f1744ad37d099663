package com.meituan.android.movie.tradebase.seatorder;

import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;

/**
 * Status of a seat order as OrderStatusMapper resolves it from the order's unique status and its
 * refund progress.
 */
public enum MovieSeatStatus {
    UNKNOWN,
    UNPAY_TIMEOUT,
    EXPIRED,
    SEATING,
    SEAT_FAIL,
    UNUSED,
    USED,
    REFUND,
    REFUNDING,
    REFUNDED,
    REFUND_FAILURE;

    /**
     * Maps a refund progress (NodeRefund.REFUNDING, REFUND_SUCCESS, REFUND_FAILURE) to its status;
     * any other value gives plain REFUND.
     */
    public static MovieSeatStatus fromRefundState(int refundProgress) {
        switch (refundProgress) {
            case NodeRefund.REFUNDING:
                return REFUNDING;
            case NodeRefund.REFUND_SUCCESS:
                return REFUNDED;
            case NodeRefund.REFUND_FAILURE:
                return REFUND_FAILURE;
            default:
                return REFUND;
        }
    }
}
