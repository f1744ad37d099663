package com.meituan.android.movie.tradebase.pay.state;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

/**
 * The pay page's state: the pay order and the choices made on it (discount card, point card,
 * deals).
 */
public class MoviePayState {
    public MoviePayOrder payOrder;
    public boolean withDiscountCard;
    public String pointCard;
    public String deals;
    public DealsParams dealsParams = new DealsParams();
    public String cellName;

    public String getCellName() {
        return cellName;
    }

    /**
     * The deal choices of the state before this one.
     */
    public static class DealsParams {
        public String previousStateParams;
    }
}
