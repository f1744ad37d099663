/*
 * Robolectric tests of the trailer screen. The first maps the media host to a local ApiServer and
 * opens a trailer link. It then pumps the main looper until the coin controller appears and checks
 * the coin reward, the timer view on the content root, the share dialog's coin count, and that
 * stopping the activity drops the coin subscription. The host mapping and the server are undone in
 * finally. The second checks the position id that the trailer banner's key resolves to.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarevel.android.adx.net.AdRequestBuilder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.community.news.GoldShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MYMovieTrailerActivityTest {

    @Test
    public void theWatchMissionStartsTheCoinTimerAndSharingOffersTheCoins() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests to the media host go to the local server; the mapping is saved, so it has
            // to be cleared in finally or later tests would keep reaching this server.
            new ServerHostMapping().map("https://api.movieapp.example/media", server.url() + "/media").save();
            Uri link = Uri.parse("http://trailer.example/trailer?movieId=5&videoId=9");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYMovieTrailerActivity.class).setData(link);
            ActivityController<MYMovieTrailerActivity> controller = Robolectric.buildActivity(MYMovieTrailerActivity.class, intent).create().start();
            MYMovieTrailerActivity activity = controller.get();
            // Polls up to 600 rounds of 50 ms sleep, about 30 s, running posted UI tasks and
            // idling the main looper so replies from background calls get delivered; it stops as
            // soon as goldController is set.
            for (int i = 0; i < 600 && activity.goldController == null; i++) {
                ShadowLooper.runUiThreadTasks();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // gold.json: watching a trailer (mission type 5) pays 10 coins.
            assertNotNull(activity.goldController);
            assertTrue(activity.shareEnabled);
            assertEquals(10L, activity.goldCoins);
            assertSame(activity.findViewById(android.R.id.content), activity.goldTimerView.getParent());
            // The content id is the link's videoId, 9, not its movieId, 5.
            assertEquals(9L, activity.getContentId());

            // share() commits the dialog fragment; executePendingTransactions makes it findable by
            // its tag at once.
            activity.share();
            activity.getSupportFragmentManager().executePendingTransactions();
            GoldShareDialogFragment dialog = (GoldShareDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("video_share_dialog");
            assertNotNull(dialog);
            // The coin count reaches the dialog as the string "10".
            assertEquals("10", dialog.shareGoldNum);

            // Leaving the page stops the coin timer.
            controller.stop();
            assertNull(activity.goldSubscription);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theTrailersPasterBannerAsksForTheAdsOfItsConfiguredSpace() {
        AdRequestBuilder request = AdRequestBuilder.forPositionKey(RuntimeEnvironment.getApplication(), "trailer_paster_banner");
        // The position key is resolved to the ids sent in the request's positionIds parameter,
        // held as a string.
        assertEquals("1187", request.params.get("positionIds"));
    }
}
