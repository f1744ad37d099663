/*
 * Checks that RoomUsersView's follow button follows the room's anchor, using a local ApiServer.
 * The test starts Fresco, signs in viewer 5003 and builds a RoomInfo for anchor 5001 in room 9001.
 * It attaches the view to a bare Robolectric Activity with a do-nothing UserListProvider, clicks
 * follow, then pumps the main looper until the success toast shows. Fresco, the login, the host
 * mapping, the server and the view's event registration are all undone in finally.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.live.UserListProvider;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

// A room's header strip, built and attached as a room builds it, over the loopback live server:
// viewer 5003 in anchor 5001's room clicks the follow button, which follows 5001 on the server
// and says so. Its pictures are SimpleDraweeViews, so Fresco's pipeline is started
// as the live module starts it.
@RunWith(RobolectricTestRunner.class)
public class RoomUsersViewTest {

    /**
     * Polls done up to 1500 times. Each round advances the main looper by 50 ms of virtual time
     * and sleeps 20 ms of real time, so work on other threads can finish and post back. It returns
     * quietly on timeout and leaves the caller's assert to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void followButtonFollowsTheAnchor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both Fresco calls come before the view is built, because SimpleDraweeView needs an
        // initialized pipeline when it is inflated.
        ImagePipelineFactory.initialize(app);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(app));
        ApiServer server = ApiServer.start();
        ActivityController<Activity> page = null;
        RoomUsersView header = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            UserInfo me = new UserInfo();
            me.uid = 5003L;
            UserInfoHolder.setLogin(me);
            RoomInfo room = new RoomInfo();
            room.anchorId = 5001L;
            room.roomId = 9001L;
            room.anchorName = "晚星主播";
            page = Robolectric.buildActivity(Activity.class).setup();
            // The provider returns an empty audience, the same user id as the login, and no-op
            // paging and tips, so only the follow path does any work.
            header = new RoomUsersView(page.get(), room, new UserListProvider() {
                @Override
                public ArrayList<ApplyInfo> getUsers() {
                    return new ArrayList<>();
                }

                @Override
                public void loadRange(int start, int end) {
                }

                @Override
                public long getCurrentUserId() {
                    return 5003L;
                }

                @Override
                public void showTip(String tip, int seconds) {
                }
            });
            page.get().setContentView(header);
            // Idles 1 s of virtual time after attaching, so work queued during construction and
            // attach has run before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            header.findViewById(R.id.iv_follow).performClick();
            final String followed = page.get().getString(R.string.qiju_li_room_follow_success);
            // The toast text is read once from resources and compared on each poll; the assert
            // after the poll reports a timeout.
            waitFor(() -> followed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(followed, ShadowToast.getTextOfLatestToast());
        } finally {
            if (header != null) {
                // Null if the test failed before the view was built.
                header.unregisterEvents();
            }
            if (page != null) {
                page.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            // Fresco is shut down in the reverse order of its initialization.
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
