/*
 * Both tests build a plain activity, wrap it in a waterfall host and call openSchemeForResult.
 * Each passes a callback that records only the branch the test expects. The started intent is read
 * from the activity's shadow. The result is then fed back by calling host.onActivityResult
 * directly with the module's REQ_OPENSCHEME_FOR_RESULT request code, as an activity result would
 * come back, and the host routes it to the module's pending callback.
 */
package com.dianping.picassobox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

// The Picasso "vcIntent" module as a page script calls it on its host: openSchemeForResult opens the link in the
// app with the page's info, and the opened page's "ResultData" comes back to the script as JSON; a page closed
// without a result comes back as an error.
@RunWith(RobolectricTestRunner.class)
public class VCIntentModuleTest {

    @Test
    public void anOpenedLinksResultReachesThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VCWaterfallHost host = new VCWaterfallHost(activity, "", new Point(1080, 1920), null);
        final List<JSONObject> results = new ArrayList<>();
        new VCIntentModule().openSchemeForResult(host,
                new JSONObject().put("scheme", "meituanmovie://www.meituan.com/movie?id=1").put("info", "{\"a\":1}"),
                new ResultCallback() {
                    public void onSuccess(JSONObject result) { results.add(result); }
                    public void onFailure(JSONObject error) { }
                    public void onResult(JSONObject result) { }
                    public void onNext(JSONObject result) { }
                    public void onError(JSONObject error) { }
                    public void onFail(JSONObject error) { }
                });

        // The link has to be started for a result, not with a plain start; otherwise
        // getNextStartedActivityForResult has nothing to return.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("meituanmovie://www.meituan.com/movie?id=1", started.getDataString());
        // The intent's package is set to the host app's own, which limits resolution to that app's
        // activities.
        assertEquals(activity.getPackageName(), started.getPackage());
        // The info value is passed on as the raw string under the IntentData extra, not parsed.
        assertEquals("{\"a\":1}", started.getStringExtra("IntentData"));

        // The request code must match the module's constant. With RESULT_OK, the ResultData string
        // is parsed into the JSONObject handed to onSuccess, so the "seat" field reads back as
        // "3-4".
        host.onActivityResult(VCIntentModule.REQ_OPENSCHEME_FOR_RESULT, Activity.RESULT_OK,
                new Intent().putExtra("ResultData", "{\"seat\":\"3-4\"}"));
        assertEquals(1, results.size());
        assertEquals("3-4", results.get(0).getString("seat"));
        activity.finish();
    }

    @Test
    public void anOpenedLinkClosedWithoutAResultIsReportedToThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VCWaterfallHost host = new VCWaterfallHost(activity, "", new Point(1080, 1920), null);
        final List<JSONObject> errors = new ArrayList<>();
        new VCIntentModule().openSchemeForResult(host,
                new JSONObject().put("scheme", "meituanmovie://www.meituan.com/movie?id=1"),
                new ResultCallback() {
                    public void onSuccess(JSONObject result) { }
                    public void onFailure(JSONObject error) { }
                    public void onResult(JSONObject result) { }
                    public void onNext(JSONObject result) { }
                    public void onError(JSONObject error) { errors.add(error); }
                    public void onFail(JSONObject error) { }
                });

        // RESULT_CANCELED with a null intent leaves no ResultData to parse, so the callback's
        // onError is expected exactly once.
        host.onActivityResult(VCIntentModule.REQ_OPENSCHEME_FOR_RESULT, Activity.RESULT_CANCELED, null);
        assertEquals(1, errors.size());
        activity.finish();
    }
}
