/*
 * Exercises YodaSchemeUtil under Robolectric. launchV2 starts a yoda-scheme intent that
 * StartedActivities records, the router activity is built from that intent, and the caller's
 * listener is checked after the main looper idles. The tests cover a normal end, a second
 * verification started from inside the first one's error callback, a link without a request code,
 * and the web page opened by startYodaKNBPage. Static state is shared between tests, so teardown
 * empties the router's listener list, unregisters and resets the scheme receiver's static fields,
 * and writes back the monitor service that keepMonitor saved.
 */
package com.meituan.android.yoda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.activity.YodaKNBActivity;
import com.meituan.android.yoda.activity.YodaRouterTransparentActivity;
import com.meituan.android.yoda.monitor.report.CatMonitorUtil;
import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The verification opened by the yoda scheme (YodaSchemeUtil.launchV2: the see-through router page
 * runs it and broadcasts its end to the caller's listener) and the verify SDK's web page
 * (startYodaKNBPage).
 */
@RunWith(RobolectricTestRunner.class)
public class YodaSchemeUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Value of CatMonitorUtil's static sService field, read before each test and written back
     * after it, so whatever a test stores there does not carry over.
     */
    private Object monitorService;

    /** A caller of the scheme: it hears how the verification ended. */
    static class Caller implements YodaResponseListener {
        /**
         * Every callback records the request code it received, so the tests can check which
         * verification reached which caller.
         */
        String requestCode;
        String response;
        Error error;

        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            this.requestCode = requestCode;
            response = responseCode;
        }

        @Override
        public void onCancel(String requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(String requestCode, Error error) {
            this.requestCode = requestCode;
            this.error = error;
        }
    }

    @Before
    public void keepMonitor() {
        monitorService = ReflectionHelpers.getStaticField(CatMonitorUtil.class, "sService");
    }

    @After
    public void restore() {
        YodaRouterTransparentActivity.cleanYodaListenerList();
        // Unregisters only when the flag says the receiver is registered, because Android throws
        // when an unregistered receiver is removed.
        if (YodaSchemeUtil.YodaSchemeReceiver.registered) {
            app.unregisterReceiver(YodaSchemeUtil.YodaSchemeReceiver.receiver);
        }
        YodaSchemeUtil.YodaSchemeReceiver.registered = false;
        YodaSchemeUtil.YodaSchemeReceiver.receiver = null;
        YodaSchemeUtil.YodaSchemeReceiver.requestCode = null;
        ReflectionHelpers.setStaticField(CatMonitorUtil.class, "sService", monitorService);
    }

    /**
     * Records activity starts, calls launchV2 with the request code and the caller, and returns
     * the next intent started from the application.
     */
    private Intent launch(String requestCode, Caller caller) {
        StartedActivities starts = StartedActivities.record();
        YodaSchemeUtil.launchV2(app, requestCode, 1, 0, caller);
        return starts.next(app);
    }

    @Test
    public void theSchemeOpensTheRouterPageWhoseVerificationEndReachesTheCaller() {
        Caller caller = new Caller();
        Intent started = launch("RC00000000000001", caller);
        Uri link = started.getData();
        assertEquals("yoda", link.getScheme());
        assertEquals("RC00000000000001", link.getQueryParameter("requestCode"));
        ResolveInfo page = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(YodaRouterTransparentActivity.class.getName(), page.activityInfo.name);

        // Only onCreate is driven; the idle that follows runs what the router posted, after which
        // the router is finishing and the caller has heard the end.
        YodaRouterTransparentActivity router = Robolectric.buildActivity(YodaRouterTransparentActivity.class, started).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(router.isFinishing());
        // This app carries no verification screens: the verification ends in an error.
        assertEquals("RC00000000000001", caller.requestCode);
        assertEquals(-1, caller.error.code);
        assertNull(caller.response);
        // Once the end is delivered, the listener list is empty and the receiver is unregistered,
        // so the next launch starts from nothing.
        assertTrue(YodaRouterTransparentActivity.getYodaListenerList().isEmpty());
        assertFalse(YodaSchemeUtil.YodaSchemeReceiver.registered);
    }

    @Test
    public void aVerificationStartedWhenTheLastEndedReachesItsOwnCaller() {
        Caller second = new Caller();
        Intent[] next = new Intent[1];
        // The first caller starts the verification anew once it hears the first one's end.
        Caller first = new Caller() {
            @Override
            public void onError(String requestCode, Error error) {
                super.onError(requestCode, error);
                next[0] = launch("RC00000000000002", second);
            }
        };
        Robolectric.buildActivity(YodaRouterTransparentActivity.class, launch("RC00000000000001", first)).create();
        shadowOf(Looper.getMainLooper()).idle();
        // next[0] is set only once the first router's end has run the callback, so this build must
        // come after the idle above.
        Robolectric.buildActivity(YodaRouterTransparentActivity.class, next[0]).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("RC00000000000001", first.requestCode);
        assertEquals("RC00000000000002", second.requestCode);
        assertEquals(-1, second.error.code);
    }

    @Test
    public void aLinkWithoutRequestCodeEndsInTheInternalError() {
        Caller caller = new Caller();
        launch("RC00000000000002", caller);
        // An intent to the default URL without a requestCode parameter; the caller registered by
        // the launch above still gets the error under the code it launched with.
        Intent bare = new Intent(Intent.ACTION_VIEW, Uri.parse(YodaSchemeUtil.DEFAULT_URL));
        Robolectric.buildActivity(YodaRouterTransparentActivity.class, bare).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("RC00000000000002", caller.requestCode);
        assertEquals(-2, caller.error.code);
    }

    @Test
    public void theWebPageShowsItsLink() {
        // As a verify page opens it from its host page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartedActivities starts = StartedActivities.record();
        // Started from an activity, so the recorded start is read back from that host.
        YodaSchemeUtil.startYodaKNBPage(host, "http://verify.vendor.example/faceHelp");
        Intent started = starts.next(host);
        assertEquals(YodaKNBActivity.class.getName(), started.getComponent().getClassName());

        // setup drives the page through its lifecycle to resumed, by which point it has called
        // loadUrl with the link carried in the intent.
        YodaKNBActivity page = Robolectric.buildActivity(YodaKNBActivity.class, started).setup().get();
        WebView web = page.mWebView;
        assertEquals("http://verify.vendor.example/faceHelp", shadowOf(web).getLastLoadedUrl());
    }
}
