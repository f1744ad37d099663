/*
 * Checks that the score tip opened from the book comment list is closed by any touch on the
 * activity. The test builds the page from a comments URI and sets the list fragment to page status
 * 4. It waits for the v_tip view, clicks it and takes the one window view the click adds. A down
 * touch dispatched to the activity must then remove that view from the window manager.
 */
package com.sankuai.movie.movie.bookdetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BookCommentActivityTest {

    @Test
    public void aTouchOnThePageClosesTheScoreTip() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCommentActivity.class).setData(Uri.parse("acmemovie://www.acme.example/book/comments?=12"));
        BookCommentActivity activity = Robolectric.buildActivity(BookCommentActivity.class, intent).setup().get();
        // the list as it shows once its comments are loaded
        ((BookCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)).setPageStatus(4);
        // Polls up to 600 rounds of 50 ms, idling the main looper, until the tip view is in the
        // layout.
        for (int i = 0; i < 600 && activity.findViewById(R.id.v_tip) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        // Counting the window manager's views before the click lets the test pick out the tip's
        // view at index before.
        int before = windowManager.getViews().size();
        activity.findViewById(R.id.v_tip).performClick();
        assertEquals(before + 1, windowManager.getViews().size());
        View tip = windowManager.getViews().get(before);

        // the page posts every touch on the bus; the list closes its tip on it
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper runs whatever the touch posted before the window views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowManager.getViews().contains(tip));
    }
}
