/*
 * Bundles what the popup video ad dialog needs: the ad, its local video file, and a display time
 * that the dialog passes on to the ad click handler.
 */
package com.drarevel.android.adx.popupads;

import com.drarevel.android.adx.bean.PopupAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class PopupAdData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long displayTime;

    public File videoFile;

    public PopupAd popupAd;

    /**
     * Stores the values as given, without null checks; when a hot-fix patch is installed,
     * PatchProxy runs it instead.
     */
    public PopupAdData(long displayTime, File videoFile, PopupAd popupAd) {
        if (PatchProxy.isSupport(new Object[]{displayTime, videoFile, popupAd}, this, changeQuickRedirect, 6109084)) {
            PatchProxy.accessDispatch(new Object[]{displayTime, videoFile, popupAd}, this, changeQuickRedirect, 6109084);
            return;
        }
        this.displayTime = displayTime;
        this.videoFile = videoFile;
        this.popupAd = popupAd;
    }
}
