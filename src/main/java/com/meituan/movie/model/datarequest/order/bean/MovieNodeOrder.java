/*
 * Plain Serializable holder for an order's payment and fix timing data, with public fields only.
 * leftPaySecond and payLeftSecond are separate fields that nothing here keeps in step.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodeOrder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int payStatus;

    public long payTime;

    public int payLimitMin;
    public long orderTime;
    public float sellMoney;

    public int leftPaySecond;

    public int groupRelationFlag;
    public int fixStatus;
    public long fixTime;
    public int uniqueStatus;
    public int payLeftSecond;
}
