/*
 * Robolectric tests of MovieScanQrActivity. One test hands the activity a ScanResult and checks
 * that it finishes with RESULT_OK and the scanned text in its result intent. The other test checks
 * that opening the page writes a PAGE_VIEW record to the "movie" statistics channel under the
 * page's own key. Afterwards it clears the static PageStatistics instance, so that later tests in
 * the same process start without the reporter from this one.
 */
package com.sankuai.movie.order.ticketverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.client.android.ScanResult;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieScanQrActivityTest {

    @Test
    public void aScannedCodeGoesBackToTheCaller() {
        MovieScanQrActivity activity = Robolectric.buildActivity(MovieScanQrActivity.class).setup().get();

        activity.b(new ScanResult("TICKET-123"));

        // The result is checked through Robolectric's shadow: finishing, result code RESULT_OK,
        // and the same text "TICKET-123" under the "qrCode" extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TICKET-123", shadowOf(activity).getResultIntent().getStringExtra("qrCode"));
    }

    // The trade pages' reporter is the app's, named in the service config: the page's view reaches the
    // "movie" channel.
    @Test
    public void itsPageViewIsWrittenToTheMovieChannel() {
        // The finally block runs even when the assert fails, so the shared static reporter is
        // always reset.
        try {
            MovieScanQrActivity activity = Robolectric.buildActivity(MovieScanQrActivity.class).setup().get();

            // The key comes from this activity instance, so only records written for this page can
            // match, not records from other activities in the channel.
            String key = AppUtil.generatePageInfoKey(activity);
            boolean seen = false;
            for (Channel.Record r : Statistics.getChannel("movie").getRecords()) {
                // A record counts only when its kind, page key and cid all match; the OR keeps
                // seen true once any single record has matched.
                seen |= "PAGE_VIEW".equals(r.kind) && key.equals(r.pageKey) && "c_movie_bg85pbdu".equals(r.cid);
            }
            assertTrue(seen);
        } finally {
            PageStatistics.sInstance = null;
        }
    }
}
