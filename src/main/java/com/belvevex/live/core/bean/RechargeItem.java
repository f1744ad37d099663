package com.belvevex.live.core.bean;

/**
 * One diamond pack on sale: the store's product id, the diamonds it gives and its price as the
 * store words it.
 */
public class RechargeItem {
    public String productId;
    public long diamonds;
    public String price;
}
