/*
 * Drives LaunchDefender's safe mode page under Robolectric with a stub LaunchConfig whose callback
 * answers from test fields: whether the patch applies, the latest version and the link text. Each
 * test sets those fields, builds the activity and waits until its pageName reaches the expected
 * page, then checks texts and button visibility. The callback's report adds each page_name tag to
 * a list guarded by its own lock, which the first test polls until two pages are reported.
 * Teardown drops the LaunchDefender instance and nulls every static String field of
 * LongValueAction2, so values held by one test do not reach the next.
 */
package com.meituan.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeModeActivityTest {

    /**
     * Page names taken from the page_name tag of each report; every read and write holds the
     * list's lock.
     */
    private final List<String> pages = new ArrayList<>();
    /**
     * Read by the stub callback at call time: applyPatch returns this, and getLatestVersion
     * returns latestVersion.
     */
    private boolean patchApplied;
    private String latestVersion;
    /**
     * Empty by default; only the last test sets a link text.
     */
    private String linkText = "";
    /**
     * Null unless a test sets it; getHelper hands the page whatever is here when it is called.
     */
    private MetricsFeature helper;

    @Before
    public void setUp() {
        LaunchDefender defender = LaunchDefender.getInstance();
        defender.application = RuntimeEnvironment.getApplication();
        // The getters read the test's fields when they are called, so a test can change those
        // fields after setUp and before it opens the page.
        defender.config = new LaunchConfig() {
            public String getAppKey() { return "movie"; }
            public String getPackageName() { return RuntimeEnvironment.getApplication().getPackageName(); }
            public String getBaseUrl() { return ""; }
            public MetricsFeature getHelper() { return helper; }
            public String getXmlPath() { return ""; }
            public String getLinkText() { return linkText; }
            public String getVersionName() { return "9.1.0"; }
            public String getLauncherClassName() { return "com.sankuai.movie.welcome.LauncherActivity"; }
            public LaunchCallback getCallback() {
                return new LaunchCallback() {
                    public JSONObject getRemoteConfig() { return null; }
                    public boolean applyPatch(boolean networkConnected) { return patchApplied; }
                    public String getLatestVersion() { return latestVersion; }
                    public void report(String name, int value, Map<String, String> tags, CountDownLatch latch) {
                        synchronized (pages) {
                            pages.add(tags.get("page_name"));
                        }
                    }
                };
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // Resets the defender singleton field that setUp configured.
        LaunchDefender.instance = null;
        // Reflection nulls every static String field of LongValueAction2, whatever its name, so
        // cached values from one test are gone before the next.
        for (Field field : LongValueAction2.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.set(null, null);
            }
        }
    }

    private SafeModeActivity openAndWaitFor(String page) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // As the manifest registers it (the launch defender's safe mode)
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class,
                new Intent(context, SafeModeActivity.class)).setup().get();
        // First advances the looper clock by three seconds, then polls every 10 ms for up to 30
        // seconds of real time until pageName equals the wanted page; on timeout it returns the
        // activity as it stands.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 30000;
        while (!page.equals(activity.pageName) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aRepairedLaunchOffersARestart() throws Exception {
        patchApplied = true;
        SafeModeActivity activity = openAndWaitFor("try_fixup_page");

        assertEquals("Safe mode", ((TextView) activity.findViewById(R.id.safe_mode_text)).getText().toString());
        assertEquals("The app was repaired", activity.noteText.getText().toString());
        Button restart = activity.findViewById(R.id.safe_mode_btn_restart);
        assertEquals(View.VISIBLE, restart.getVisibility());
        assertEquals("Restart", restart.getText().toString());
        assertEquals(View.GONE, activity.exitButton.getVisibility());
        // Waits up to 30 seconds for at least two reports, checking the count under the lock,
        // before looking for both page names.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            synchronized (pages) {
                if (pages.size() >= 2) break;
            }
            Thread.sleep(10);
        }
        synchronized (pages) {
            assertTrue(pages.contains("startup_page"));
            assertTrue(pages.contains("try_fixup_page"));
        }
    }

    @Test
    public void anUnrepairedLaunchWithANewerVersionOffersTheUpgrade() throws Exception {
        patchApplied = false;
        // 9.2.0 is newer than the config's version name 9.1.0, which leads to the upgrade page.
        latestVersion = "9.2.0";
        SafeModeActivity activity = openAndWaitFor("upgrade_page");

        assertEquals("upgrade_page", activity.pageName);
        assertEquals("A newer version is available", activity.noteText.getText().toString());
        assertEquals("Later", activity.restartButton.getText().toString());
        assertEquals("Restart", activity.exitButton.getText().toString());
    }

    // Not repaired and no newer version: the page offers the other ways out, a restart and an exit.
    @Test
    public void anUnrepairedLaunchWithoutANewerVersionOffersTheWaysOut() throws Exception {
        patchApplied = false;
        // Equal to the config's version name 9.1.0, so it does not count as newer.
        latestVersion = "9.1.0";
        SafeModeActivity activity = openAndWaitFor("left_flow_page");

        assertEquals("left_flow_page", activity.pageName);
        assertEquals("The app could not be repaired", activity.noteText.getText().toString());
        assertEquals(View.VISIBLE, activity.solution2Text.getVisibility());
        assertEquals(View.VISIBLE, activity.restartButton.getVisibility());
        assertEquals(View.VISIBLE, activity.exitButton.getVisibility());
    }

    // A link text that the repair line does not hold leaves the line plain instead of failing the page.
    @Test
    public void aLinkTextOutsideTheRepairLineLeavesItPlain() throws Exception {
        // patchApplied keeps its default of false here, so the launch counts as unrepaired.
        latestVersion = "9.1.0";
        linkText = "call us";
        // A helper that reports itself disabled; the stub config hands it to the page through
        // getHelper.
        helper = new MetricsFeature() {
            public boolean canStart(Context context) { return true; }
            public boolean isEnabled() { return false; }
            public void start(Context context) { }
        };
        SafeModeActivity activity = openAndWaitFor("left_flow_page");

        assertEquals("Solution 2: repair the app now", activity.solution2Text.getText().toString());
    }
}
