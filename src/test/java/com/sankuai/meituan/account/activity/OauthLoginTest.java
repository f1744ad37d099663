/*
 * Drives the OAuth sign-in screen for the sina type with Robolectric and hands its web view client
 * the redirect pages a provider would load. A token redirect must finish the screen with RESULT_OK
 * and the token and uid, and an error redirect must finish it with result code 1 and the type. The
 * shared OAuthCache singleton is saved before each test and put back after it, because the screen
 * may replace it.
 */
package com.sankuai.meituan.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sankuai.movie.account.service.OAuthCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OauthLoginTest {
    private OAuthCache cacheBefore;

    @Before
    public void keepCache() {
        cacheBefore = OAuthCache.instance;
    }

    @After
    public void restoreCache() {
        OAuthCache.instance = cacheBefore;
    }

    @Test
    public void theProvidersRedirectKeepsAndReturnsTheToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OauthLogin.class)
                .putExtra("type", "sina").putExtra("login", true);
        OauthLogin activity = Robolectric.buildActivity(OauthLogin.class, intent).setup().get();
        // Runs the main looper's queued tasks so the authorize page has been requested before its
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?response_type=token"));

        // Calling onPageStarted directly plays the provider's redirect; the token and uid sit in
        // the URL fragment after #, and the test expects them back as the token and openid extras.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView,
                "http://i.groupbuy.example/#access_token=t1&expires_in=3600&uid=u7", null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("t1", shadowOf(activity).getResultIntent().getStringExtra("token"));
        assertEquals("u7", shadowOf(activity).getResultIntent().getStringExtra("openid"));
    }

    @Test
    public void aRefusedSignInReturnsResultOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OauthLogin.class)
                .putExtra("type", "sina").putExtra("login", true);
        OauthLogin activity = Robolectric.buildActivity(OauthLogin.class, intent).setup().get();
        // An error query parameter instead of a token fragment ends the screen with result code 1,
        // not RESULT_CANCELED, and names the provider type.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView,
                "http://i.groupbuy.example/?error=access_denied", null);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("sina", shadowOf(activity).getResultIntent().getStringExtra("type"));
    }
}
