/*
 * Two tests share one setup order. Fresco, the server, signed-in anchor 5001 and the host mapping
 * come first, then the page is built with room 9001 and the not-linked flag, and waitFor polls
 * until the recommended list has loaded. The first test applies to the second recommended row and
 * then withdraws. The second posts three applies to 5003 through applyAs before the page opens.
 * Rows are made by calling the adapter's createViewHolder and bindViewHolder directly, with no
 * layout pass. Both tests release MultimicManager, whose myApply field holds the pending apply,
 * and undo the rest of setup in finally.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

// The anchor's PK apply page, opened as the anchor's room opens it (the room and whether users are
// linked on the mic), over the loopback stand-in of the live server: no apply pending, the other
// anchors recommended; applying to one moves it from the list to the pending apply, and withdrawing
// the apply empties it again. An anchor that three others have applied to already refuses with the
// too-many dialog, and nothing is pending.
@RunWith(RobolectricTestRunner.class)
public class MultimicMyApplyActivityTest {

    /**
     * Up to 1500 rounds, each advancing the main looper 50 ms and sleeping 20 ms for the server's
     * answers. It gives up quietly, leaving failure to the asserts that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void appliesToARecommendedAnchorAndWithdraws() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ImagePipelineFactory.initialize(app);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(app));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<MultimicMyApplyActivity> controller = null;
        try {
            // Mapped before the page is built, so its first recommend and apply calls reach the
            // local server.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // Only roomId is set on the room passed in; the other fields keep their defaults.
            RoomInfo room = new RoomInfo();
            room.roomId = 9001L;
            Intent intent = new Intent(app, MultimicMyApplyActivity.class)
                    .putExtra("room_params", room).putExtra("user_multimiced", false);
            controller = Robolectric.buildActivity(MultimicMyApplyActivity.class, intent).setup();
            MultimicMyApplyActivity page = controller.get();
            final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_recommend);
            final View empty = page.findViewById(R.id.empty_view);
            final View myApply = page.findViewById(R.id.rl_my_apply);
            // live.json: the users 5002 to 5005 besides the signed-in anchor.
            waitFor(() -> list.getAdapter().getItemCount() == 4 && empty.getVisibility() == View.VISIBLE);
            // The wait checks the row count and the empty view together, so neither assert runs on
            // a page that has only half loaded.
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, empty.getVisibility());

            // Creates a holder for view type 0 and binds it to position 1, the second recommended
            // anchor, so its apply button can be clicked without the RecyclerView laying out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 1);
            row.itemView.findViewById(R.id.tv_apply).performClick();
            // After the apply, the pending block shows that anchor's name and the list drops from
            // 4 rows to 3 as the anchor leaves it.
            waitFor(() -> myApply.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, myApply.getVisibility());
            assertEquals("小橙子", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(3, list.getAdapter().getItemCount());

            page.findViewById(R.id.tv_cancel_apply).performClick();
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
            // Withdrawing also clears the manager's shared myApply, not only the views.
            assertEquals(null, MultimicManager.getInstance().myApply);
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            // Clears MultimicManager's singleton state, so an apply from this test does not reach
            // the next one.
            MultimicManager.getInstance().release();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }

    /**
     * Posts a form body to the server's apply endpoint as another anchor would; setDoOutput makes
     * HttpURLConnection send a POST. For example, applyAs(server, 5002, 5003) sends
     * userId=5002&targetId=5003&apply=1, and any answer but 200 fails the test at once.
     */
    private static void applyAs(ApiServer server, long userId, long targetId) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/live/pk/apply.json").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("userId=" + userId + "&targetId=" + targetId + "&apply=1").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }

    @Test
    public void anAnchorWithThreeAppliesRefusesWithTheTooManyDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ImagePipelineFactory.initialize(app);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(app));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<MultimicMyApplyActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // 5002, 5004 and 5005 have applied to 5003, the second recommended.
            applyAs(server, 5002L, 5003L);
            applyAs(server, 5004L, 5003L);
            applyAs(server, 5005L, 5003L);
            RoomInfo room = new RoomInfo();
            room.roomId = 9001L;
            Intent intent = new Intent(app, MultimicMyApplyActivity.class)
                    .putExtra("room_params", room).putExtra("user_multimiced", false);
            controller = Robolectric.buildActivity(MultimicMyApplyActivity.class, intent).setup();
            MultimicMyApplyActivity page = controller.get();
            final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_recommend);
            // The list still has four rows, so the three applies to 5003 do not take it off the
            // recommended list.
            waitFor(() -> list.getAdapter().getItemCount() == 4);
            assertEquals(4, list.getAdapter().getItemCount());

            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            // Position 1 binds the same second row as in the first test, here the anchor that
            // already has three applies.
            list.getAdapter().bindViewHolder(row, 1);
            row.itemView.findViewById(R.id.tv_apply).performClick();
            // Waits for any alert dialog to appear, then checks it is the too-many message rather
            // than some other refusal.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(page.getString(R.string.qiju_li_room_there_too_many_people_apply),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The refusal leaves no pending apply, the empty view still showing and all four rows
            // in place.
            assertNull(MultimicManager.getInstance().myApply);
            assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
            assertEquals(4, list.getAdapter().getItemCount());
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            // Released here too, since the manager is a singleton that outlives this test.
            MultimicManager.getInstance().release();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
