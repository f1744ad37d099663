/*
 * Opens the VoucherHelper screen with no extras and checks that its title is the voucher label and
 * that it does not finish on its own.
 */
package com.sankuai.movie.pay.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoucherHelperTest {

    @Test
    public void showsTheVoucherHelpUnderItsTitle() {
        VoucherHelper activity = Robolectric.buildActivity(VoucherHelper.class).setup().get();

        assertEquals("代金券", activity.getTitle().toString());
        // Guards against the screen closing itself during setup, which the title check alone would
        // not catch.
        assertFalse(activity.isFinishing());
    }
}
