/*
 * Opens ConversationActivity with targetId 5002 and room user 5001 set on UserManager, using a
 * local ApiServer. The test polls until the toolbar title shows the peer's name. It then clicks
 * the emoji, voice and more buttons and presses back, and after each main-looper idle it checks
 * which tagged extension fragment is visible and whether the panel container shows. From the photo
 * panel it opens the gift dialog and polls until that list has entries. A second test opens the
 * page with no extras and expects it to finish during setup.
 */
package com.belvevex.live.app.sdk.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

// The chat page, opened with the peer's user id as a chat is opened, over the loopback stand-in of
// the live server: the peer's name becomes the title; the emoji, voice and photo panels open and
// close from their buttons and back; the photo panel's gift button lists the server's gifts.
// Opened without a peer, the page closes at once.
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * At most 1500 rounds of 50 ms looper time and a 20 ms real sleep, returning early once done
     * holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Takes the first plain TextView child of the toolbar as its title. Button is a TextView
     * subclass, so buttons are skipped explicitly. Returns null when there is no such child, which
     * the poll treats as not yet loaded.
     */
    private static String title(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView && !(toolbar.getChildAt(i) instanceof Button)) {
                return ((TextView) toolbar.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void opensPanelsAndGifts() throws Exception {
        ApiServer server = ApiServer.start();
        ApplyInfo me = new ApplyInfo(5001L);
        me.nickname = "晚星主播";
        // Sets the local user through UserManager; finally sets it back to null.
        UserManager.getInstance().setRoomUserInfo(me);
        ActivityController<ConversationActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                    .putExtra("targetId", "5002");
            controller = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
            final ConversationActivity page = controller.get();
            final ViewGroup toolbar = (ViewGroup) page.findViewById(R.id.toolbar);
            // The title is polled because the peer's name is fetched from the server after setup.
            waitFor(() -> "守夜人".equals(title(toolbar)));
            assertEquals("守夜人", title(toolbar));

            View panels = page.findViewById(R.id.fl_panel_container);
            page.findViewById(R.id.iv_emoji_keyboard).performClick();
            // Each click is followed by an idle so that fragment transactions committed on the
            // main looper have run before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, panels.getVisibility());
            assertTrue(page.getSupportFragmentManager().findFragmentByTag("EmojiExtensionFragment").isVisible());
            page.findViewById(R.id.iv_voice_keyboard).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.getSupportFragmentManager().findFragmentByTag("VoiceExtensionFragment").isVisible());
            // The voice button switches the container from the emoji fragment to the voice
            // fragment.
            assertFalse(page.getSupportFragmentManager().findFragmentByTag("EmojiExtensionFragment").isVisible());
            // With a panel open, back closes the panel and hides the container rather than
            // finishing the page.
            page.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, panels.getVisibility());
            assertFalse(page.isFinishing());

            page.findViewById(R.id.iv_panel_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment photo = page.getSupportFragmentManager().findFragmentByTag("PhotoExtensionFragment");
            assertTrue(photo.isVisible());
            // The gift button in the photo fragment's own view opens the dialog whose list is read
            // next.
            photo.getView().findViewById(R.id.iv_gift).performClick();
            final Dialog gifts = ShadowDialog.getLatestDialog();
            // The ListView is taken by position as the first child of the dialog's content root.
            final ListView giftList = (ListView) ((ViewGroup) gifts.findViewById(android.R.id.content)).getChildAt(0);
            // The list fills when the server's gifts arrive, so its count is polled.
            waitFor(() -> giftList.getAdapter().getCount() > 0);
            assertTrue(giftList.getAdapter().getCount() > 0);
            gifts.dismiss();
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserManager.getInstance().setRoomUserInfo(null);
            // The gift dialog can leave gifts in the GiftRepository singleton, so they are
            // replaced with an empty list and later tests start with none.
            Field gifts = GiftRepository.class.getDeclaredField("gifts");
            gifts.setAccessible(true);
            gifts.set(GiftRepository.getInstance(), new ArrayList<>());
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void withoutAPeerThePageClosesAtOnce() {
        // No targetId is given; setup() runs the lifecycle, and the page is already finishing
        // afterwards.
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
