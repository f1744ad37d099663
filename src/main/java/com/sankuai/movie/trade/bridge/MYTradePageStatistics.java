/*
 * Records page view and page disappear events for an Activity in the movie statistics channel.
 * onPv and onPd follow the same steps. Each derives a page key from the Activity and turns off the
 * automatic event of its kind for that key. It then filters the parameter map through
 * StatisticsKeyFilter and writes the event with the given name. Nothing is written when the movie
 * channel does not exist.
 */
package com.sankuai.movie.trade.bridge;

import android.app.Activity;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;
import com.meituan.android.movie.tradebase.statistics.StatisticsKeyFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MYTradePageStatistics extends PageStatistics {
    /**
     * Name of the statistics channel that both methods write to.
     */
    public static final String CHANNEL = "movie";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.movie.tradebase.statistics.PageStatistics
    public void onPv(Activity activity, String str, Map<String, Object> map) {
        Object[] objArr = {activity, str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4289873)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4289873);
            return;
        }
        String generatePageInfoKey = AppUtil.generatePageInfoKey(activity);
        // The automatic page view is switched off for this key before the manual write, so this
        // call supplies the page view for the page.
        Statistics.disableAutoPV(generatePageInfoKey);
        Map<String, Object> filterParams = StatisticsKeyFilter.getInstance().filterParams(map);
        // If the channel is missing, the event is dropped, but the automatic page view stays
        // disabled for the key.
        if (Statistics.getChannel("movie") != null) {
            Statistics.getChannel("movie").writePageView(generatePageInfoKey, str, filterParams);
        }
    }

    @Override // com.meituan.android.movie.tradebase.statistics.PageStatistics
    public void onPd(Activity activity, String str, Map<String, Object> map) {
        Object[] objArr = {activity, str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7869894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7869894);
            return;
        }
        String generatePageInfoKey = AppUtil.generatePageInfoKey(activity);
        // Same sequence as onPv, but it disables the automatic disappear event and writes a page
        // disappear.
        Statistics.disableAutoPD(generatePageInfoKey);
        Map<String, Object> filterParams = StatisticsKeyFilter.getInstance().filterParams(map);
        if (Statistics.getChannel("movie") != null) {
            Statistics.getChannel("movie").writePageDisappear(generatePageInfoKey, str, filterParams);
        }
    }
}
