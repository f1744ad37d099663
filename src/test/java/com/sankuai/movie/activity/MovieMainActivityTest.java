/*
 * Drives the main screen to check its tab switching, back handling and recreation. The first test
 * opens it with "from" 1 and checks that the cinema fragment was added. It then clicks the coming
 * and cinema tab buttons and checks which fragment is hidden after each click. Pressing back shows
 * a quit dialog, and its positive button finishes the activity. The second test recreates the
 * screen and counts the visible fragments in the content container, expecting exactly one.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.CinemaListFragment;
import com.sankuai.movie.upcomming.ComingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MovieMainActivityTest {

    @Test
    public void aGrouponNoticeOpensTheCinemaTabTheBarSwitchesTabsAndBackAsksBeforeQuitting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMainActivity.class).putExtra("from", 1);
        MovieMainActivity activity = Robolectric.buildActivity(MovieMainActivity.class, intent).setup().get();
        // Idling the main looper runs the fragment transactions posted during setup, so
        // getFragment(2) below sees an added fragment.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 2 holds the cinema list and index 4 the coming list, as the casts here and below
        // require.
        CinemaListFragment cinemas = (CinemaListFragment) activity.getFragment(2);
        assertTrue(cinemas.isAdded());
        // With "from" 1 the cinema fragment is added while the movie tab button is the one
        // selected, and this assertion pins that pairing.
        assertTrue(activity.findViewById(R.id.tab_button_movie).isSelected());

        activity.findViewById(R.id.tab_button_coming).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComingFragment coming = (ComingFragment) activity.getFragment(4);
        assertTrue(coming.isAdded());
        assertTrue(cinemas.isHidden());
        assertTrue(activity.findViewById(R.id.tab_button_coming).isSelected());
        // getTab for the coming button must return the same instance as getFragment(4), so each
        // tab and its index share one fragment.
        assertSame(coming, activity.getTab(R.id.tab_button_coming).getFragment());

        activity.findViewById(R.id.tab_button_cinema).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back reuses the first cinema fragment rather than building a new one, which
        // assertSame checks.
        assertSame(cinemas, activity.getFragment(2));
        assertFalse(cinemas.isHidden());
        assertTrue(coming.isHidden());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        // Back alone must not finish the screen; only the dialog's positive button does, once the
        // looper has run.
        assertFalse(activity.isFinishing());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsOneTabNotTheOldOneUnderANewOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMainActivity.class);
        ActivityController<MovieMainActivity> controller = Robolectric.buildActivity(MovieMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate, the fragment manager restores the old fragments, so a restored fragment
        // left visible under a newly added one would make the count below 2.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content_layout && f.isAdded() && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
