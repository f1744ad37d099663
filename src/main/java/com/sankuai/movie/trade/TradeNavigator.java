package com.sankuai.movie.trade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import java.util.Map;

/**
 * In-app links of the trade screens that the shared MovieIntents does not build: the cinema page,
 * the cinema's position on the map and the home page.
 */
public final class TradeNavigator {

    private TradeNavigator() {
    }

    /**
     * The cinema page, with each entry of params as a query parameter.
     */
    public static Intent cinemaIntent(Map<String, String> params) {
        Uri.Builder builder = MovieIntents.buildUri("cinema").buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    /**
     * The cinema page with the cinema id under the given key.
     */
    public static Intent cinemaIdIntent(long cinemaId, String key) {
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("cinema", key, String.valueOf(cinemaId)));
    }

    /**
     * The cinema on the map. destination and origin are "lat,lng"; an empty origin leaves the
     * user's position out.
     */
    public static Intent mapIntent(String destination, String origin, String cityName, String cinemaName, long cinemaId) {
        String[] cinemaPoint = destination.split(",");
        Uri.Builder builder = MovieIntents.buildUri("cinema_postiion", "cinemaId", String.valueOf(cinemaId),
                "cinemaName", cinemaName, "cityName", cityName).buildUpon();
        if (cinemaPoint.length == 2) {
            builder.appendQueryParameter("cinemaLat", cinemaPoint[0]).appendQueryParameter("cinemaLng", cinemaPoint[1]);
        }
        String[] userPoint = TextUtils.isEmpty(origin) ? new String[0] : origin.split(",");
        if (userPoint.length == 2) {
            builder.appendQueryParameter("userLat", userPoint[0]).appendQueryParameter("userLng", userPoint[1]);
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    public static Intent mainIntent() {
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("hometab"));
    }

    /**
     * An in-app link to path, with each entry of params as a query parameter.
     */
    public static Uri buildUri(String path, Map<String, String> params) {
        Uri.Builder builder = MovieIntents.buildUri(path).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * The seat order's detail page.
     */
    public static Intent getSeatOrderIntent(long orderId) {
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("mine/orderlist/seatorder", "orderId", String.valueOf(orderId)));
    }

    /**
     * The deal order's detail page; channel tells the page where it was opened from.
     */
    public static Intent getOrderDetailIntent(long orderId, String channel) {
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/deal_order_detail", "orderId", String.valueOf(orderId), "channel", channel));
    }

    /**
     * The pay type choice page.
     */
    public static Intent getPayTypeIntent() {
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("paytype"));
    }

    /**
     * The buying page of a deal at the given shop.
     */
    public static Intent dealIntent(Context context, MovieDeal deal, long shopId) {
        return MovieRouter.dealOrderIntent(context, deal.dealId, shopId);
    }
}
