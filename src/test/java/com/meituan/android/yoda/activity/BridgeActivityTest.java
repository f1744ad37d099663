package com.meituan.android.yoda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The verify bridge page, opened as the manifest registers it with a link naming the request code,
 * the web page's action and the environment: it runs the verification and answers the waiting web
 * pages with its end, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {
    /**
     * Scripts are kept in the order the bridge sends them; each test expects exactly one.
     */
    private final List<String> scripts = new ArrayList<>();
    /**
     * The fake page returns no activity, only the application as context and a fixed URL; whatever
     * is passed to loadJs is captured.
     */
    private final JsHost page = new JsHost() {
        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void loadJs(String js) {
            scripts.add(js);
        }

        @Override
        public String getUrl() {
            return "https://page.test/verify";
        }
    };

    /**
     * Without unsubscribing, a later test's answers would also land in this list; the empty hook
     * replaces the one carrying env=2.
     */
    @After
    public void restore() {
        JsHandlerFactory.unsubscribe(page);
        YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() {
        });
    }

    @Test
    public void answersTheWebPageWithTheVerificationsEndAndCloses() {
        // The host must be subscribed before create(), because the answer is sent while the page
        // is being created.
        JsHandlerFactory.subscribe(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class)
                .setData(Uri.parse("yoda://verify/bridge?requestCode=RC7&action=onVerified&env=2"));
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class, intent).create().get();

        // The env query parameter (2) ends up as the net environment of the hook registered with
        // YodaPlugins.
        assertEquals(2, YodaPlugins.getInstance().getNetEnvHook().getNetEnv());
        // This app carries no verification screens: the verification ends in its error, code 2.
        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        assertTrue(js, js.contains("\"action\":\"onVerified\"") && js.contains("\"requestCode\":\"RC7\"")
                && js.contains("\"code\":2") && js.contains("\"errorCode\":-1"));
        // Closing is delayed: right after create the page is still open, and it finishes once the
        // looper's clock has run on 500 ms.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithoutARequestCodeIsAnsweredWithAnErrorAndCloses() {
        // With requestCode missing from the link, the answer still names the action and carries
        // code 2, and the page finishes with no delay.
        JsHandlerFactory.subscribe(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class)
                .setData(Uri.parse("yoda://verify/bridge?action=onVerified"));
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class, intent).create().get();

        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0), scripts.get(0).contains("\"action\":\"onVerified\"") && scripts.get(0).contains("\"code\":2"));
        assertTrue(activity.isFinishing());
    }
}
