/*
 * Loads EffectsPanel in a bare Robolectric Activity against a local ApiServer and checks the gift
 * list and the send rules. A Sends subscriber is registered on the live bus first and records
 * every SendGiftEvent. The test calls loadData and polls until the ViewPager has an adapter. It
 * then sends once with no coin balance and once after setting a balance of 1200. Fresco is started
 * before the panel is built, and finally resets the repository's kept gifts, the coin balance, the
 * host mapping, the server and Fresco.
 */
package com.belvevex.live.app.sdk.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.event.action.SendGiftEvent;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The room's effects panel, shown in a page and loaded as the room loads it: with no gifts kept yet
// it asks the loopback live server for the gift list and lays the gifts out, the first selected;
// sending with no known coin balance counts it as 0 and offers a recharge, and with enough coins
// the send goes on the live bus. Its gift icons are SimpleDraweeViews, so Fresco's pipeline is
// started as the live module starts it.
@RunWith(RobolectricTestRunner.class)
public class EffectsPanelTest {

    public static class Sends {
        final List<SendGiftEvent> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(SendGiftEvent event) {
            seen.add(event);
        }
    }

    /**
     * Up to 1500 rounds of 50 ms virtual looper time plus a 20 ms real sleep, ending as soon as
     * done is true; a timeout is silent, so the caller asserts afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void loadsGiftListAndSendsOnlyWithCoins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ImagePipelineFactory.initialize(app);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(app));
        ApiServer server = ApiServer.start();
        Sends sends = new Sends();
        // Registered before the panel exists so that any send made during the test is seen.
        EventBusHelper.getInstance().register(sends);
        ActivityController<Activity> page = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            page = Robolectric.buildActivity(Activity.class).setup();
            EffectsPanel panel = new EffectsPanel(page.get());
            page.get().setContentView(panel);
            panel.loadData();
            final ViewPager pager = (ViewPager) panel.findViewById(R.id.view_pager_effects);
            // The test takes the adapter being set as the sign that the gift list has arrived from
            // the server.
            waitFor(() -> pager.getAdapter() != null);
            assertNotNull(pager.getAdapter());
            // The three gifts fill a single page of the pager.
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals(3, GiftRepository.getInstance().getGifts().size());
            assertTrue(GiftRepository.getInstance().getGifts().get(0).selected);
            assertTrue(panel.findViewById(R.id.tv_effects_send).isEnabled());

            // This first send happens before any coin balance is set, so it has to end at the
            // notice dialog and post nothing.
            panel.findViewById(R.id.tv_effects_send).performClick();
            // Read with no idle, since the dialog is shown during the click.
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(page.get().getString(R.string.qiju_li_room_balance_insufficient),
                    shadowOf(notice).getMessage().toString());
            notice.dismiss();
            assertTrue(sends.seen.isEmpty());

            // The balance is given as a string, as setCoin takes it; 1200 is enough for the
            // selected first gift in this test.
            UserManager.getInstance().setCoin("1200");
            panel.findViewById(R.id.tv_effects_send).performClick();
            // Idles before checking, in case the send is queued on the main looper rather than
            // posted during the click.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, sends.seen.size());
            // The first gift, which is selected after loading, is sent one at a time.
            assertEquals("1", sends.seen.get(0).gift.giftId);
            assertEquals(1, sends.seen.get(0).count);
        } finally {
            EventBusHelper.getInstance().unregister(sends);
            if (page != null) {
                page.pause().stop().destroy();
            }
            // The singleton's kept gifts are replaced through reflection with an empty list, so a
            // later test again starts with none and loads them from the server.
            Field gifts = GiftRepository.class.getDeclaredField("gifts");
            gifts.setAccessible(true);
            gifts.set(GiftRepository.getInstance(), new ArrayList<>());
            // null puts the coin balance back to unknown.
            UserManager.getInstance().setCoin(null);
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
