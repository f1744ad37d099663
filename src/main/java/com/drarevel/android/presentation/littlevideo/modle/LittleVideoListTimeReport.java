/*
 * Tracks one feed row's on-screen time across row attach and detach and page resume, pause, shown
 * and hidden events. A start stamps the elapsed-realtime clock. A stop computes the span, clears
 * the stamp and logs an analytics event with the feed id, list position and duration. Clearing the
 * stamp makes repeated stops report at most once per start. The attached flag keeps page-level
 * starts from timing rows that are no longer in the list.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import android.content.Context;
import android.os.SystemClock;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long one feed of the little video list stays on screen: attaching the row or
 * showing the page starts the clock, and detaching or hiding it reports the time shown.
 */
public class LittleVideoListTimeReport {

    public enum ReportType {
        VIEW_ATTACH,
        VIEW_DETACH,
        FRAGMENT_RESUME,
        FRAGMENT_PAUSE,
        FRAGMENT_SHOWN,
        FRAGMENT_HIDDEN
    }

    /**
     * The feed whose id is reported; it must be non-null when a stop logs.
     */
    public final Feed feed;
    public boolean attached;
    /**
     * Elapsed-realtime start in milliseconds, or 0 when no span is open.
     */
    public long startTime;

    public LittleVideoListTimeReport(Feed feed) {
        this.feed = feed;
    }

    public void report(Context context, ReportType type, int position) {
        switch (type) {
            case VIEW_ATTACH:
                attached = true;
                start();
                break;
            case FRAGMENT_RESUME:
            case FRAGMENT_SHOWN:
                // The page coming back only restarts rows that are still attached.
                if (attached) {
                    start();
                }
                break;
            case VIEW_DETACH:
                attached = false;
                stop(context, position);
                break;
            case FRAGMENT_PAUSE:
            case FRAGMENT_HIDDEN:
                stop(context, position);
                break;
            default:
                break;
        }
    }

    private void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    private void stop(Context context, int position) {
        // With no open span or no context there is nothing to report. For example, a
        // FRAGMENT_PAUSE after VIEW_DETACH finds startTime 0 and returns.
        if (startTime <= 0 || context == null) {
            return;
        }
        // Example: started at 10000 ms and stopped at 13500 ms gives a duration of 3500.
        long duration = SystemClock.elapsedRealtime() - startTime;
        // Cleared before the client lookup, so when the analytics client is missing the span is
        // discarded rather than reported later.
        startTime = 0;
        IAnalyseClient client = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        if (client == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feed.id);
        params.put("index", position);
        params.put("duration", duration);
        client.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                .setEventName("little_video_list_view_time")
                .setParams(params)
                .build());
    }
}
