/*
 * Opens AccountMergeConfirmActivity through Robolectric with a token and a jump URL in its intent,
 * then checks its web view. The first load must be the jump URL with the token added as a query
 * parameter. Links to another host must not be overridden. A link carrying
 * accountVerifiedSucceed=1 must set RESULT_OK and finish the activity. A second test recreates the
 * activity and checks that its fragment manager holds exactly one fragment.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountMergeConfirmActivityTest {

    @Test
    public void theOlderMergePageLoadsOnlyItsOwnHostWithTheTokenAndTheVerifiedLinkEndsIt() {
        // Registered in the manifest; opened with the merge token and page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountMergeConfirmActivity.class)
                .putExtra("token", "tk2")
                .putExtra("jumpUrl", "https://passport.example/upgrade");
        AccountMergeConfirmActivity activity = Robolectric.buildActivity(AccountMergeConfirmActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webview);
        // The jump URL had no query, so the token is appended after a "?".
        assertEquals("https://passport.example/upgrade?token=tk2", shadowOf(web).getLastLoadedUrl());
        // Another host is left to the web view itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x"));

        // The verified link's return value is not checked, only its effect on the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "companyapp://www.company.example?accountVerifiedSucceed=1");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOneMergePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountMergeConfirmActivity.class)
                .putExtra("token", "tk2")
                .putExtra("jumpUrl", "https://passport.example/upgrade");
        // recreate mimics a configuration change; a fragment added again on every create would
        // show up here as two.
        AccountMergeConfirmActivity activity = Robolectric.buildActivity(AccountMergeConfirmActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
