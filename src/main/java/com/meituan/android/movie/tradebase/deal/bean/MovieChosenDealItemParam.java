/*
 * Holds one chosen deal or sku line (ids, prices, promotion, quantity and flags) and lets callers
 * fill it through chainable setters that each return the same object. Most setters first give
 * PatchProxy the chance to handle the call and return its result; the rest assign directly.
 * Instances are the values of the selection maps in MovieChosenDealsParams and the items of the
 * list in MovieChosenDealsParams2.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieChosenDealItemParam implements Serializable, Cloneable {
  /**
   * Static hook shared by every instance and passed to PatchProxy on each guarded call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public long cardCode;

  /**
   * Carried into MovieChosenDerivativeItemParam2 request items and kept when copyAddingQuantity
   * builds a summed copy.
   */
  public int category;

  public double price; // 商品价格

  public boolean plus; // 商品是否支持plus

  /**
   * Stored by reference; copies made in MovieChosenDealsParams point at the same deal object
   * rather than duplicating it.
   */
  public MovieDeal dealInfo;

  /**
   * Key used when MovieChosenDealsParams overlays delta in genNextStateDealChosenParams, and the
   * id written into ChosenDealItemBean.
   */
  public long dealId;

  public double promotionPrice; // 商品优惠价格

  public long promotionId;

  /**
   * Not range-checked here; entries whose quantity is 0 or negative are dropped from every request
   * list and from the committed state in MovieChosenDealsParams.
   */
  public int quantity; // 数量

  /**
   * Written only through setType, which stores a translated code, not the raw argument.
   */
  public int type;

  public long dealPackageId; // 套餐的包含商品id

  public int maxNum;

  public long lastDealId;

  /**
   * Key of the sku-based maps in MovieChosenDealsParams and the id sent in derivative request
   * items.
   */
  public long dealSkuId;

  public boolean isPageValueChange;

  public boolean isDialogValueChange;

  public int index;

  public boolean isSku;

  public MovieChosenDealItemParam setDealId(long dealId) {
    // When PatchProxy reports a patch for this call, the patched result is returned and the
    // assignment below is skipped; the same guard opens each guarded setter in this class.
    if (PatchProxy.isSupport(new Object[] {dealId}, this, changeQuickRedirect, 11128042)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[] {dealId}, this, changeQuickRedirect, 11128042);
    }
    this.dealId = dealId;
    return this;
  }

  public MovieChosenDealItemParam setDealPackageId(long dealPackageId) {
    if (PatchProxy.isSupport(new Object[]{dealPackageId}, this, changeQuickRedirect, 4431609)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{dealPackageId}, this, changeQuickRedirect, 4431609);
    }

    this.dealPackageId = dealPackageId;
    return this;
  }

  public MovieChosenDealItemParam setDealSkuId(long dealSkuId) {
    if (PatchProxy.isSupport(new Object[]{dealSkuId}, this, changeQuickRedirect, 10270087)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{dealSkuId}, this, changeQuickRedirect, 10270087);
    }

    this.dealSkuId = dealSkuId;
    return this;
  }

  /**
   * No guard and no bounds, so a caller can store zero or a negative count, which later request
   * builders filter out.
   */
  public MovieChosenDealItemParam setQuantity(int quantity) {
    this.quantity = quantity;
    return this;
  }

  public MovieChosenDealItemParam setPrice(double price) {
    if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, 8547896)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, 8547896);
    }

    this.price = price;
    return this;
  }

  public MovieChosenDealItemParam setPromotionId(long promotionId) {
    if (PatchProxy.isSupport(new Object[]{promotionId}, this, changeQuickRedirect, 3753129)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{promotionId}, this, changeQuickRedirect, 3753129);
    }
    this.promotionId = promotionId;
    return this;
  }

  public MovieChosenDealItemParam setPlus(boolean plus) {
    this.plus = plus;
    return this;
  }

  public MovieChosenDealItemParam setPromotionPrice(double promotionPrice) {
    if (PatchProxy.isSupport(new Object[]{promotionPrice}, this, changeQuickRedirect, 9450759)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{promotionPrice}, this, changeQuickRedirect, 9450759);
    }
    this.promotionPrice = promotionPrice;
    return this;
  }

  public MovieChosenDealItemParam setLastDealId(long lastDealId) {
    if (PatchProxy.isSupport(new Object[]{lastDealId}, this, changeQuickRedirect, 10975353)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{lastDealId}, this, changeQuickRedirect, 10975353);
    }

    this.lastDealId = lastDealId;
    return this;
  }

  /**
   * Translates an incoming code rather than storing it: 11 becomes 0 and 15 becomes 3.
   */
  public MovieChosenDealItemParam setType(int typeCode) {
    if (PatchProxy.isSupport(new Object[]{typeCode}, this, changeQuickRedirect, 5838161)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{typeCode}, this, changeQuickRedirect, 5838161);
    }
    // Any other code leaves type unchanged, so for example setType(12) on a new object keeps the
    // default 0, and on an object already set from 15 keeps 3.
    switch (typeCode) {
      case 11:
        this.type = 0;
        break;
      default:
        break;
      case 15:
        this.type = 3;
        break;
    }
    return this;
  }

  /**
   * Guarded like the other id setters; the value is stored as given.
   */
  public MovieChosenDealItemParam setCardCode(long cardCode) {
    if (PatchProxy.isSupport(new Object[]{cardCode}, this, changeQuickRedirect, 2066247)) {
      return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{cardCode}, this, changeQuickRedirect, 2066247);
    }
    this.cardCode = cardCode;
    return this;
  }

  public MovieChosenDealItemParam setCategory(int category) {
    this.category = category;
    return this;
  }

  public MovieChosenDealItemParam setDealBean(MovieDeal movieDeal){
    this.dealInfo = movieDeal;
    return this;
  }

  public MovieChosenDealItemParam setSkuOrDetail(boolean isSku){
    this.isSku = isSku;
    return this;
  }

  /**
   * Only records the limit; nothing in this class compares quantity against maxNum.
   */
  public MovieChosenDealItemParam setMaxNum(int max){
    this.maxNum = max;
    return this;
  }


}
