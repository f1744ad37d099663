package com.sankuai.movie;

import static org.junit.Assert.assertEquals;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.mine.mine.UserMovieCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

// The app's instrumentation chain (PrivacyInstrumentation among its links) hands a screen that is created
// again, as on a rotation, the state it saved: the tab the user chose is the one it shows again.
// ArbiterHook keeps the tail of its chain once it is set, so in the suite's one JVM only the first test's thread
// runs through the chain; unless this is that thread, it is put in front of it again, as each start of the app does.
@RunWith(RobolectricTestRunner.class)
public class PrivacyInstrumentationTest {

    @Test
    public void aRotatedScreenKeepsTheTabTheUserChose() throws Exception {
        if (!(ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mInstrumentation") instanceof MTInstrumentation)) {
            ReflectionHelpers.setStaticField(ArbiterHook.class, "tail", null);
            ArbiterHook.injectInstrumentationHook(RuntimeEnvironment.getApplication());
        }
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            ActivityController<UserMovieCommentActivity> controller = Robolectric.buildActivity(UserMovieCommentActivity.class,
                    UserMovieCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 77L)).setup();
            controller.get().findViewById(R.id.action_two).performClick();

            controller.recreate();

            assertEquals(1, controller.get().currentTab);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
