package com.sankuai.movie.trade;

import android.content.Context;

/**
 * Opens an order's page from its number.
 */
public final class OrderJumpHelper {
    private OrderJumpHelper() {
    }

    public static void jumpToOrder(Context context, String orderId) {
        context.startActivity(TradeNavigator.getSeatOrderIntent(Long.parseLong(orderId)));
    }
}
