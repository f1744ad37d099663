package com.sankuai.movie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.drarevel.android.net.netutils.exception.ServerLogicException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrareVelBaseActivityTest {

    @Test
    public void anExpiredLoginAsksToSignInAgainAndOtherServerErrorsShowTheirMessage() {
        DrareVelBaseActivity activity = Robolectric.buildActivity(DrareVelBaseActivity.class).setup().get();

        activity.handleError(new ServerLogicException(500, "seats are gone"));
        ShadowLooper.idleMainLooper();
        assertEquals("seats are gone", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        activity.handleError(new ServerLogicException(401, "token expired"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
