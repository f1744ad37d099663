/*
 * Robolectric test that the login transit screen, started with no intent and so with no login
 * type, finishes itself during create.
 */
package com.sankuai.movie.account;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTransitActivityTest {

    @Test
    public void finishesWhenNoLoginTypeIsGiven() {
        LoginTransitActivity activity = Robolectric.buildActivity(LoginTransitActivity.class).create().get();

        assertTrue(activity.isFinishing());
    }
}
