/*
 * Runs StickerActivity with no label in its intent, using a local ApiServer and with user 5001
 * signed in. Both tests wait until tvSelect becomes enabled and take that as the sign that the
 * server's label has loaded. The first test registers a Labels subscriber on the live bus and
 * checks that Done posts exactly one StickerLabel and finishes the page. The second finds the
 * StickerLayout in the window and checks that laying it out 20 pixels shorter leaves the text
 * sticker's matrix unchanged.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.view.StickerLayout;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.model.StickerLabel;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The sticker page, opened as the room creation page opens it but with no label of its own: it
// reads the signed-in anchor's sticker label from the loopback live server (5001's: sticker 2,
// "今晚九点见") and shows it; Done posts the placed sticker's label on the live bus and closes.
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    public static class Labels {
        final List<StickerLabel> seen = new ArrayList<>();

        /**
         * No threadMode is given, so EventBus delivers on the posting thread during post, and the
         * list is filled by the time the click returns.
         */
        @Subscribe
        public void onEvent(StickerLabel label) {
            seen.add(label);
        }
    }

    @Test
    public void showsTheUsersLabelAndPostsItOnDone() throws Exception {
        ApiServer server = ApiServer.start();
        Labels labels = new Labels();
        ActivityController<StickerActivity> page = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            UserInfo me = new UserInfo();
            me.uid = 5001L;
            UserInfoHolder.setLogin(me);
            page = Robolectric.buildActivity(StickerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)).setup();
            // Up to 600 rounds of draining the main looper and sleeping 50 ms of real time, about
            // 30 s at most; the loop ends early once tvSelect is enabled.
            for (int i = 0; i < 600 && !page.get().findViewById(R.id.tvSelect).isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(page.get().findViewById(R.id.tvSelect).isEnabled());

            // Registered only after loading, so only the post that Done makes is counted.
            EventBusHelper.getInstance().register(labels);
            page.get().findViewById(R.id.tvDone).performClick();
            // Checked straight after the click with no idle, because the post is delivered
            // synchronously.
            assertEquals(1, labels.seen.size());
            assertEquals(2L, labels.seen.get(0).stickerId);
            assertEquals("今晚九点见", labels.seen.get(0).text);
            assertTrue(page.get().isFinishing());
        } finally {
            // Removes the subscriber so the shared bus keeps no reference to it after this test.
            EventBusHelper.getInstance().unregister(labels);
            if (page != null) {
                page.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The page's height changes by less than a quarter of the screen (a bar shown or hidden): the
    // placed sticker keeps where it is, its scale and its turn.
    @Test
    public void aSmallChangeOfHeightLeavesTheStickerWhereItIs() throws Exception {
        ApiServer server = ApiServer.start();
        ActivityController<StickerActivity> page = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            UserInfo me = new UserInfo();
            me.uid = 5001L;
            UserInfoHolder.setLogin(me);
            page = Robolectric.buildActivity(StickerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)).setup();
            for (int i = 0; i < 600 && !page.get().findViewById(R.id.tvSelect).isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(page.get().findViewById(R.id.tvSelect).isEnabled());

            // The layout is found by type, searching the window's decor view tree.
            StickerLayout stickers = find(page.get().getWindow().getDecorView(), StickerLayout.class);
            // The matrix that places the text sticker, taken after the label has loaded.
            Matrix placed = stickers.getTextStickerView().getViewMatrix();
            // Moves the bottom up by 20 pixels, well under a quarter of the emulated screen's
            // height, so the page should treat it as a small change.
            stickers.layout(stickers.getLeft(), stickers.getTop(), stickers.getRight(), stickers.getBottom() - 20);
            // Compared with equals, so a matrix holding the same values passes.
            assertEquals(placed, stickers.getTextStickerView().getViewMatrix());
        } finally {
            if (page != null) {
                page.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type found
     * in that order, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
