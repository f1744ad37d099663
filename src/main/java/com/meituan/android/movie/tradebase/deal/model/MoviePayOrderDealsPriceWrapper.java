/*
 * Wraps the per-deal price response for a pay order: besides the server payload it holds a deal id
 * set on the device, and it resolves one deal's promotion info from the data's promotionInfoMap.
 */
package com.meituan.android.movie.tradebase.deal.model;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MoviePayOrderDealsPriceWrapper extends MovieMmcsResponse<MoviePayOrderDealsPrice> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The deal whose count change asked for this price; set on the device, not by the server.
     */
    public long localChangedDealId;

    /**
     * Returns this wrapper, so the id can be set in the same expression that produces the
     * response.
     */
    public MoviePayOrderDealsPriceWrapper setLocalChangedDealId(long dealId) {
        this.localChangedDealId = dealId;
        return this;
    }

    /**
     * Looks the deal up by its string id in getData().promotionInfoMap. It yields null when the
     * map is absent or has no entry for that id, and it expects getData() to be non-null.
     */
    public MovieDealPricePromotionInfo getPromotionInfoByDealId(String dealId) {
        // When PatchProxy reports a replacement for this method, the result comes from
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, false, 6332, new Class[]{String.class}, MovieDealPricePromotionInfo.class)) {
            return (MovieDealPricePromotionInfo) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, false, 6332, new Class[]{String.class}, MovieDealPricePromotionInfo.class);
        }
        if (getData().promotionInfoMap != null) {
            return getData().promotionInfoMap.get(dealId);
        }
        return null;
    }
}
