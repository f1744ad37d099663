package com.sankuai.movie.order.util;

/**
 * The states of a group-buy order by their status code; only the unused state (code 0, as the
 * vouchers count it) is told apart so far.
 */
public enum OrderStatus {
    UNUSED(0);

    private final int code;

    OrderStatus(int code) {
        this.code = code;
    }

    /**
     * The state of the code, or null for a code with no state here.
     */
    public static OrderStatus fromCode(int code) {
        for (OrderStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
