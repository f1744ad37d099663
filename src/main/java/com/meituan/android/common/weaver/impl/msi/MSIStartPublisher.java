/*
 * Start listener that publishes "ffp_start" in scope "ffp", carrying the page name and start time,
 * after a delay read from RemoteConfig. The delay runs on a single-thread scheduled executor
 * shared by every instance. Each accepted start is also handed straight to FFPStartDelayPublisher,
 * which keeps it for pages configured for on-request delivery.
 */
package com.meituan.android.common.weaver.impl.msi;

import com.google.gson.JsonObject;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartListener;
import com.meituan.msi.MsiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MSIStartPublisher implements FFPStartListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances. It is created on the first onStart that passes both the
     * flag check and the null check.
     */
    public static ScheduledExecutorService publishService;

    @Override
    public void onStart(final FFPStartEvent startEvent) {
        if (PatchProxy.isSupport(new Object[]{startEvent}, this, changeQuickRedirect, 763371)) {
            PatchProxy.accessDispatch(new Object[]{startEvent}, this, changeQuickRedirect, 763371);
            return;
        }
        Logger.getLogger().d("MSIStartPublisher.onStart ", startEvent);

        if (!RemoteConfig.sConfig.featurePointInfo()) {
            return;
        }

        if (startEvent == null) {
            return;
        }

        if (publishService == null) {
            publishService = Jarvis.newSingleThreadScheduledExecutor("msi-publisher");
        }

        // The payload is built when the task runs, from the captured event, after
        // getMsiPublishDelay milliseconds.
        publishService.schedule(new Runnable() {
            @Override
            public void run() {
                JsonObject data = new JsonObject();
                data.addProperty("page_name", startEvent.pageName);
                data.addProperty("start_time", startEvent.startTime);

                MsiUtils.publishEvent("ffp_start", "ffp", data);
            }
        }, RemoteConfig.sConfig.getMsiPublishDelay(), TimeUnit.MILLISECONDS);

        // Runs immediately, without waiting for the scheduled publish; FFPStartDelayPublisher
        // itself decides whether to keep the event.
        FFPStartDelayPublisher.getInstance().delayPublish(startEvent);
    }
}
