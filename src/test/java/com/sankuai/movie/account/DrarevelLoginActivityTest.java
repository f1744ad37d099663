/*
 * Robolectric test that backing out of a sign-in screen opened by a link returns RESULT_OK with
 * that link. The link's redirectURL must come back decoded, and the read-URI grant flag set on the
 * incoming intent must not be carried into the result.
 */
package com.sankuai.movie.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrarevelLoginActivityTest {

    @Test
    public void leavingASigninLinkHandsTheLinkBackForItsRedirect() {
        Uri link = Uri.parse("acmemovie://www.acme.example/signin?redirectURL=http%3A%2F%2Fh5.example%2Fpage");
        Intent intent = new Intent(Intent.ACTION_VIEW, link)
                .setClass(RuntimeEnvironment.getApplication(), DrarevelLoginActivity.class)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        DrarevelLoginActivity activity = Robolectric.buildActivity(DrarevelLoginActivity.class, intent).setup().get();

        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("http://h5.example/page", result.getData().getQueryParameter("redirectURL"));
        // Masking with the flag gives 0 only when that bit is clear in the result's flags.
        assertEquals(0, result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
