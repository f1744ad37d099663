/*
 * Holds a price and an expression as two public string fields.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class SeatPriceBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String expression;
    public String price;
}
