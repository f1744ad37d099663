/*
 * Reacts to app lifecycle events to keep login, video, test-group and clipboard helpers in step
 * with foreground and background changes, and to time how long the app stays paused. On pause the
 * time is kept in lastPauseTime and also saved to preferences. On the next resume
 * reportResumeDuration reads the saved time back and logs the elapsed seconds as an analytics
 * event. onStateChanged then compares the same pause time against a threshold to decide whether
 * the concert tab reloads. ON_START and ON_STOP start or cancel the matching loads.
 */
package com.sankuai.movie.welcome;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.utils.PassportLifeCycleCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.drama.ClipboardShareChecker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ApplicationLifeCycle implements LifecycleEventObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until the first ON_PAUSE, so the first resume always passes the reload check: now
     * minus 0 is far above any threshold.
     */
    public long lastPauseTime;
    /**
     * Chooses the event type: the first report of this instance is sent as type 0 and later ones
     * as type 1.
     */
    public boolean launchReported;
    /**
     * Preferences outlive this object, so getStartTime can return a pause time written by an
     * earlier instance.
     */
    public SharedPreferences prefs;

    public ApplicationLifeCycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13484867)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13484867);
            return;
        }
        this.lastPauseTime = 0L;
        this.launchReported = false;
        this.prefs = PrefsHelper.getPreferences("application_start");
        // One map reused for every event; sendDurationEvent clears it before filling it.
        this.params = new HashMap();
    }

    private void reportResumeDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4793922)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4793922);
            return;
        }
        long startTime = getStartTime();
        // 0 means no pause time was ever saved, so type 0 is sent with zero duration and the first
        // report counts as done.
        if (startTime == 0) {
            this.launchReported = true;
            sendDurationEvent(0, 0L);
            return;
        }
        // Example: saved pause at 1,000 ms and resume at 6,000 ms gives 5,000 ms, logged as 5.0
        // seconds.
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (this.launchReported) {
            sendDurationEvent(1, currentTimeMillis);
            return;
        }
        this.launchReported = true;
        sendDurationEvent(0, currentTimeMillis);
    }

    private void saveStartTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 9309590)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 9309590);
        } else {
            // apply updates the in-memory preference at once and writes it to disk in the
            // background.
            this.prefs.edit().putLong("application_start_time", j).apply();
        }
    }

    private void sendDurationEvent(int i, long j) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Long(j)}, this, changeQuickRedirect, 8672524)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Long(j)}, this, changeQuickRedirect, 8672524);
            return;
        }
        // Clearing first stops keys from an earlier event from leaking into this one.
        this.params.clear();
        this.params.put("type", Integer.valueOf(i));
        // Converts milliseconds to fractional seconds, e.g. 2,500 becomes 2.5.
        this.params.put("duration", Double.valueOf(j / 1000.0d));
        ServiceLoaderFacade.load(MovieApplication.getAppContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_75bo96wf").setPageId("b_movie_ndxnntb6_mv").setParams(this.params).setEventName("view").build());
    }

    public Map<String, Object> params;
    private long getStartTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9709369)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9709369)).longValue();
        }
        return this.prefs.getLong("application_start_time", 0L);
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect, 1692679)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect, 1692679);
            return;
        }
        // Default reload threshold of 3,600,000 ms, one hour, kept when the configured text is
        // missing or not a number.
        long j = 3600000;
        switch (lifecycleEvent) {
            case ON_STOP:
                PassportLifeCycleCallbacks.getInstance().onBackground();
                TabLittleVideoManager.getInstance().cancelLoad();
                return;
            case ON_START:
                PassportLifeCycleCallbacks.getInstance().onForeground();
                TabLittleVideoManager.getInstance().refresh();
                AbTestManager.getInstance().fetchAbTest();
                ClipboardShareChecker.enablePending();
                return;
            case ON_RESUME:
                // ON_START normally arrives before ON_RESUME when the app returns from the
                // background, so enablePending has run before this check.
                ClipboardShareChecker.checkClipboard(MovieApplication.getInstance());
                reportResumeDuration();
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Any failure, such as null or non-numeric text, is caught and leaves the
                    // one-hour default in place.
                    j = Long.parseLong(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getText("movie_keep_concert_tab_change_time"));
                } catch (Exception unused) {
                }
                // Example: paused for 1,800,000 ms against the 3,600,000 ms default, so the
                // concert tab is not reloaded.
                if (currentTimeMillis - this.lastPauseTime >= j) {
                    ConcertTabManager.getInstance().load();
                    return;
                }
                return;
            case ON_PAUSE:
                // The same timestamp feeds the in-memory reload check and the saved start time
                // read on the next resume.
                this.lastPauseTime = System.currentTimeMillis();
                saveStartTime(this.lastPauseTime);
                return;
            default:
                return;
        }
    }
}
