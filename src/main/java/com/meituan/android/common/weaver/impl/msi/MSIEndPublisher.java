/*
 * Render-end listener that publishes "ffp_end" in scope "ffp", carrying the page name and end
 * time, to MSI consumers. It is gated by the same featurePointInfo flag as MSIStartPublisher.
 * Unlike the start event, it is published at once on the calling thread.
 */
package com.meituan.android.common.weaver.impl.msi;

import com.google.gson.JsonObject;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPRenderEndListener;
import com.meituan.msi.MsiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MSIEndPublisher implements FFPRenderEndListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFFPRenderEnd(IRenderEndEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 9200835)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 9200835);
            return;
        }
        Logger.getLogger().d("MSIEndPublisher.onFFPRenderEnd ", event);

        // The flag is checked before the null check, so a disabled feature ignores every event.
        if (!RemoteConfig.sConfig.featurePointInfo()) {
            return;
        }

        if (event == null) {
            return;
        }

        JsonObject data = new JsonObject();
        data.addProperty("page_name", event.pageName());
        data.addProperty("end_time", event.endMs());

        // Published with no delay, so a consumer can see ffp_end before the delayed ffp_start.
        MsiUtils.publishEvent("ffp_end", "ffp", data);
    }
}
