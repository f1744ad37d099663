/*
 * Click handler for the member card dialog's go button. It logs a stat event carrying the dialog's
 * event values as JSON text, then opens the gift's link through MovieIntents when the fragment
 * still has an activity.
 */
package com.sankuai.movie.order;

import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.google.gson.JsonObject;
import com.meituan.movie.model.dao.SeatOrderEmember$FixSuccess;

/**
 * "Go" on the member card dialog: logs the click with the dialog's event values and opens the
 * gift's link.
 */
final class EmemberGoClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final SeatOrderEmember$FixSuccess fixSuccess;
    final JsonObject eventMap;

    EmemberGoClickListener(SeatOrderDetailFragment fragment, SeatOrderEmember$FixSuccess fixSuccess, JsonObject eventMap) {
        this.fragment = fragment;
        this.fixSuccess = fixSuccess;
        this.eventMap = eventMap;
    }

    @Override
    public void onClick(View view) {
        // The event is logged even when the fragment has been detached; only opening the link
        // depends on an activity.
        com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "电影票详情页", "点击会员卡弹窗", eventMap.toString());
        if (fragment.getActivity() != null) {
            MovieIntents.openUri(fragment.getActivity(), fixSuccess.getLink());
        }
    }
}
