/*
 * Is the single response of getVideoCombination, with one nested model per page section plus an
 * available flag and a validUntil value. Any section the response leaves out stays null.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CombinationModel {
    public BannerModel banner;
    public DescModel desc;
    public HuanxiModel huanXiVip;
    public EggModel eggs;
    public BuyButtonModel buyButton;
    public UltimateModel ultimate;
    public CharitableActivityModel charitableActivity;
    public CouponModel coupon;
    public CouponModel product;
    public PlayInfoModel playInfo;
    public GroupBottonModel groupButton;
    public boolean available;
    public long validUntil;
    public static ChangeQuickRedirect changeQuickRedirect;
}
