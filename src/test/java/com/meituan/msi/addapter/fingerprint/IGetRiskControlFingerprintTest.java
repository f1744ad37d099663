package com.meituan.msi.addapter.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

// MSI's "getRiskControlFingerprint", as MSI finds it through the service loader ("mtfingerprint"):
// in the main process it answers the process's fingerprint manager's fingerprint, and fails when
// the app has made none.
@RunWith(RobolectricTestRunner.class)
public class IGetRiskControlFingerprintTest {
    private Context appContext;
    private Object maker;
    private Object manager;

    @Before
    public void keepState() throws Exception {
        // the app's start registers the maker in MtGuardInit.asyncInit, on AsyncTask's pool:
        // wait for that worker, so that it can't register it again while a test runs
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long deadline = System.currentTimeMillis() + 30000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        appContext = Msi.appContext;
        maker = field("maker").get(null);
        manager = field("manager").get(null);
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreState() throws Exception {
        Msi.appContext = appContext;
        field("maker").set(null, maker);
        field("manager").set(null, manager);
    }

    private static Field field(String name) throws Exception {
        Field field = com.meituan.android.c.FingerprintManagerProvider.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static IGetRiskControlFingerprint load() {
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "mtfingerprint");
        assertEquals(1, apis.size());
        return (IGetRiskControlFingerprint) apis.get(0);
    }

    @Test
    public void answersTheFingerprintOfTheProcesssManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        field("manager").set(null, null);
        // as the app's start (MtGuardInit) registers the maker of the manager
        com.meituan.android.c.FingerprintManagerProvider.setFactory(() -> new FingerprintManager(app, null));
        MsiPage page = new MsiPage();
        load().getRiskControlFingerprintMsi(page);
        assertEquals(String.valueOf(page.data), 0, page.code);
        FingerprintResult result = (FingerprintResult) page.data;
        assertNotNull(result.fingerprint);
        assertEquals(com.meituan.android.c.FingerprintManagerProvider.get().fingerprint(), result.fingerprint);
    }

    @Test
    public void failsWithoutAFingerprintManager() throws Exception {
        field("maker").set(null, null);
        field("manager").set(null, null);
        MsiPage page = new MsiPage();
        load().getRiskControlFingerprintMsi(page);
        assertEquals("fingerprintManager is null", page.data);
    }
}
