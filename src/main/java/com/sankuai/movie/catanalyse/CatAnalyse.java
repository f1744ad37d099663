package com.sankuai.movie.catanalyse;

import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Load-time trackers of screens: a load is timed from its start to its finish and reported to the
 * monitor service.
 */
public final class CatAnalyse {
    /** The integrated search result page. */
    public static final Tracker tracker = new Tracker("search_integrated_load");
    /** The cinema list page. */
    public static final Tracker timer = new Tracker("cinema_list_load");

    private CatAnalyse() {
    }

    public static final class Tracker {
        public final String name;
        public long startTime;
        public long endTime;
        public String error;

        Tracker(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void onError(String message) {
            this.error = message;
        }

        public void finish() {
            this.endTime = System.currentTimeMillis();
        }

        /**
         * Reports a started and finished load once, then clears it.
         */
        public void report() {
            if (startTime <= 0 || endTime < startTime) {
                return;
            }
            Map<String, String> extras = new HashMap<>();
            extras.put("duration", String.valueOf(endTime - startTime));
            if (error != null) {
                extras.put("error", error);
            }
            IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
            event.category = "speed";
            event.eventName = name;
            event.extras = extras;
            IMonitor monitor = ServiceLoaderFacade.load(MovieApplication.getInstance(), IMonitor.class);
            if (monitor != null) {
                monitor.monitor(event);
            }
            startTime = 0;
            endTime = 0;
            error = null;
        }
    }
}
