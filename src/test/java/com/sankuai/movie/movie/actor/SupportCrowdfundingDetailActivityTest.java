/*
 * Exercises the crowdfunding support detail page opened by a deep-link URI whose query carries id
 * and shareUserId. With no server mapped, the first test checks the parsed ids and that a submit
 * click before any campaign arrives leaves buttonState at 12 and starts no activity. The second
 * maps the API host to a local ApiServer and polls until assistInfo is set. It then checks the
 * header texts, the grouped support count, the button label, the web view's description and the
 * hidden progress view, and that the listed views were laid out with height.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SupportCrowdfundingDetailActivityTest {

    @Test
    public void theSubmitButtonDoesNothingBeforeTheCampaignLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportCrowdfundingDetailActivity.class);
        // The query feeds the activity's fields: id=3 becomes crowdfundingId and shareUserId=8
        // becomes the long shareUserId, as asserted below.
        intent.setData(Uri.parse("acmemovie://www.acme.example/assist/crowdfunding?id=3&shareUserId=8"));
        // Recording begins before the activity is built, so any start made during setup or by the
        // click is seen by starts.next.
        StartedActivities starts = StartedActivities.record();
        SupportCrowdfundingDetailActivity activity = Robolectric.buildActivity(SupportCrowdfundingDetailActivity.class, intent).setup().get();

        assertEquals(3, activity.crowdfundingId);
        assertEquals(8L, activity.shareUserId);
        activity.submitButton.performClick();

        assertEquals(12, activity.buttonState);
        assertNull(starts.next(activity));
    }

    // assists.json: assist 501, 林晓's birthday assist, is under way with 6,420 of 10,000 supports.
    // The page lays out its header, the header's card and the submit button at their size, in the
    // scroll that holds the header and the description.
    @Test
    public void theCampaignFillsTheHeaderTheDescriptionAndTheSubmitButton() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built so its first request already
            // reaches the local server; the finally block clears it so later tests start unmapped.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportCrowdfundingDetailActivity.class)
                    .setData(Uri.parse("acmemovie://www.acme.example/assist/crowdfunding?id=501&shareUserId=8"));
            ActivityController<SupportCrowdfundingDetailActivity> controller = Robolectric.buildActivity(SupportCrowdfundingDetailActivity.class, intent).setup();
            SupportCrowdfundingDetailActivity activity = controller.get();
            // Waits up to 600 rounds of 50 ms, about 30 seconds, idling the main looper each round
            // so the response callback posted there can run and set assistInfo.
            for (int i = 0; i < 600 && activity.assistInfo == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle runs whatever was still queued on the main looper after assistInfo was
            // set, before the views are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("林晓", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("林晓生日应援", ((TextView) activity.findViewById(R.id.tv_activity)).getText().toString());
            // The fixture's 6420 supports are shown grouped with a comma, so the expected text is
            // "6,420".
            assertEquals("6,420", ((TextView) activity.findViewById(R.id.supported_num)).getText().toString());
            assertEquals(activity.getString(R.string.zhichi_ta), activity.submitButton.getText().toString());
            assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("满一万次应援即上屏"));
            assertEquals(View.GONE, activity.progressView.getVisibility());
            for (int id : new int[]{R.id.scrollView, R.id.head, R.id.tv_name, R.id.tv_activity, R.id.supported_num, R.id.tv_submit}) {
                assertTrue(activity.findViewById(id).getHeight() > 0);
            }
            // The activity is taken through pause, stop and destroy while the server is still up,
            // before the finally block stops it.
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
