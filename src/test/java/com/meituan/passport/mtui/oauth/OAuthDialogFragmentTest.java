/*
 * Drives the third-party sign-in sheet through one test: three items are shown with showDialog on
 * the activity's fragment manager, a lambda listener records each row click, and the cancel view
 * removes the sheet. The listener stores both the dialog and the item key, so the test checks that
 * the callback gets the sheet itself.
 */
package com.meituan.passport.mtui.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.mtui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The third-party sign-in sheet over the sign-in screen: one row per way to sign in, with a
// divider between rows; a row is passed to the listener with the sheet (which stays open), the
// cancel button closes the sheet.
@RunWith(RobolectricTestRunner.class)
public class OAuthDialogFragmentTest {

    @Test
    public void rowsReachTheListenerAndCancelClosesTheSheet() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OAuthDialogFragment sheet = OAuthDialogFragment.newInstance(Arrays.asList(
                OAuthDialogFragment.OAuthItem.create("weixin", "WeChat"),
                OAuthDialogFragment.OAuthItem.create("qq", "QQ"),
                OAuthDialogFragment.OAuthItem.create("tencent", "Tencent")));
        final List<String> chosen = new ArrayList<>();
        final List<DialogFragment> from = new ArrayList<>();
        sheet.setListener((dialog, item) -> {
            from.add(dialog);
            chosen.add(item.getKey());
        });
        sheet.showDialog(activity.getSupportFragmentManager(), "oauth");
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout rows = sheet.getView().findViewById(R.id.passport_more_other);
        // Three items with a divider between each pair give 3 + 2 = 5 children (item, divider,
        // item, divider, item), so the second item, "QQ", sits at index 2.
        assertEquals(5, rows.getChildCount());
        assertEquals("QQ", ((TextView) rows.getChildAt(2)).getText().toString());
        // performClick calls the listener at once, so the lists are checked without idling the
        // looper.
        rows.getChildAt(2).performClick();
        assertEquals(Arrays.asList("qq"), chosen);
        assertSame(sheet, from.get(0));
        // The sheet is still added after the listener ran: choosing a row leaves it open.
        assertTrue(sheet.isAdded());

        View cancel = sheet.getView().findViewById(R.id.passport_more_other_cancel);
        cancel.performClick();
        // Dismissing a DialogFragment goes through a fragment transaction, so the looper must idle
        // before the tag lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("oauth"));
    }
}
