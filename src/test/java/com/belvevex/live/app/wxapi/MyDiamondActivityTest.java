package com.belvevex.live.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;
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

import java.time.Duration;

// The diamond account page, as the manifest registers it, over the loopback stand-in of the live
// server: the diamond page shows the signed-in user's coins and the wealth page the beans of the
// gifts the user was given; the wealth tab turns the pager to the wealth page and its marker on.
// Its banner is a SimpleDraweeView, which needs Fresco's image pipeline (started here without its
// native loader).
@RunWith(RobolectricTestRunner.class)
public class MyDiamondActivityTest {

    private static String shown(ViewPager pager, int payType) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            PayView page = (PayView) pager.getChildAt(i);
            if (page.payType == payType) {
                return ((TextView) page.findViewById(R.id.tv_wealth)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsTheDiamondsAndTheWealthAndItsTabTurnsThePage() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5003L;
        UserInfoHolder.setLogin(me);
        ActivityController<MyDiamondActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(MyDiamondActivity.class).setup();
            MyDiamondActivity page = controller.get();
            ViewPager pager = (ViewPager) page.findViewById(R.id.vp_container);
            SimpleDraweeView banner = (SimpleDraweeView) page.findViewById(R.id.sdv_banner);
            for (int i = 0; i < 1500 && (!"10".equals(shown(pager, PayView.PAY_WEALTH)) || banner.getController() == null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // live.json: user 5003 holds 100 coins and was given one gift of 10 beans.
            assertEquals("100", shown(pager, PayView.PAY_DIAMOND));
            assertEquals("10", shown(pager, PayView.PAY_WEALTH));
            assertNotNull(banner.getController());
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_diamond).getVisibility());

            page.findViewById(R.id.ll_gxb).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pager.getCurrentItem());
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_wealth).getVisibility());
            assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_diamond).getVisibility());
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
