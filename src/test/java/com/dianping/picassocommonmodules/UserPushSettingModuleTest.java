/*
 * Builds a plain activity inside a waterfall host and calls getSetting twice with one callback
 * that collects successes. Between the two calls, the app's notifications are turned off through
 * the shadow NotificationManager. The first answer therefore reflects the default enabled state,
 * and the second reflects the disabled one.
 */
package com.dianping.picassocommonmodules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Point;

import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCWaterfallHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The Picasso "userPushSetting" module as a page script calls it on its host: getSetting answers 1 while the
// app's notifications are on and 0 once they are off.
@RunWith(RobolectricTestRunner.class)
public class UserPushSettingModuleTest {

    @Test
    public void answersWhetherTheAppsNotificationsAreOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VCWaterfallHost host = new VCWaterfallHost(activity, "", new Point(1080, 1920), null);
        final List<JSONObject> results = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(JSONObject result) { results.add(result); }
            public void onFailure(JSONObject error) { }
            public void onResult(JSONObject result) { }
            public void onNext(JSONObject result) { }
            public void onError(JSONObject error) { }
            public void onFail(JSONObject error) { }
        };
        UserPushSettingModule module = new UserPushSettingModule();
        // No looper idle follows, so getSetting is expected to answer synchronously through
        // onSuccess.
        module.getSetting(host, null, callback);
        // Only the second call sees this change, so the results hold the two states in call order.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        module.getSetting(host, null, callback);

        // optInt with a default of -1 keeps a missing setting key apart from a real 0.
        assertEquals(1, results.get(0).optInt("setting", -1));
        assertEquals(0, results.get(1).optInt("setting", -1));
        activity.finish();
    }
}
