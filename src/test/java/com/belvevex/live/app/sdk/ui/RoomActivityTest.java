package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// The watcher's live room page, opened as an anchor's personal page enters its room (UserManager's
// enterRoom with the anchor and the room): the room's top bar shows the anchor's name, which the
// loopback live server gives for the anchor's id.
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    @Test
    public void showsTheRoomsAnchorFromTheLiveServer() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5002L;
        UserInfoHolder.setLogin(me);
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<RoomActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            StartedActivities starts = StartedActivities.record();
            RoomInfo room = new RoomInfo();
            room.anchorId = 5001L;
            room.roomId = 9001L;
            UserManager.enterRoom(opener.get(), room);
            Intent intent = starts.next(opener.get());
            assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
            TextView anchorName = (TextView) controller.get().findViewById(R.id.li_txt_user_name);
            for (int i = 0; i < 100 && !"晚星主播".contentEquals(anchorName.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals("晚星主播", anchorName.getText().toString());
        } finally {
            if (controller != null) {
                controller.get().finish();
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            RoomActivity.isActive = false;
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            opener.pause().stop().destroy();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
