/*
 * Shows the comment tip dialog fragment on a plain activity. A down touch on its content must
 * leave it open, and a click on its close button must remove it from the fragment manager.
 */
package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentTipDialogFragmentTest {

    @Test
    public void tipInflatesItsLayoutAndItsCloseButtonDismissesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentTipDialogFragment tip = CommentTipDialogFragment.newInstance();
        // show commits a transaction, which runs only when the main looper is idled.
        tip.show(activity.getSupportFragmentManager(), "tip");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.getDialog().isShowing());

        // A tap inside the content is consumed and leaves the tip open.
        tip.getView().findViewById(R.id.comment_list_tip_content).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(tip.getDialog().isShowing());

        // The close button is found in the fragment's own view.
        tip.getView().findViewById(R.id.comment_list_tip_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dismiss has run on the idled looper, the fragment is no longer added.
        assertFalse(tip.isAdded());
    }
}
