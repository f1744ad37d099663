/*
 * Holds one showing's data as read from JSON, with several fields under short keys, and derives
 * display and purchase decisions from it. The instance checks allowsSelection, isPurchaseAvailable
 * and isPurchaseSupported pass enterShowSeat or ticketStatus to static versions that also work on
 * raw ints. Label getters read only the first labelResource entry and fall back to an empty
 * string, -1 or false. isHigh combines hasTag and hasThree, and hasTag in turn consults
 * hasLabelResource.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PList implements Serializable {
	/**
	 * Source-only marker for int values meant to be TICKET_STATUS constants; it has no members and
	 * does no checking.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface TicketStatus {
	}

	/**
	 * Source-only marker for int values meant to be TYPE_ALLOW_ENTER_SHOW_SEAT or
	 * TYPE_DISALLOW_ENTER_SHOW_SEAT.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface EnterShowSeat {
	}

	/**
	 * Status codes for ticketStatus; only STOPPED and PAUSED block purchase, and only UNSUPPORTED
	 * marks purchase as unsupported, per the static checks below.
	 */
	public static final int TICKET_STATUS_NORMAL = 0;
	public static final int TICKET_STATUS_FULL = 1;
	public static final int TICKET_STATUS_STOPPED = 2;
	public static final int TICKET_STATUS_PAUSED = 3;
	public static final int TICKET_STATUS_UNSUPPORTED = 4;
	public static final int TICKET_STATUS_PREFERENTIAL = 5;
	public static final int TICKET_STATUS_REDUCE = 7;

	/**
	 * Values for enterShowSeat; allowsSelection accepts only the allow value, so any other number
	 * behaves like disallow.
	 */
	public static final int TYPE_ALLOW_ENTER_SHOW_SEAT = 1;
	public static final int TYPE_DISALLOW_ENTER_SHOW_SEAT = 0;
	/**
	 * Static hook that PatchProxy checks at the start of most methods; a registered patch returns
	 * its own result in place of the body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@SerializedName("dt")
	public String date;
	@SerializedName("th")
	public String hallName;
	@SerializedName("tm")
	public String time;

	public String zeroFlag;
	public String preShowTag;
	public String showTag;
	public String seqNo;
	public String sellPr;
	public String vipPrice;
	public String vipPriceSuffix;
	public String vipPriceName;
	@SerializedName("tp")
	public String type;
	public String discountSellPrice;
	public String forbiddenTip;
	public int ticketStatus;
	public String ticketStatusContent;
	public String sellPrSuffix;
	public int reservedMin;
	public int enterShowSeat;
	public boolean theatreSaleTimeTag;
	public String saleDate;
	public String saleTimeText;
	public String preTag;
	public String vipDisPrice;
	@SerializedName("lang")
	public String language;
	public boolean languageHighLight;
	public boolean dimHighLight;
	public boolean hallTypeHighLight;
	public String extraDesc;
	public String extraDescNew;
	public String vipPriceNameNew;
	public String packShowTag;
	public PriceContentDetail priceContentDetail;
	public String sellPriceContent;
	public List<XuanFaLabelVO> labelResource;

	/**
	 * Returns an empty string when priceContentDetail is absent; when it is present, its
	 * reduceMoneyContent is returned as is and may be null.
	 */
	public String getReduceMoneyContent() {
		if (this.priceContentDetail != null) {
			return this.priceContentDetail.reduceMoneyContent;
		}
		return "";
	}


	public boolean allowsSelection() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14449848)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14449848);
		}
		return allowsSelection(enterShowSeat);
	}

	public boolean isPurchaseAvailable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2662903)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2662903);
		}
		return isPurchaseAvailable(ticketStatus);
	}

	public boolean isPurchaseSupported() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9724981)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9724981);
		}
		return isPurchaseSupported(ticketStatus);
	}

	public boolean hasExtraDesc() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2751699)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2751699);
		}
		return !TextUtils.isEmpty(extraDesc);
	}

	public boolean hasVipPrice() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2171022)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2171022);
		}
		// Both the discounted price and its new label name must be non-empty; either one alone
		// gives false.
		return !TextUtils.isEmpty(vipDisPrice) && !TextUtils.isEmpty(vipPriceNameNew);
	}

	public boolean hasTag() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13603844)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13603844);
		}
		// Any one source is enough: a non-empty zeroFlag, preShowTag or showTag, or an image URL
		// on the first label.
		return !TextUtils.isEmpty(zeroFlag) || !TextUtils.isEmpty(preShowTag) || !TextUtils.isEmpty(showTag) || hasLabelResource();
	}

	public boolean hasLabelResource() {//标签图片是否存在
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16437753)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16437753);
		}
		// Requires a non-empty URL on the first entry's picImg. Later entries are not checked, so
		// an image only on the second entry gives false.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null && labelResource.get(0).picImg != null && !TextUtils.isEmpty(labelResource.get(0).picImg.url)) {
			return true;
		} else {
			return false;
		}
	}

	public String getLabelPicImgUrl() {//拿到配置标签显示的url
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11840894)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11840894);
		}
		// Unlike hasLabelResource, this does not check the URL itself, so it may return null or
		// empty when picImg exists but has no URL.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null && labelResource.get(0).picImg != null) {
			return labelResource.get(0).picImg.url;
		} else {
			return "";
		}
	}

	public int getLabelConfigType() {//获取类型
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15572420)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15572420);
		}
		// -1 is returned when the list is null or empty, or when its first element is null.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null) {
			return labelResource.get(0).configType;
		} else {
			return -1;
		}
	}

	public String getLabelJumpUrl() {//点击跳转url
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12319976)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12319976);
		}
		// Returns the first entry's jumpUrl as is, possibly null; the empty string covers only a
		// missing list or entry.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null) {
			return labelResource.get(0).jumpUrl;
		} else {
			return "";
		}
	}

	public String getLabelBubblesContent() {//气泡文案
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2389364)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2389364);
		}
		// Empty bubble text on the first entry also yields the empty string, so this body never
		// returns null.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null && !TextUtils.isEmpty(labelResource.get(0).bubblesContent)) {
			return labelResource.get(0).bubblesContent;
		} else {
			return "";
		}
	}

	public boolean isShowBubbles() {//是否显示气泡
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11006867)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11006867);
		}
		// False unless the first entry exists and its showBubbles flag is set.
		if (this.labelResource != null && this.labelResource.size() > 0 && labelResource.get(0) != null && labelResource.get(0).showBubbles) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasThree() {//三项文案是否都存在
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8940186)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8940186);
		}
		// Counts the non-empty texts among the VIP name, the new extra description and the sell
		// price; a size above 2 means all three are present. Example: VIP name and sell price set
		// but extraDescNew empty gives 2, so false.
		List<String> list = new ArrayList();
		if (!TextUtils.isEmpty(vipPriceNameNew)) {
			list.add(vipPriceNameNew);//会员价
		}
		if (!TextUtils.isEmpty(extraDescNew)) {
			list.add(extraDescNew);
		}
		if (!TextUtils.isEmpty(sellPr)) {
			list.add(sellPr);//原价
		}
		return list.size() > 2;
	}

	public boolean isHigh() {//作高度
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4813127)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4813127);
		}
		// True when the showing has any tag or all three price texts; either one is enough.
		return hasTag() || hasThree();
	}

	public String getSellPr() {
		return sellPr;
	}

	public String getVipPrice() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1876871)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1876871);
		}
		// The suffix is appended only when it is non-empty: vipDisPrice 35 with suffix x gives
		// 35x, and with an empty suffix just 35.
		return vipDisPrice + (TextUtils.isEmpty(vipPriceSuffix) ? "" : vipPriceSuffix);
	}

	public String getVipPriceSuffix() {
		return vipPriceSuffix;
	}

	/**
	 * Static form usable on raw values: true only for TYPE_ALLOW_ENTER_SHOW_SEAT, so 0 or any
	 * unknown number gives false.
	 */
	public static boolean allowsSelection(@EnterShowSeat int enterShowSeat) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(enterShowSeat)}, null, changeQuickRedirect, 14000667)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(enterShowSeat)}, null, changeQuickRedirect, 14000667);
		}
		return enterShowSeat == TYPE_ALLOW_ENTER_SHOW_SEAT;
	}

	public static boolean isPurchaseAvailable(@TicketStatus int ticketStatus) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(ticketStatus)}, null, changeQuickRedirect, 8406872)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(ticketStatus)}, null, changeQuickRedirect, 8406872);
		}
		// Only paused and stopped block purchase; full (1), preferential (5) or an unlisted value
		// such as 6 still return true.
		return ticketStatus != TICKET_STATUS_PAUSED && ticketStatus != TICKET_STATUS_STOPPED;
	}

	public static boolean isPurchaseSupported(@TicketStatus int ticketStatus) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(ticketStatus)}, null, changeQuickRedirect, 16464163)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(ticketStatus)}, null, changeQuickRedirect, 16464163);
		}
		// Only the unsupported status (4) returns false, so a paused showing counts as supported
		// even though isPurchaseAvailable rejects it.
		return ticketStatus != TICKET_STATUS_UNSUPPORTED;
	}

	/**
	 * Price breakdown for the showing; of its fields, this class reads only reduceMoneyContent, in
	 * getReduceMoneyContent.
	 */
	public static class PriceContentDetail implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String baseSellPriceContent;
		public String baseSellPrice;
		public List<DiscountDetailsBean> discountDetails;
		public String reduceMoneyContent;
	}

	/**
	 * One discount line in PriceContentDetail.discountDetails, holding its type text and its money
	 * text.
	 */
	public static class DiscountDetailsBean implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String discountTypeContent;
		public String discountMoneyContent;
	}
}
