/*
 * Opens the account-merge web page by the intent that the manifest registers and checks how its
 * WebView client treats links. The token from the intent is added as a query parameter both to the
 * start url and to each same-host link that the client loads itself. The verified-success link
 * ends the page with RESULT_OK. A recreated page must restore its fragment rather than add a
 * second one.
 */
package com.meituan.passport.accountmerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountMergeConfirmActivityTest {

    // Opened by the account-merge action that the manifest registers.
    private static Intent mergeIntent() {
        // Setting the package keeps the implicit action inside this app.
        return new Intent("com.meituan.android.intent.action.accountmerge")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("token", "tk1")
                .putExtra("jumpUrl", "https://passport.example/merge?from=app");
    }

    @Test
    public void theMergePageCarriesTheTokenOnItsOwnHostAndTheVerifiedLinkEndsItWithOk() {
        AccountMergeConfirmActivity activity = Robolectric.buildActivity(AccountMergeConfirmActivity.class, mergeIntent()).setup().get();

        WebView web = activity.findViewById(R.id.webview);
        // The token joins the existing query with an ampersand; the next link has no query, so it
        // gets a question mark instead.
        assertEquals("https://passport.example/merge?from=app&token=tk1", shadowOf(web).getLastLoadedUrl());

        // A link on the same host is loaded with the token; the verified link closes the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://passport.example/step2"));
        assertEquals("https://passport.example/step2?token=tk1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "imeituan://www.meituan.com?accountVerifiedSucceed=1");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedMergePageHoldsOneMergePage() {
        AccountMergeConfirmActivity activity = Robolectric.buildActivity(AccountMergeConfirmActivity.class, mergeIntent()).setup().recreate().get();
        // After recreate, both the restored fragment and any newly added one would be listed, so a
        // count of one shows that only one is kept.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
