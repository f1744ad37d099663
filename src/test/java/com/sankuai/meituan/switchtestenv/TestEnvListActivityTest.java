/*
 * Maps the switch service's host to a local ApiServer and drives the environment list, the URL
 * list and the editor result through a single test. Lists load off the main thread, so each check
 * waits by idling the main looper until data arrives, for up to 30 s. The chosen environment goes
 * to TestEnvConfig, and edited URLs go to TestEnvStorage. Every mapping, store and preference is
 * cleared in finally, so later tests start clean.
 */
package com.sankuai.meituan.switchtestenv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The one-click test environment switch, opened as the manifest registers it: the environments that the
// switch service (the loopback stand-in, testenvs.json) lists come by id; choosing one keeps it and opens
// its service URLs, where an edited URL is kept for its key.
@RunWith(RobolectricTestRunner.class)
public class TestEnvListActivityTest {

    @Test
    public void listsEnvironmentsAndKeepsAnEditedServiceUrl() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity starts, so its first load already goes to
            // the local server.
            new ServerHostMapping().map("http://oneclick.test.example", server.url()).save();
            // The starts that the pages make, as the app's instrumentation chain sees them (a fragment's start
            // names its fragment by who).
            final List<Intent> started = new ArrayList<>();
            // The hook records each start and then hands it on to super, so the start still
            // reaches Robolectric.
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            TestEnvListActivity activity = Robolectric.buildActivity(TestEnvListActivity.class).setup().get();
            TestEnvListFragment list = (TestEnvListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
            // Each pass runs queued main-thread work and then sleeps 50 ms. The loop stops once
            // names arrive or 30 s have passed.
            for (long end = System.currentTimeMillis() + 30000; list.envNames.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("staging-01", "staging-02"), list.envNames);
            assertEquals(2, list.getListAdapter().getCount());

            // Position 1 is staging-02, and its environment id is 2.
            list.onListItemClick(list.getListView(), null, 1, 1);
            // A start may reach either the hook list or Robolectric's own record, so the hook list
            // is used first when it has an entry.
            Intent opened = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.remove(0);
            assertEquals(TestEnvUrlListActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(2, opened.getIntExtra("envId", -1));
            // Choosing an environment saves its id and name before the URL page opens.
            assertEquals(2, TestEnvConfig.getEnvId());
            assertEquals("staging-02", TestEnvConfig.getEnvName());

            // The URL page is built from the very intent the list started, so it reads envId 2
            // from it.
            TestEnvUrlListActivity urlsPage = Robolectric.buildActivity(TestEnvUrlListActivity.class, opened).setup().get();
            TestEnvUrlListFragment urls = (TestEnvUrlListFragment) urlsPage.getFragmentManager().findFragmentById(android.R.id.content);
            for (long end = System.currentTimeMillis() + 30000; urls.keys.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("api", "mmdb"), urls.keys);
            // The first row's URL comes from the service data for environment 2.
            assertEquals("http://127.0.0.1:18082/api", urls.urls.get(0));

            urls.onListItemClick(urls.getListView(), null, 0, 0);
            // The editor is opened for a result, carrying the URL of the clicked row.
            Intent edit = started.isEmpty() ? shadowOf(urlsPage).getNextStartedActivityForResult().intent : started.remove(0);
            assertEquals(TestEnvEditUrlActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18082/api", edit.getStringExtra("url"));
            // The result code passed is RESULT_CANCELED, yet the URL is still stored, so the
            // newurl extra alone decides what is kept.
            urls.onActivityResult(0, Activity.RESULT_CANCELED, new Intent().putExtra("newurl", "http://127.0.0.1:19000/api"));
            assertEquals("http://127.0.0.1:19000/api", TestEnvStorage.getUrl("api"));
            // The row is refreshed in the form "key: url".
            assertEquals("api: http://127.0.0.1:19000/api", urls.getListAdapter().getItem(0));
            // Only edited keys are stored; mmdb was never edited, so it has no entry.
            assertEquals(null, TestEnvStorage.getUrl("mmdb"));
        } finally {
            new ServerHostMapping().clear().save();
            TestEnvStorage.clear();
            // The chosen environment is kept in these preferences, so they are wiped as well.
            RuntimeEnvironment.getApplication().getSharedPreferences("dev_onekey_switch_test_env_config", 0).edit().clear().commit();
            server.stop();
        }
    }

    // The switch service can't be reached: the URL page stays empty and says which environment failed.
    @Test
    public void unreachableServiceShowsTheFailure() throws Exception {
        ApiServer server = ApiServer.start();
        // The URL is taken while the server runs and then left with nothing listening on it.
        String gone = server.url();
        server.stop();
        try {
            new ServerHostMapping().map("http://oneclick.test.example", gone).save();
            // envId is given directly, so the URL page loads without going through the list.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestEnvUrlListActivity.class).putExtra("envId", 1);
            TestEnvUrlListActivity page = Robolectric.buildActivity(TestEnvUrlListActivity.class, intent).setup().get();
            TestEnvUrlListFragment urls = (TestEnvUrlListFragment) page.getFragmentManager().findFragmentById(android.R.id.content);
            // The empty view may be missing or blank until the failure arrives, so the loop reads
            // it again on every pass.
            android.widget.TextView empty = (android.widget.TextView) urls.getListView().getEmptyView();
            for (long end = System.currentTimeMillis() + 30000; (empty == null || empty.getText().length() == 0) && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                empty = (android.widget.TextView) urls.getListView().getEmptyView();
            }
            assertEquals(0, urls.keys.size());
            // The failure text names the environment id that failed to load.
            assertEquals("load failed: env 1", empty.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
        }
    }
}
