/*
 * Opens the video pay result page from a link and checks that back does not close it while the
 * done button does.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieVODPayResultActivityTest {

    @Test
    public void backIsIgnoredAndTheDoneButtonCloses() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/vod/payresult?orderId=42"))
                .setClass(RuntimeEnvironment.getApplication(), MovieVODPayResultActivity.class);
        MovieVODPayResultActivity activity = Robolectric.buildActivity(MovieVODPayResultActivity.class, launch).setup().get();

        // onBackPressed is called directly, and the page must still be open afterwards.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // The done button is the one control expected to end the page.
        activity.findViewById(R.id.btn_vod_pay_result_done).performClick();
        assertTrue(activity.isFinishing());
    }
}
