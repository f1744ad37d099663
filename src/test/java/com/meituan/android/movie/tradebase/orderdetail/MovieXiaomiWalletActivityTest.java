/*
 * Opens the wallet-binding activity and checks that confirm does nothing until the agreement
 * checkbox is ticked, that a tick sets agreementChecked, and that the back arrow finishes the
 * activity.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meituan.android.movie.tradebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieXiaomiWalletActivityTest {

    @Test
    public void confirmWaitsForTheAgreementAndBackArrowCloses() {
        MovieXiaomiWalletActivity activity = Robolectric.buildActivity(MovieXiaomiWalletActivity.class).setup().get();

        activity.findViewById(R.id.confirm_tv).performClick();
        // A null subscription shows that confirm started nothing while the agreement was unticked.
        assertNull(activity.subscription);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.checkbox_btn).performClick();
        assertTrue(activity.agreementChecked);

        activity.findViewById(R.id.back_arrow).performClick();
        assertTrue(activity.isFinishing());
    }
}
