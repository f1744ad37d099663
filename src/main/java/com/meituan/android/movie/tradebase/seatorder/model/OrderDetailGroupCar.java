/*
 * Serializable data holder for an order-detail group-car entry: button text, detail and icon URLs,
 * and a flag for whether the city is open.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderDetailGroupCar implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String buttonText;
    public boolean cityOpen;
    public String detailUrl;
    public String iconUrl;

    public OrderDetailGroupCar() {
    }
}
