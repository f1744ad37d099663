/*
 * Plain data holder for one entry of the list that GetUserGoodsListRequest returns. It has no
 * behaviour, only public fields, and keeps its delivery details in a nested ExpressItem.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class UserGoodItem {
    public String amount;
    public java.lang.String dealImgUrl;
    public java.lang.String dealName;
    public int count;
    public java.lang.String deliveryStatus;
    public com.meituan.movie.model.datarequest.mine.bean.ExpressItem express;
    public static ChangeQuickRedirect changeQuickRedirect;
    public java.lang.String id;
    public long orderTime;
}
