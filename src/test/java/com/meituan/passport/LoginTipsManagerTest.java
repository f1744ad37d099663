/*
 * Pops the sign-in-again tip through the standard interceptor's provider, which shows it as an
 * AlertDialog over the activity that the lifecycle callbacks report as top. The positive button's
 * start is captured with StartedActivities and then resolved through the package manager, which
 * only succeeds for a registered target. The callbacks are reached through getInstance, so each
 * test destroys its pages; a page left alive could still count as top in the next test.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.country.SelectCountryCodeActivity;
import com.meituan.passport.interceptor.standard.PassportOperationProviderImpl;
import com.meituan.passport.utils.PassportLifeCycleCallbacks;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

// The "session ended, sign in again" tip, as the standard interceptor's provider pops it over the
// page on top when the server refuses the token: its sign-in button opens the sign-in screen, which
// the manifest registers (the screen was once unregistered, so the button could not open it); a
// page closed while its tip is up does not keep the next page's tip from showing.
@RunWith(RobolectricTestRunner.class)
public class LoginTipsManagerTest {

    @Test
    public void theTipsSignInButtonOpensTheRegisteredSignInScreen() {
        ActivityController<SelectCountryCodeActivity> page = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup();
        try {
            // The tip goes to the top page, so the test first confirms that the page it built is
            // the one reported.
            assertSame(page.get(), PassportLifeCycleCallbacks.getInstance().getTopActivity());
            // The arguments are passed through as given; an empty map is enough for the tip to
            // show.
            new PassportOperationProviderImpl().popLoginTips("logout", "tk-expired", 401, new HashMap<String, String>());
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());

            // Recording starts before the click, so next returns the intent that the button starts
            // from this page.
            StartedActivities started = StartedActivities.record();
            tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = started.next(page.get());
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            // Resolving returns null when the manifest lacks the screen, which the class-name
            // check alone would not catch.
            assertNotNull(page.get().getPackageManager().resolveActivity(opened, 0));
            tip.dismiss();
        } finally {
            // Destroying the page in finally keeps it from being top in later tests, even if an
            // assertion fails.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aPageClosedWithTheTipUpDoesNotSilenceTheNextTip() {
        ActivityController<SelectCountryCodeActivity> page = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup();
        new PassportOperationProviderImpl().popLoginTips("logout", "tk-expired", 401, new HashMap<String, String>());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The page goes away while its tip is still up, which is the case in which a stale tip
        // could block the next one.
        page.pause().stop().destroy();

        ActivityController<SelectCountryCodeActivity> next = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup();
        try {
            new PassportOperationProviderImpl().popLoginTips("logout", "tk-expired", 401, new HashMap<String, String>());
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
            // The latest dialog must be a new one, not the old one, and it must be showing.
            assertNotSame(first, tip);
            assertTrue(tip.isShowing());
            tip.dismiss();
        } finally {
            next.pause().stop().destroy();
        }
    }
}
