/*
 * Routes monitoring events either to page-specific rate reporters or to Sniffer. The route is
 * chosen by comparing the event category with the simple class names of known screens and views. A
 * "startTime" extra turns a reporter event into a start-time mark. An event without it is reported
 * as a success or failure, with any "errMsg" extra wrapped in a Throwable. Any unmatched category
 * goes to Sniffer, with extras serialized as JSON on the failure path. init must set up
 * SnifferProxy for those Sniffer calls.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.presentation.littlevideo.page.LittleVideoActivity;
import com.drarevel.android.presentation.comment.CommentEditFragment;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.trailer.MYTrailerActivity;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferProxy;
import com.meituan.android.movie.tradebase.activity.MovieCinemaListActivity;
import com.meituan.android.movie.tradebase.home.view.HotShowBlock;
import com.meituan.android.movie.tradebase.home.view.ShowTicketRemindView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.metrics.BroadcastingRate;
import com.sankuai.movie.metrics.CinemaMoviePageRate;
import com.sankuai.movie.metrics.CinemaPageReporter;
import com.sankuai.movie.metrics.CommentPageRate;
import com.sankuai.movie.metrics.HomeHotShowRate;
import com.sankuai.movie.metrics.PlayerReporter;
import com.sankuai.movie.metrics.SmallVideoDetailRate;
import com.sankuai.movie.trade.MoviePoiCinemaActivity;

public class IMonitorImpl implements IMonitor {

    /**
     * Extras key whose value must parse as a long; it marks the start of a timed page.
     */
    public static final String EXTRA_START_TIME = "startTime";
    public static final String EXTRA_ERR_MSG = "errMsg";
    /**
     * Only this exact label counts as success; any other label, including null, is a failure.
     */
    public static final String MONITOR_LABEL_SUCCESS = "success";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15114221)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15114221);
        } else {
            SnifferProxy.init(context);
        }
    }

    @Override
    public void monitor(MonitorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 14559029)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 14559029);
            return;
        }
        if (event == null) {
            return;
        }
        String category = event.category;
        if (category == null) {
            return;
        }
        String label = event.label;
        boolean isSuccess = TextUtils.equals(MONITOR_LABEL_SUCCESS,label);
        // -1 is the sentinel for "no start time", and it selects the reporting branch below.
        long startTIme = -1;
        try {
            if (event.extras != null && event.extras.containsKey(EXTRA_START_TIME)) {
                // Extra values are read as strings and parsed with Long.parseLong.
                startTIme = Long.parseLong(event.extras.get(EXTRA_START_TIME));
            }
        } catch (Exception e) {
            // A value that will not parse leaves startTIme at -1, so the event is reported rather
            // than used as a start mark.
            e.printStackTrace();
        }
        // A Throwable is built whenever extras exist, even without an errMsg entry, in which case
        // its message is null; only null extras pass null.
        Throwable throwable = event.extras == null ? null : new Throwable(event.extras.get(EXTRA_ERR_MSG));
        // Categories are matched against simple class names, so renaming one of these classes
        // changes which branch its events take.
        if (category.equals(MYTrailerActivity.class.getSimpleName())) {
            PlayerReporter.INSTANCE.reportWithError(isSuccess,throwable);
        }else if (category.equals(CommentEditFragment.class.getSimpleName())) {
            CommentPageRate.INSTANCE.reportWithError(isSuccess,throwable);
        }else if (category.equals(MovieCinemaListActivity.class.getSimpleName())) {
            // For the three timed pages, an event with {startTime="1000"} only calls
            // setStartTime(1000); a later event without startTime calls both reportWithError and
            // reportError.
            if(startTIme== -1){
                CinemaPageReporter.INSTANCE.reportWithError(isSuccess,throwable);
                CinemaPageReporter.INSTANCE.reportError(throwable);
            }else {
                CinemaPageReporter.INSTANCE.setStartTime(startTIme);
            }
        }else if (category.equals(MoviePoiCinemaActivity.class.getSimpleName())) {
            if(startTIme== -1){
                CinemaMoviePageRate.INSTANCE.reportWithError(isSuccess,throwable);
                CinemaMoviePageRate.INSTANCE.reportError(throwable);
            }else {
                CinemaMoviePageRate.INSTANCE.setStartTime(startTIme);
            }
        }else if (category.equals(LittleVideoActivity.class.getSimpleName())) {
            if(startTIme== -1){
                SmallVideoDetailRate.INSTANCE.reportWithError(isSuccess,throwable);
                SmallVideoDetailRate.INSTANCE.reportError(throwable);
            }else {
                SmallVideoDetailRate.INSTANCE.setStartTime(startTIme);
            }
        }else if (category.equals(ShowTicketRemindView.class.getSimpleName())) {
            BroadcastingRate.INSTANCE.reportWithError(isSuccess,throwable);
        }else if (category.equals(HotShowBlock.class.getSimpleName())) {
            HomeHotShowRate.INSTANCE.reportWithError(isSuccess,throwable);
        }else {
            // Unmatched categories go to Sniffer: success as normal, a failure with extras as
            // smell with the extras as JSON, and any other failure as smell without details.
            if (MONITOR_LABEL_SUCCESS.equals(label)) {
                Sniffer.normal(event.eventName, category, label);
            } else if (event.extras != null) {
                Gson gson = new Gson();
                Sniffer.smell(event.eventName, category, label, "", gson.toJson(event.extras));
            } else {
                Sniffer.smell(event.eventName, category, label);
            }
        }
    }
}
