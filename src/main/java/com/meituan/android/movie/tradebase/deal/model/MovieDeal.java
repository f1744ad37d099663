/*
 * Models one deal deserialized with Gson, whose annotations accept alternate JSON names, and holds
 * its prices, purchase limits, tags, refund flags and a map of child options. updatePromotionInfo
 * overwrites price and promotionPrice, and getDisplayPrice and showDealValue read them. Child
 * options share state through their chooseNum counts: resetChildDealInfoCount2 writes them from a
 * selection and recomputes selected, and getSelectedSkuCount, getSkuIdList and
 * MovieDealCenterRecommend.setDerivativeIsFold read the result, so the reset must run first.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MovieDeal implements Serializable {
    /**
     * Read by the PatchProxy checks in this class; a redirected method id skips the body and
     * returns the dispatched result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String MT = "MT";

    /**
     * 团购大类
     * 73 周边
     * 75 到店商品
     */
    public static final int CATEGORY_PERIPHERAL = 73;
    public static final int CATEGORY_SELF_PICKUP = 75;
    /** 团购大类 */
    public int category;
    /** 一级标题 */
    public String firstTitle;
    public String secondTitle;
    public String stid;
    public String discountCardTag;
    public String discountCardPrice;
    public long discountCardPromotionId;
    /** 促销标签 */
    public String promotionTag;
    public long promotionId;
    public String promotionLogo;

    public String leftCornerTagUrl;
    public String rightCornerTagUrl;

    public String leftCornerNewTagUrl;
    public String middleCornerNewTagUrl;

    /**
     * getPromotionTagByList maps 1 to a green badge, 2 to a red one and any other nonzero value to
     * an empty flag.
     */
    public int cardTagType; // 0不显示活动标签
    public String cardTag;
    public String unionPromotionTag;

    public boolean gift;

    public String newDeal;
    public List<DerivativeTagBean> derivativeTags;

    /**
     * Keyed by the child sku id written as a decimal string, so getMaxBuyCountBySkuId looks up
     * 1234L under "1234"; resetChildDealInfoCount2 instead matches entries by their skuId field.
     */
    public HashMap<String, DerivativeSkuBean> childDealInfo;

    public int pageType;
    public String couponType;
    public String postageText;

    public boolean groupDealFlag;

    public long dealId;
    public long dealSkuId;
    public long packageDealId;
    public PackageUpgradeInfo packageUpgrade;
    public String packageUpgradeTag;

    public String title;
    public int titleId;
    public String titleTag;
    public double price;
    /**
     * Filled from JSON "originPrice" or "value"; showDealValue compares it with the effective sell
     * price.
     */
    @SerializedName(alternate = "value", value = "originPrice")
    public double originalPrice;
    public double promotionPrice;
    public int index;
    public int quantity;
    /**
     * The count chosen for this deal on the device (the server sends none); the older snack sheet
     * sets it from its deal views.
     */
    public int localSelectedCount;

    public int maxNumberPerOrder;
    public int maxNumberPerMobile;
    public int maxNumberPerUser;
    public int totalRemainNumber;
    public int userRemainNumber;
    public List<MovieMenu> menus;

    public boolean canBuy;
    public boolean haveMge;
    public String mgePosition;

    /**
     * getDisplayPrice uses promotionPrice only while this is true.
     */
    public boolean priceChange;
    public boolean canNotBuyReason;
    /**
     * Recomputed by resetChildDealInfoCount2 as whether any child option has a positive chooseNum.
     */
    public boolean selected;
    public boolean canRefund;
    public int buyButton;

    /**
     * Filled from JSON "imageUrl" or "pic".
     */
    @SerializedName(alternate = "pic", value = "imageUrl")
    public String imageUrl;
    public String redirectUrl;

    public int recommendPersonNum;
    public String recommendTag;
    public int suggestPepNum;

    public long useBeginTime;
    public long useEndTime;
    public long verifyBeginTime;
    public long verifyEndTime;

    public String curNumberDesc;
    @SerializedName("curNumber")
    public long soldNumber;
    public String merchantName;
    
	/**
	 * Returns an empty string instead of reading a field of a null packageUpgrade.
	 */
	public String getPackageIconUrl() {
		return packageUpgrade != null ? packageUpgrade.icon : "";
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void updatePromotionInfo(MovieDealPricePromotionInfo movieDealPricePromotionInfo){
		if (PatchProxy.isSupport(new Object[]{movieDealPricePromotionInfo}, this, changeQuickRedirect, 4079781)) {
			PatchProxy.accessDispatch(new Object[]{movieDealPricePromotionInfo}, this, changeQuickRedirect, 4079781);
			return;
		}
		// A null argument leaves every field unchanged.
		if (movieDealPricePromotionInfo != null) {
			// originSellPrice is parsed with no emptiness check, so it must hold a numeric string;
			// Double.parseDouble throws on anything else.
			price = Double.parseDouble(movieDealPricePromotionInfo.originSellPrice);
			// An absent promotion price becomes 0.0, which getDisplayPrice and showDealValue both
			// treat as no promotion.
			promotionPrice = (!NumberUtils.isEmptyOrNull(movieDealPricePromotionInfo.promotionPrice)) ? Double.parseDouble(movieDealPricePromotionInfo.promotionPrice)
																										: 0.0D;

			// An empty title keeps the current one.
			if (!TextUtils.isEmpty(movieDealPricePromotionInfo.title)) {
				this.title = movieDealPricePromotionInfo.title;
			}
		}
	}

    public double getDisplayPrice() {
        // Example: price 39 and promotionPrice 29.9 give 29.9 when priceChange is true and 39 when
        // it is false; a promotionPrice of 0 falls back to price either way.
        if (!priceChange || promotionPrice <= 0) {
            return price;
        } else {
            return promotionPrice;
        }
    }

	public boolean skuSellPriceEqual;

	/** 取三个限购数中大于0的最小值，都不大于0时为0 */
	public int getAllowBuyMaxCount() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11708878)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11708878);
		}
		return Observable
				.just(maxNumberPerUser, maxNumberPerOrder, maxNumberPerMobile)
				.filter(new Func1<Integer, Boolean>() {

					@Override
					public Boolean call(Integer integer) {
						return isPositiveCount(integer);
					}

				}).toSortedList()
				.map(new Func1<List<Integer>, Integer>() {

					@Override
					public Integer call(List<Integer> integers) {
						return firstOrZero(integers);
					}
				}).toBlocking().first();
	}
	static Boolean isPositiveCount(Integer integer) {
		if (PatchProxy.isSupport(new Object[] { integer }, null, changeQuickRedirect,
				728057)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] { integer }, null, changeQuickRedirect,
					728057);
		}
		// Non-positive limits are dropped before the minimum is taken.
		return integer <= 0 ? false : true;
	}

	static Integer firstOrZero(List<Integer> counts) {
		if (PatchProxy.isSupport(new Object[] { counts }, null, changeQuickRedirect,
				16370692)) {
			return (Integer) PatchProxy.accessDispatch(new Object[] { counts }, null, changeQuickRedirect,
					16370692);
		}
		// The input is sorted ascending, so index 0 is the minimum; an empty list gives 0.
		return !ListUtils.isListEmpty(counts) ? counts.get(0) : 0;
	}

    /**
     * Only icon is read in this file, by getPackageIconUrl.
     */
    public static class PackageUpgradeInfo implements Serializable {
	    public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public String icon;
        public String content;
    }

    /**
     * Syncs each child's chooseNum from a selection keyed by sku id, then recomputes selected.
     * When paramList is null or empty, or there are no children, the first pass is skipped and
     * existing chooseNum values stay; a child missing from a non-empty paramList is reset to 0.
     * Example: children 11 and 12 with paramList {11: quantity 2} set 11 to 2, 12 to 0 and
     * selected to true.
     */
    public void resetChildDealInfoCount2(LongSparseArray<MovieChosenDealItemParam> paramList) {
        if (PatchProxy.isSupport(new Object[] { paramList }, this, changeQuickRedirect, 7940606)) {
            PatchProxy.accessDispatch(new Object[] { paramList }, this, changeQuickRedirect, 7940606);
            return;
        }
        if (paramList != null && paramList.size() > 0 && this.childDealInfo != null) {
            for(DerivativeSkuBean dealBean: this.childDealInfo.values()){
                if(paramList.get(dealBean.skuId) != null){
                	 dealBean.chooseNum = paramList.get(dealBean.skuId).quantity;
                }else{
                	dealBean.chooseNum = 0;
                }
            }
        }
        // Cleared before the scan so a stale true does not survive a selection that dropped to
        // zero; this runs even when the first pass was skipped.
        this.selected = false;
        if (childDealInfo != null) {
            for (DerivativeSkuBean dealBean : this.childDealInfo.values()) {
                if (dealBean.chooseNum > 0) {
                    this.selected = true;
                    break;
                }
            }
        }
    }
 
    /**
     * Sums chooseNum over all children, so counts 2 and 1 give 3; a null map gives 0.
     */
    public int getSelectedSkuCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15768228)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15768228);
        }
        int count = 0;
        if (childDealInfo != null) {
            for (DerivativeSkuBean child : childDealInfo.values()) {
                count += child.chooseNum;
            }
        }
        return count;
    }

    /**
     * Collects the ids of children with a positive chooseNum and skips null entries; the order
     * follows HashMap iteration and is not defined, and the result is an empty list, not null,
     * when nothing matches.
     */
    public List<Long> getSkuIdList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13373460)) {
            return (List<Long>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13373460);
        }
        List<Long> deals = new ArrayList<>();
        if (childDealInfo != null && !childDealInfo.isEmpty()) {
            for (DerivativeSkuBean childDeal : childDealInfo.values()) {
                if (childDeal != null) {
                    if (childDeal.chooseNum > 0) {
                        deals.add(childDeal.skuId);
                    }
                }
            }
        }
        return deals;
    }

    public int getMaxBuyCountBySkuId(long skuId) {
        if (PatchProxy.isSupport(new Object[] { new Long(skuId) }, this, changeQuickRedirect,
                686915)) {
            return (Integer) PatchProxy.accessDispatch(new Object[] { new Long(skuId) }, this, changeQuickRedirect,
                    686915);
        }
        // A missing map or sku id gives 0, the same value returned for a sku whose three limits
        // are all non-positive.
        if (childDealInfo != null && childDealInfo.get(String.valueOf(skuId)) != null) {
            return childDealInfo.get(String.valueOf(skuId)).getAllowBuyMaxCount();
        } else {
            return 0;
        }
    }

    public boolean showDealValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9193004)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9193004);
        }
        // The effective sell price is promotionPrice when positive, else price, whatever
        // priceChange holds; originalPrice 50 with promotionPrice 0 and price 39 gives true, and
        // equal prices give false.
        double realDealPrice = promotionPrice > 0 ? promotionPrice : price;
        return originalPrice > realDealPrice;
    }

    /**是否支持过期退款*/
    public boolean isExpireRefund(){
        return refundTag != null && refundTag.supportExpireRefund == 1;
    }

    /**是否支持随时退*/
    public boolean isTimeRefund(){
        return refundTag != null && refundTag.supportTimeRefund == 1;
    }
    //单个团购对象的推荐理由标签
    public static class MoviePromotionFlag implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String text;
        public int bgResId;//背景样式Id

	    /**
	     * Callers in this file pass a drawable id, or -1 with empty text when no badge style
	     * applies.
	     */
	    public MoviePromotionFlag(String text, int bgResId) {
		    if (PatchProxy.isSupport(new Object[] { text, bgResId }, this,
				    changeQuickRedirect, 308835)) {
			    PatchProxy.accessDispatch(new Object[] { text, bgResId }, this,
					    changeQuickRedirect, 308835);
			    return;
		    }
		    this.text = text;
		    this.bgResId = bgResId;
	    }
    }

    /**
     * Maps cardTagType to a badge: 0 gives null, 1 a green one and 2 a red one with cardTag as
     * text (empty when cardTag is empty), and any other value an empty flag with background -1.
     */
    public MoviePromotionFlag getPromotionTagByList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13801575)) {
            return (MoviePromotionFlag) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13801575);
        }
        if (cardTagType == 0) {
            return null;
        } else if (cardTagType == 1) {
            return new MoviePromotionFlag(TextUtils.isEmpty(cardTag) ? "" : cardTag,
                    R.drawable.movie_deal_image_icon_shape_green);

        } else if (cardTagType == 2) {
            return new MoviePromotionFlag(TextUtils.isEmpty(cardTag) ? "" : cardTag,
		            R.drawable.movie_deal_image_icon_shape_red);
        }
        return new MoviePromotionFlag("", -1);
    }

    /**
     * Ignores cardTagType: a non-empty unionPromotionTag wins with a red background, otherwise a
     * non-empty cardTag gets a green one, and null is returned when both are empty.
     */
    public MoviePromotionFlag getPromotionTagByUnionPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14219489)) {
            return (MoviePromotionFlag) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14219489);
        }
        if (TextUtils.isEmpty(unionPromotionTag) && TextUtils.isEmpty(cardTag)) {
            return null;
        } else if (!TextUtils.isEmpty(unionPromotionTag)) {
            return new MoviePromotionFlag(unionPromotionTag,
		            R.drawable.movie_deal_image_icon_shape_red);
        } else if (!TextUtils.isEmpty(cardTag)) {
            return new MoviePromotionFlag(cardTag,
		            R.drawable.movie_deal_image_icon_shape_green);
        } else {
            return new MoviePromotionFlag("", -1);
        }
    }

    public String getPrimaryTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4392923)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4392923);
        }
        // Falls back to title when firstTitle is null or empty.
        if (!TextUtils.isEmpty(this.firstTitle)) {
            return this.firstTitle;
        } else {
            return this.title;
        }
    }

    /**
     * Each flag is an int where only 1 counts as supported, as read by isExpireRefund and
     * isTimeRefund; a missing refundTag reads as unsupported.
     */
    public static class RefundTag implements Serializable {
	    public static ChangeQuickRedirect changeQuickRedirect;

	    public int supportTimeRefund;
	    public int supportExpireRefund;
    }
    public RefundTag refundTag;
}
