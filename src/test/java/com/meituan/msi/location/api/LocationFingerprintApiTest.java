/*
 * Drives two location fingerprint APIs through an ApiDispatcher whose container's info provider
 * reports bundle "bundle-1" of type "mrn", and checks the answer from the callback or from the
 * returned response. The first call runs with the locate SDK's report switch turned off in its
 * shared preferences and expects an empty result. The second puts a value in the SDK's static
 * cached fingerprint and expects that value back unchanged. Each phase saves the static state it
 * changes and restores it in a finally block, so later tests in the same process see what was
 * there before.
 */
package com.meituan.msi.location.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.ReporterState;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.provider.IContainerInfoProvider;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/** A page asks for the location fingerprint through its container's dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class LocationFingerprintApiTest {
    /**
     * Keeps the last success and the last failure handed to it. The test reads ok right after
     * invoke, so it relies on the call answering before invoke returns.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * One dispatcher serves both calls. Its ContainerContext is given only an info provider and
     * null for the other arguments.
     */
    private final ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
            new ContainerContext(null, new IContainerInfoProvider() {
                public ContainerInfo getContainerInfo() { return new ContainerInfo("bundle-1", "mrn"); }
            }, null, null), null);

    @Test
    public void aPageGetsTheFingerprintOrTheCachedEncryptedOne() throws Exception {
        // the locate SDK's reporting is off (its state, as the location server leaves it): no fingerprint, so the
        // answer has no beacons or Wi-Fi
        Field context = ContextProvider.class.getDeclaredField("sContext");
        // ContextProvider's static context is private, so it is read by reflection here and
        // written back at the end of the finally block.
        context.setAccessible(true);
        Object contextBefore = context.get(null);
        // ConfigCenter's own static context is saved before init below, so the finally block can
        // put back whatever was there.
        Context configContextBefore = ReflectionHelpers.getStaticField(ConfigCenter.class, "sContext");
        ConfigCenter.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the switch is already off when the dispatcher runs.
        ConfigCenter.getSharePreference().edit().putBoolean(ConfigCenter.ENABLE_REPORT, false).commit();
        try {
            Answers plain = new Answers();
            // maxBeaconCount 3 is passed, but with reporting off the answer has no beacons at all,
            // so the cap is not exercised.
            dispatcher.invoke("default", "mtGetLocationFingerprint", "mrn", "{\"maxBeaconCount\":3}", plain);
            LocationFingerprintResult result = (LocationFingerprintResult) plain.ok.data;
            assertEquals("", result.data);
            assertNull(result.beacons);
            assertNull(result.wifiInfo);
        } finally {
            // Undoes the switch written above by removing the key rather than writing a value.
            ConfigCenter.getSharePreference().edit().remove(ConfigCenter.ENABLE_REPORT).commit();
            ReporterState.getInstance();
            ReflectionHelpers.setStaticField(ConfigCenter.class, "sContext", configContextBefore);
            context.set(null, contextBefore);
        }

        // fingerPrint is a public static field, so its old value is kept here and put back in
        // finally.
        String before = PerceptionFingerPrintUtils.fingerPrint;
        PerceptionFingerPrintUtils.fingerPrint = "cached-fingerprint-1";
        try {
            // a container outside the location gray list reads the locate SDK's cached fingerprint
            ApiResponse cached = dispatcher.invoke("default", "getLocationEncryptedFingerprintSync", "mrn",
                    "{\"isCache\":true,\"_mt\":{\"sceneToken\":\"movie-seat\"}}", new Answers());
            // This synchronous API hands its response back from invoke, not through the callback;
            // code 0 is the success code checked here.
            assertEquals(0, cached.code);
            assertEquals("cached-fingerprint-1",
                    ((LocationEncryptedFingerprintResponse) cached.data).data);
        } finally {
            PerceptionFingerPrintUtils.fingerPrint = before;
        }
    }
}
