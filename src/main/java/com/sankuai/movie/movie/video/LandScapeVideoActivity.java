/*
 * Plays one video full screen through the shared VideoPlayerController and hands its auto-play
 * setting back to the caller when it closes. A caller builds the launch intent with newIntent,
 * which stores the URL and flag under the two static keys; onCreate reads them back and onResume
 * starts playback on the ExoPlayerView. Pausing is done by saving the controller's auto-play value
 * into autoPlay and then switching it off, so the next startPlayback restores it; in multi-window
 * mode this waits until onStop. Scale-button requests and EventBus events reach the controller
 * through requestVideoPlayViewState and onEventMainThread.
 */
package com.sankuai.movie.movie.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.WindowManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.CommonEvent;
import com.sankuai.movie.R;
import com.sankuai.movie.player.VideoPlayerController;
import com.sankuai.movie.player.views.ExoPlayerView;

import de.greenrobot.event.EventBus;

public class LandScapeVideoActivity extends Activity implements ExoPlayerView.ScaleListener {
    /**
     * Every method and the static initializer first ask PatchProxy whether quickRedirect redirects
     * them; when isSupport is true, accessDispatch handles the call and the body after it is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Key shared by newIntent, onCreate and finish, so the launch extra and the result extra use
     * the same name.
     */
    public static String autoPlayKey;
    public static String videoUrlKey;
    /**
     * Auto-play state carried across pauses: taken from the intent, saved from the controller when
     * pausing or scaling down, reapplied on each startPlayback and returned by finish.
     */
    private boolean autoPlay;
    private VideoPlayerController player;
    /**
     * Set by onPause when it defers the pause, so onStop knows it still has to pause.
     */
    private boolean pausedInMultiWindow;
    private ExoPlayerView playerView;
    private String videoUrl;

    /**
     * The boolean is passed to PatchProxy boxed as a Byte of 1 or 0, with Boolean.TYPE naming its
     * real parameter type.
     */
    public static Intent newIntent(Context context, String url, boolean play) {
        if (PatchProxy.isSupport(new Object[]{context, url, new Byte(play ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, "f0bddd589f8a21655f059cd28aa1fd19", new Class[]{Context.class, String.class, Boolean.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, url, new Byte(play ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, "f0bddd589f8a21655f059cd28aa1fd19", new Class[]{Context.class, String.class, Boolean.TYPE}, Intent.class);
        }
        Intent intent = new Intent(context, LandScapeVideoActivity.class);
        intent.putExtra(videoUrlKey, url);
        intent.putExtra(autoPlayKey, play);
        return intent;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c8c8d98252f04e8bb4f653328e1ee28e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c8c8d98252f04e8bb4f653328e1ee28e", new Class[0], Void.TYPE);
        } else {
            videoUrlKey = "video_url";
            autoPlayKey = "auto_play";
        }
    }

    public LandScapeVideoActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "70c075effc6a3b0c03f583de5e44e05e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "70c075effc6a3b0c03f583de5e44e05e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "8104ec78a846e23d7f05209d9a30c9ef", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "8104ec78a846e23d7f05209d9a30c9ef", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_landscape);
        this.playerView = (ExoPlayerView) findViewById(R.id.video_view);
        this.playerView.updateScaleButtonLevel(1);
        // Scale-button presses on the view now arrive at requestVideoPlayViewState.
        this.playerView.setScaleListener(this);
        this.videoUrl = getIntent().getStringExtra(videoUrlKey);
        // A missing extra means auto-play is on.
        this.autoPlay = getIntent().getBooleanExtra(autoPlayKey, true);
        // The guard keeps a second register call from being made, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "596d74d725bea420fed2ff19a4a1527a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "596d74d725bea420fed2ff19a4a1527a", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Playback restarts on every resume, so returning from the background plays the URL again
        // with the saved autoPlay value.
        startPlayback();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bf26554703548abbe02a7a6ad5bbd4d6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bf26554703548abbe02a7a6ad5bbd4d6", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // In multi-window mode the video stays visible, so pausing waits until onStop
        if (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode()) {
            this.pausedInMultiWindow = false;
            pausePlayer();
        } else {
            this.pausedInMultiWindow = true;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3524fa542921f708a4caef4a797c9cc9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3524fa542921f708a4caef4a797c9cc9", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Only pauses when onPause skipped it, so a single-window pause is not repeated.
        if (this.pausedInMultiWindow) {
            pausePlayer();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d0ea0b434507013d8b051ba07a3ecd20", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d0ea0b434507013d8b051ba07a3ecd20", new Class[0], Void.TYPE);
            return;
        }
        // Pairs with the registration in onCreate so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "382acb71ad4de803bce9da3e669a3464", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "382acb71ad4de803bce9da3e669a3464", new Class[0], Void.TYPE);
            return;
        }
        // The result carries the latest autoPlay so the calling screen can resume with the same
        // setting.
        Intent intent = new Intent();
        intent.putExtra(autoPlayKey, this.autoPlay);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Pausing means turning the controller's auto-play off after saving its current value; does
     * nothing while player is null, that is before the first startPlayback or when the URL is
     * empty.
     */
    private void pausePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e32e09356eada595700566711f0667b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e32e09356eada595700566711f0667b", new Class[0], Void.TYPE);
        } else if (this.player != null) {
            this.autoPlay = this.player.isAutoPlay();
            this.player.setAutoPlay(false);
        }
    }

    /**
     * With a null or empty URL nothing happens and player stays null, which makes pausePlayer and
     * event handling no-ops. Otherwise the controller is fetched once via getInstance, told to
     * play the URL into playerView, and then given the saved autoPlay value.
     */
    private void startPlayback() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5c2e8dfe40ee4d3b0111d4191130957a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5c2e8dfe40ee4d3b0111d4191130957a", new Class[0], Void.TYPE);
        } else if (!TextUtils.isEmpty(this.videoUrl)) {
            if (this.player == null) {
                this.player = VideoPlayerController.getInstance(this);
            }
            this.player.play(this.videoUrl, this.playerView, false, false);
            this.player.setAutoPlay(this.autoPlay);
        }
    }

    @Override
    public void requestVideoPlayViewState(int state) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(state)}, this, quickRedirect, false, "62878dfe8ec4e3aecbf875b38410618c", new Class[]{Integer.TYPE}, Void.TYPE)) {
            // Only state 0 is handled: auto-play is saved and switched off before finish so the
            // result reports the value in effect; any other state is ignored.
            if (state == 0) {
                if (this.player != null) {
                    this.autoPlay = this.player.isAutoPlay();
                    this.player.setAutoPlay(false);
                }
                finish();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, quickRedirect, false, "62878dfe8ec4e3aecbf875b38410618c", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    public void onEventMainThread(CommonEvent commonEvent) {
        if (PatchProxy.isSupport(new Object[]{commonEvent}, this, quickRedirect, false, "480901149b80468a2cf824bcef428013", new Class[]{CommonEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commonEvent}, this, quickRedirect, false, "480901149b80468a2cf824bcef428013", new Class[]{CommonEvent.class}, Void.TYPE);
        } else if (this.player != null) {
            this.player.handleCommonEvent();
        }
    }
}
