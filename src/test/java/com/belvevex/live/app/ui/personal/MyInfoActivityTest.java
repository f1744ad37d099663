/*
 * Builds the personal page through Robolectric against a local ApiServer: the test signs in uid
 * 5001, points the live host at the server, builds the activity, then pumps the main looper until
 * the counts arrive and checks them. Fresco is started before the layout is inflated and shut down
 * only after the page is destroyed, so the page's image views never outlive the pipeline.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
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

// The live personal page, opened as the live home's user button opens it, over the loopback stand-in
// of the live server: the signed-in user's follow and fans counts, and the beans received in gifts.
// Its SimpleDraweeViews need Fresco's image pipeline (started here without its native loader).
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Test
    public void showsTheUsersCountsAndBeans() throws Exception {
        // Must run before setup() inflates the layout, because the SimpleDraweeViews in it cannot
        // be built without an initialized pipeline.
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        // The counts asserted below belong to uid 5001, so the login has to be in place before the
        // page is built and asks for them.
        UserInfoHolder.setLogin(me);
        ActivityController<MyInfoActivity> controller = null;
        try {
            // Saved so the page's requests reach the local server; the finally block clears and
            // saves again so the mapping does not carry into later tests.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(MyInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)).setup();
            MyInfoActivity page = controller.get();
            TextView beans = (TextView) page.findViewById(R.id.tv_bean_received);
            TextView fans = (TextView) page.findViewById(R.id.tv_personal_follower_num);
            // Answers arrive off the main thread, so each pass runs pending main-looper work and
            // sleeps 50 ms, stopping early once both texts match or after 600 passes, so the
            // asserts report a failure instead of hanging.
            for (int i = 0; i < 600 && !("730".contentEquals(beans.getText()) && "2".contentEquals(fans.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // live.json: 5001 follows 5003, 5002 and 5004 follow 5001; it was given 120+300+260+50 beans.
            assertEquals("1", ((TextView) page.findViewById(R.id.tv_personal_follow_num)).getText().toString());
            assertEquals("2", fans.getText().toString());
            assertEquals("730", beans.getText().toString());
            // The login gave no nickname, so only a non-empty name is required, not a particular
            // one.
            assertTrue(((TextView) page.findViewById(R.id.tv_personal_main_user_name)).getText().length() > 0);
        } finally {
            if (controller != null) {
                // Unregistering from the shared bus before destroy keeps this activity from
                // staying subscribed in later tests, whether or not the asserts passed.
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
