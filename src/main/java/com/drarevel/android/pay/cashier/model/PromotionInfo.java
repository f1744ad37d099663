/*
 * Serializable promotion summary: whether an activity applied, original and payable amounts as
 * longs, and a description.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class PromotionInfo implements Serializable {
    public boolean hitActivity;
    public long originalPrice;
    public long paymentAmount;
    public String desc;
}
