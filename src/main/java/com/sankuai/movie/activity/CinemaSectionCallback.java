/*
 * Request callback for the section screen's cinema load. It stores on the activity the list picked
 * by the screen's cache key. It then either writes an empty or error message to the screen's
 * message text, or hides that text and has the screen draw its sections.
 */
package com.sankuai.movie.activity;

import android.util.Pair;
import android.view.View;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import java.util.List;
import java.util.Map;

/**
 * Shows the loaded cinemas by area and district, or tells that there are none or that the load failed.
 */
final class CinemaSectionCallback implements RequestCallback<Map<String, List<Pair<Cinema, List<Show>>>>> {
    private final SectionSelectActivity activity;

    CinemaSectionCallback(SectionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void done(Map<String, List<Pair<Cinema, List<Show>>>> result) {
        // Stored before the check, so the activity's field reflects this answer even when it is
        // null or empty.
        activity.cinemas = result.get(SectionSelectActivity.getCacheKey(activity));
        if (activity.cinemas == null || activity.cinemas.isEmpty()) {
            activity.noInfoText.setText(activity.getString(R.string.show_cinema_empty));
            return;
        }
        activity.noInfoText.setVisibility(View.GONE);
        SectionSelectActivity.showSections(activity);
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.noInfoText.setText(activity.getString(R.string.network_error_msg));
    }
}
