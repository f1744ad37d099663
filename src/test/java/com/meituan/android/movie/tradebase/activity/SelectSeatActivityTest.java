package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSeatActivityTest {

    @Test
    public void aSignedOutUserMustSignInBeforeTheSeatMapAndAFailedSignInCloses() {
        SelectSeatActivity activity = Robolectric.buildActivity(SelectSeatActivity.class).setup().get();

        assertFalse(activity.loginSession.isLogin());
        assertNull(activity.seatPresenter);

        SelectSeatActivity.handleLoginResult(activity, null, 2);
        assertTrue(activity.isFinishing());
    }
}
