/*
 * Checks that the pay-result deep link resolves through the manifest to the pay-result activity.
 * It also checks that the activity ignores the back key and finishes when its done button is
 * clicked. The same link intent, pinned to the resolved class, is used to launch the activity.
 */
package com.sankuai.movie.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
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
    public void thePayResultLinkOpensThisScreenWhereBackIsIgnoredAndDoneCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/vod/payresult?orderId=42"));
        // resolveActivity matches the intent's action and URI against the intent filters declared
        // in the manifest.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MovieVODPayResultActivity.class.getName(), target.activityInfo.name);

        MovieVODPayResultActivity activity = Robolectric.buildActivity(MovieVODPayResultActivity.class,
                link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name)).setup().get();

        activity.onBackPressed();
        // isFinishing stays false after back, which shows the press was swallowed rather than
        // closing the screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_vod_pay_result_done).performClick();
        assertTrue(activity.isFinishing());
    }
}
