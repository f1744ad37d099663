/*
 * Robolectric test of the OAuth screen for one provider type. It must load the provider's token
 * authorize page. When the web view starts loading the login-success redirect, it must finish with
 * RESULT_OK and return the type and the access token taken from the URL fragment.
 */
package com.sankuai.movie.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OauthLoginTest {

    @Test
    public void theProvidersRedirectHandsTheTokenBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OauthLogin.class)
                .putExtra("type", "renren").putExtra("login", true);
        OauthLogin activity = Robolectric.buildActivity(OauthLogin.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://graph.renren.com/oauth/authorize?response_type=token"));

        // The token sits after # in the redirect URL; onPageStarted is called directly, since
        // Robolectric's WebView loads nothing, and t1 is expected as the returned token.
        activity.webViewClient.onPageStarted(activity.webView,
                "http://graph.renren.com/oauth/login_success.html#access_token=t1&expires_in=3600", null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("renren", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertEquals("t1", shadowOf(activity).getResultIntent().getStringExtra("token"));
    }
}
