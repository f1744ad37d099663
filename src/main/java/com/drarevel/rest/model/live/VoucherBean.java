/*
 * Voucher bean with deal and category ids, picture, title, price, value.
 */
package com.drarevel.rest.model.live;

public class VoucherBean {
    public long dealId;
    public int categoryId;
    public String pic;
    public String title;
    public double price;
    public double value;
}
