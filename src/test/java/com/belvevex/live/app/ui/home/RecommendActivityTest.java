package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The recommendation page, opened as the manifest registers it, over the loopback stand-in of the
// live server: the anchors not yet followed come in, one is unselected, the rest are followed at
// once, and the next round brings the one left.
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 1500 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void followsTheSelectedAnchorsThenShowsTheRest() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<RecommendActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                    "com.belvevex.live.app.ui.home.RecommendActivity"));
            controller = Robolectric.buildActivity(RecommendActivity.class, intent).setup();
            RecommendActivity page = controller.get();
            // live.json: 5001 follows 5003 already, so 5002, 5004 and 5005 are recommended.
            TextView first = (TextView) page.findViewById(R.id.tv_recommend_nickname1);
            waitFor(first, "\u5b88\u591c\u4eba");
            assertEquals("\u7535\u53f0\u963f\u6770", ((TextView) page.findViewById(R.id.tv_recommend_nickname3)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            page.findViewById(R.id.sdv_recommend_person3).performClick();
            page.findViewById(R.id.layout_recommend_add).performClick();
            // The count is of the six slots, all selected at first, less the one unselected.
            waitFor((TextView) page.findViewById(R.id.tv_recommend_attention_count), "+5");
            // 5002 and 5004 are followed now; the next round has 5005 alone.
            waitFor(first, "\u7535\u53f0\u963f\u6770");
        } finally {
            if (controller != null) {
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
