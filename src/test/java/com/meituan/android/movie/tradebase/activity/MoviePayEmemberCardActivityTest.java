/*
 * Checks that the member card pay page, launched by an explicit intent that carries no data link,
 * finishes itself during setup instead of staying open.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePayEmemberCardActivityTest {

    @Test
    public void aPayPageWithoutALinkCloses() {
        // Only the component is set: there is no data Uri, which is the case under test.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MoviePayEmemberCardActivity.class);

        MoviePayEmemberCardActivity activity = Robolectric.buildActivity(MoviePayEmemberCardActivity.class, launch).setup().get();

        assertTrue(activity.isFinishing());
    }
}
