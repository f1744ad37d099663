/*
 * Checks, in one Robolectric test, that the face-collection page placed in the sign-in activity's
 * container shows a "not available" text after apply and leaves the container after cancel. The
 * page goes on the back stack with an asynchronous commit, and each step idles the main looper so
 * the transaction or click takes effect. Text is looked for across the whole decor view with a
 * recursive helper. Apply is checked before cancel, because cancel takes the page away.
 */
package com.meituan.passport.mtui.face;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The face sign-in's opening guide, put over the sign-in screen's container as its pages are put
// (nothing in the app opens it): apply sends the opening application, which the account service's
// stand-in refuses, shown on the page; cancel goes back to the page before it.
@RunWith(RobolectricTestRunner.class)
public class FaceCollectionFragmentTest {

    @Test
    public void applyIsRefusedAndCancelGoesBack() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // addToBackStack gives cancel an entry to pop; commit only queues the transaction, so the
        // idle below is what runs it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new FaceCollectionFragment()).addToBackStack("face").commit();
        shadowOf(Looper.getMainLooper()).idle();
        FaceCollectionFragment page = (FaceCollectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        View root = activity.getWindow().getDecorView();
        // Baseline check, so the later match proves the apply click produced the text.
        assertFalse(hasText(root, "not available"));

        page.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(root, "not available (face open apply)"));
        // The page is still in the container: the refused apply does not navigate away.
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.activity_container));

        page.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty container gives null, and instanceof on null is false, so this passes whether
        // the slot is empty or holds the previous page.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof FaceCollectionFragment);
    }

    /**
     * Depth-first search that matches by substring: "not available (face open apply)" contains
     * "not available", which is why the baseline uses the shorter text. Views that are neither
     * TextView nor ViewGroup end their branch with false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
