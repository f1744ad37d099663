/*
 * Handles a deep link that carries a screenshot task id. It only runs when
 * MovieUtils.isUnPublishedVersion() is true. It records the task id, clears popup, full-screen ad
 * and jump-ad state, and can switch the current city from the "ci" parameter.
 */
package com.sankuai.movie.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.welcome.FullScreenAdManager;
import com.sankuai.movie.welcome.cachekey.JumpAdHelper;

public final class ScreenShotDeepLinkHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleScreenShotLink(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15295976)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15295976);
        } else if (!MovieUtils.isUnPublishedVersion() || intent == null || intent.getData() == null) {
        } else {
            Uri data = intent.getData();
            // Without a non-empty task id, the method returns before any state is reset and before
            // the city is read.
            String queryParameter = data.getQueryParameter("screenShotTaskId");
            if (TextUtils.isEmpty(queryParameter)) {
                return;
            }
            // The id goes into a static field on DeviceInfo2 before the resets run.
            DeviceInfo2.screenShotTaskId = queryParameter;
            PopupManager.getInstance().clearNotifyState(context);
            FullScreenAdManager.clearShowRecords();
            JumpAdHelper.resetJumpAd();
            String queryParameter2 = data.getQueryParameter("ci");
            // "ci" is optional. A value that is not a number, such as ci=abc, is ignored, and the
            // city stays as it is.
            if (queryParameter2 != null && !TextUtils.isEmpty(queryParameter2)) {
                try {
                    long parseLong = Long.parseLong(queryParameter2);
                    CityRepository cityRepository = CityRepository.getInstance(context);
                    // The city is switched only when it differs from the current one. Example:
                    // current id 1 with ci=10 clears the overseas flag and then selects city 10,
                    // while ci=1 changes nothing.
                    if (cityRepository.getCurrentCity().getId() != parseLong) {
                        cityRepository.setOverseas(false);
                        cityRepository.selectCityById(parseLong);
                    }
                } catch (NumberFormatException unused) {
                }
            }
        }
    }
}
