package com.meituan.android.movie.tradebase.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that return to a trade page after an outside pay result page. The routes come from the
 * router config that MovieRouter loads for the context.
 */
public final class MovieRouteIntents {

    private MovieRouteIntents() {
    }

    /**
     * The seat pay page of the order.
     */
    public static Intent getOrderPayResultIntent(Context context, long orderId) {
        return viewIntent(Uri.parse(MovieRouter.getRouterConfig(context).paySeat()).buildUpon()
                .appendQueryParameter("orderId", String.valueOf(orderId)).build());
    }

    /**
     * The cinema page of the poi.
     */
    public static Intent getPoiIntent(Context context, long poiId) {
        return viewIntent(Uri.parse(MovieRouter.getRouterConfig(context).poiCinema()).buildUpon()
                .appendQueryParameter("poiId", String.valueOf(poiId)).build());
    }

    /**
     * The member card pay result page.
     */
    public static Intent getMemberCardPayResultIntent(Context context) {
        return viewIntent(Uri.parse(MovieRouter.getRouterConfig(context).discountCardPayResult()));
    }

    private static Intent viewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
}
