/*
 * Sets up app-wide state the way the app's start does (the application holder, CIPStorageCenter
 * and Msi.appContext). It loads the share API through the service loader, shares a title and link,
 * and waits for the page's answer. Msi.appContext is restored in finally, but the storage and
 * holder setup stays in place.
 */
package com.meituan.msi.addapter.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

// MSI's "share", as MSI finds its default answer through the service loader ("share_default_impl").
@RunWith(RobolectricTestRunner.class)
public class IMTShareTest {

    @Test
    public void aCopyShareCopiesTheTitleAndLinkAndAnswersThePage() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // As the app's start does (AccountSdkInit, CipStorageInit), so the share reports can be cached.
        com.meituan.android.c.ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        CIPStorageCenter.initWithEnvironment(app, null);
        // as MSI's start (Msi.init) keeps the app's context
        Context msiContext = Msi.appContext;
        // The share code reaches the app through Msi.appContext, so it is pointed at the test's
        // application and restored afterwards.
        Msi.appContext = app;
        try {
            // Exactly one default implementation must be registered under this key.
            List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "share_default_impl");
            assertEquals(1, apis.size());
            MTShareParam param = new MTShareParam();
            param.type = 8;
            param.title = "Film night";
            param.url = "http://127.0.0.1:8080/movie/42";
            MsiPage page = new MsiPage();

            ((IMTShare) apis.get(0)).share(param, page);
            // The answer can come back later on the main looper. Each round advances the main
            // looper by 500 ms of virtual time and sleeps 20 ms of real time so other threads can
            // post back. The loop ends when code leaves -2 or after 30 s.
            for (long end = System.currentTimeMillis() + 30000; page.code == -2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }

            // On failure the assert message shows page.data, which holds the error message.
            assertEquals(String.valueOf(page.data), 0, page.code);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the title and the link joined by a single space.
            assertEquals("Film night http://127.0.0.1:8080/movie/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            Msi.appContext = msiContext;
        }
    }
}
