/*
 * Tests the fashion video page, opened by a deep link. The back button finishes the page, and the
 * play button in the control layer toggles playWhenReady and its image level. Taps on the player
 * hide and show the control bar, which hides again after the player's controller timeout. A link
 * without video_url makes the page finish at once.
 */
package com.sankuai.movie.pgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarevel.android.video.PlayerView;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FashionVideoActivityTest {

    @Test
    public void aVideoLinkOpensThePlayerAndItsBackButtonClosesIt() {
        // video_url is percent-encoded so that it stays a single query value.
        Uri uri = Uri.parse("imeituan://www.example.com/fashion/video?videoId=12&userId=34&video_url=http%3A%2F%2F127.0.0.1%2Fv.mp4");
        FashionVideoActivity activity = Robolectric.buildActivity(FashionVideoActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Checking first that the page has not closed on its own shows that the later finish comes
        // from the back click.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.pgc_video_back).performClick();

        assertTrue(activity.isFinishing());
    }

    // The page's control layer stands over its player; the link's video plays at once, so the
    // play button shows its pause image, and a tap pauses the player, a second plays it again. The
    // player reads no media: its source fails and it stays idle, not playing, at 00:00.
    @Test
    public void theControlLayersPlayButtonPausesAndPlaysTheVideo() {
        Uri uri = Uri.parse("imeituan://www.example.com/fashion/video?videoId=12&userId=34&video_url=http%3A%2F%2F127.0.0.1%2Fv.mp4");
        FashionVideoActivity activity = Robolectric.buildActivity(FashionVideoActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Idling runs the posted layout and player setup before sizes and states are read.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView player = activity.findViewById(R.id.pv_pgc_video);
        ImageButton play = player.findViewById(R.id.ctrl_playback);
        ImageButton scale = player.findViewById(R.id.ctrl_scale);
        // Non-zero sizes show that both buttons have been measured and laid out inside the player.
        assertTrue(play.getWidth() > 0 && play.getHeight() > 0 && scale.getWidth() > 0 && scale.getHeight() > 0);
        // Level 1 is the pause image and level 0 the play image, as the toggles below confirm.
        assertEquals(1, play.getDrawable().getLevel());
        assertEquals(1, player.getPlayerState());
        assertFalse(player.isPlayerAttached());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
        assertEquals(0, play.getDrawable().getLevel());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlayWhenReady());
        assertEquals(1, play.getDrawable().getLevel());

        // A tap on the player hides the layer's bar, a second shows it with the player's position
        // and length, and the player's control timeout hides it again.
        tap(player);
        assertFalse(play.isShown());
        tap(player);
        assertTrue(play.isShown());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.ctrl_position)).getText().toString());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.ctrl_duration)).getText().toString());
        // Moves the looper clock past the timeout by a 500 ms margin so the delayed hide task
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.controllerTimeout + 500));
        assertFalse(play.isShown());
    }

    /**
     * Sends a down and an up event at the view's centre with the same timestamp, making a
     * zero-length tap. It then idles the looper so the click the view posts runs before the caller
     * checks visibility.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkWithoutTheVideoClosesAtOnce() {
        // The same link as the other tests, but without video_url.
        Uri uri = Uri.parse("imeituan://www.example.com/fashion/video?videoId=12&userId=34");
        FashionVideoActivity activity = Robolectric.buildActivity(FashionVideoActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
