/*
 * Opens the scan activity and types a packager host into it. With type 1 the host is saved to
 * default preferences without its trailing slash, returned as the result's url extra, and the
 * activity finishes. With no type the activity starts an ACTION_VIEW reload of the typed page
 * link, carrying the host, and finishes. tearDown removes both preference keys the screen writes.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.meituan.android.mrn.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MRNDevScanActivityTest {

    /**
     * Each test gets a new instance, so recording starts fresh before that test builds its
     * activity.
     */
    private final StartedActivities starts = StartedActivities.record();

    @After
    public void tearDown() {
        Context context = RuntimeEnvironment.getApplication();
        // debug_http_host and mrn_server_component live in default shared preferences, which
        // persist across tests, so both are removed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("debug_http_host").remove("mrn_server_component").apply();
    }

    @Test
    public void aHostTypedForAnotherScreenIsSavedWithoutItsSlashesAndHandedBack() {
        // As a screen that wants a host back opens it (type 1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevScanActivity.class).putExtra("type", 1);
        MRNDevScanActivity activity = Robolectric.buildActivity(MRNDevScanActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.mrn_host_edit)).setText("localhost:8081/");
        activity.findViewById(R.id.mrn_host_btn).performClick();

        assertEquals("localhost:8081", PreferenceManager.getDefaultSharedPreferences(activity).getString("debug_http_host", null));
        ShadowActivity shadow = shadowOf(activity);
        // The result code and intent are what the screen that opened this one receives in
        // onActivityResult.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("localhost:8081", shadow.getResultIntent().getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHostTypedOnItsOwnReloadsThePageOfTheTypedLinkFromIt() {
        // Without the type extra, the host is used to reload a page rather than handed back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevScanActivity.class);
        MRNDevScanActivity activity = Robolectric.buildActivity(MRNDevScanActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.mrn_dev_url)).setText("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=detail&mrn_component=MovieDetail");
        ((EditText) activity.findViewById(R.id.mrn_host_edit)).setText("localhost:8081");
        activity.findViewById(R.id.mrn_host_btn).performClick();

        Intent reload = starts.next(activity);
        assertEquals(Intent.ACTION_VIEW, reload.getAction());
        assertEquals("imeituan://www.meituan.com/mrn/reload?mrn_biz=movie&mrn_entry=detail&mrn_component=MovieDetail",
                reload.getData().toString());
        // The host travels as the url extra, the same key the type 1 result uses.
        assertEquals("localhost:8081", reload.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }
}
