/*
 * Holds a VIP card entry's title, URL, process text and tag, and derives display text and a card
 * status from them. getCardStatus classifies the entry by searching both process and title for the
 * open-card and renew-card keywords.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MovieShowVipInfo implements Serializable {
	public static final String VIP_CARD_OPEN_CARD = "开卡";
	public static final String VIP_CARD_RENEW_CARD = "续费";
	public static final int TYPE_CARD_PROMOTION = 1;

	public static ChangeQuickRedirect changeQuickRedirect;
	public String title;
	public String url;
	public String process;
	public String tag;
	public int isCardSales; // 是否为会员卡销售渠道投放

	public boolean isCardSalesPromotion() {
		return isCardSales == TYPE_CARD_PROMOTION;
	}

	public String getTitle() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 982944)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 982944);
		}
		if (title == null) {
			return "";
		}
		// A title that already contains a brace is treated as formatted; otherwise it is wrapped,
		// so Gold becomes {Gold}.
		if (this.title.contains("{")) {
			return this.title;
		} else {
			return "{" + this.title + "}";
		}
	}

	public String getProcess() {
		return process == null ? "" : this.process;
	}

	public int getCardStatus() {
		int val = 0;
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5519295)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5519295);
		}
		// Open-card wins over renew: if process holds the open-card keyword and title holds the
		// renew one, the result is 0. Renew alone gives 1 and neither gives -1.
		boolean isNewCard = (!TextUtils.isEmpty(process) && process.contains(VIP_CARD_OPEN_CARD))
				|| (!TextUtils.isEmpty(title) && title.contains(VIP_CARD_OPEN_CARD));
		boolean renewCard = (!TextUtils.isEmpty(process) && process.contains(VIP_CARD_RENEW_CARD))
				|| (!TextUtils.isEmpty(title) && title.contains(VIP_CARD_RENEW_CARD));

		if (isNewCard) {
			val = 0;
		} else if (renewCard) {
			val = 1;
		} else {
			val = -1;
		}
		return val;
	}
}
