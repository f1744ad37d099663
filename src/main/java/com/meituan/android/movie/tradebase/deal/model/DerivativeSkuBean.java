/*
 * Holds one child option of a deal: its three purchase limits, its price strings and the count the
 * user has chosen. getAllowBuyMaxCount reduces the limits to one cap through an Rx chain that uses
 * the two static helpers as its filter and final step. MovieDeal keeps these objects in its
 * childDealInfo map and writes chooseNum from a selection.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DerivativeSkuBean implements Serializable {
	/**
	 * Read by every PatchProxy.isSupport check in this class; when a method id is redirected, the
	 * body is skipped and the dispatched result is returned.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/** 子团单id */
	public long skuId;
	public int index;
	/** 团单可购买个数限制 */
	public int maxNumberPerUser;
	/** 单笔订单可购买个数限制 */
	public int maxNumberPerOrder;
	/** 每个手机号可购买个数限制 */
	public int maxNumberPerMobile;
	/** 子团单名称 */
	public String skuName;
	/** 销售单价 */
	public String skuValue;
	/** 促销价 */
	public String skuPromotionPrice;
	/** 促销标签 */
	public String skuPromotionTag;
	/** 当前选中个数*/
	public int chooseNum;
	
	/** 取三个限购数中大于0的最小值，都不大于0时为0 */
	public int getAllowBuyMaxCount() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6315454)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6315454);
		}
		// Example: user 5, order 0, mobile 3 keeps 5 and 3, sorts them to [3, 5] and yields 3.
		// toSortedList emits one list even when all three are filtered out, so first() always gets
		// a value, and Observable.just makes the chain run synchronously on the caller's thread.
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
	public boolean showSkuValue() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1448018)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1448018);
		}
    	    if (!TextUtils.isEmpty(skuPromotionPrice) && !TextUtils.isEmpty(skuValue)) {
            try {
                // True only when both strings parse and the promotion price is strictly lower:
                // "19.9" against "29" gives true, equal values give false, and a non-numeric
                // string reaches the catch and gives false.
                if (Double.parseDouble(skuPromotionPrice) < Double.parseDouble(skuValue)) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
	static Boolean isPositiveCount(Integer integer) {
		if (PatchProxy.isSupport(new Object[] { integer }, null, changeQuickRedirect,
				16079010)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] { integer }, null, changeQuickRedirect,
					16079010);
		}
		return integer <= 0 ? false : true;
	}

	static Integer firstOrZero(List<Integer> counts) {
		if (PatchProxy.isSupport(new Object[] { counts }, null, changeQuickRedirect,
				4957130)) {
			return (Integer) PatchProxy.accessDispatch(new Object[] { counts }, null, changeQuickRedirect,
					4957130);
		}
		// The list arrives sorted ascending, so index 0 is the smallest positive limit, and no
		// positive limit gives 0.
		return !ListUtils.isListEmpty(counts) ? counts.get(0) : 0;
	}
}
