/*
 * Serializable model of a card purchase offer: price and description texts, a title with a suffix,
 * a link and an opened flag.
 */
package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;

public class MovieSuperVipCardPay implements Serializable {

    public String unitPriceDesc;
    public String title;
    public String simpleDesc;
    public String desc;
    public String titleSuffix;
    public String link;
    public boolean opened;

}
