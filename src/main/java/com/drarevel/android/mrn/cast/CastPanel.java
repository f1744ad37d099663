/*
 * Drives a small on-screen cast status panel: it inflates the panel view, blinks an indicator, and
 * tracks connection state, the current video URL and the latest playback position reported by
 * CastManager. The panel starts invisible, becomes visible on a play-state callback and hides
 * again on disconnect. While its root view is attached it is registered as a CastManager control
 * listener and its blink animation runs. The quit button disconnects, while the switcher button
 * and dispatchState both hand the URL, a flag and a position to a CastBrowserFragment through the
 * FragmentManager.
 */
package com.drarevel.android.mrn.cast;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.moviemrncast.R;
import com.drarevel.utils.FragmentUtils;

public final class CastPanel implements ControlListener {
    private String videoUrl;
    private int position;

    private View switcherButton;
    private TextView stateLabel;
    private View quitButton;

    private View twinkleView;
    private ObjectAnimator twinkle;

    private View rootView;

    private FragmentManager fragmentManager;
    /**
     * Set only by onConnect and cleared by onDisconnect; it gates whether URL changes start
     * playback.
     */
    private boolean connected;

    /**
     * Ties listener registration and the blink animation to the root view's window attachment, so
     * callbacks stop and the animator is cancelled once the panel leaves the window.
     */
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            CastManager.getInstance().registerControlListener(CastPanel.this);
            // The isStarted check avoids restarting the animator that bindViews already started
            // before the first attach.
            if (twinkle != null && !twinkle.isStarted()) {
                twinkle.start();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CastManager.getInstance().unRegisterControlListener(CastPanel.this);
            if (twinkle != null) {
                twinkle.cancel();
            }
        }
    };

    public CastPanel(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public View createView(ViewGroup root) {
        // attachToRoot is false, so the caller must add the returned view to a parent itself.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.cast_panel, root, false);
        bindViews(view);
        // Giving the root a click listener makes it clickable, so taps on the panel's background
        // do not reach views underneath it.
        view.setOnClickListener(CastPanelClickListener.INSTANCE);
        return view;
    }

    private void bindViews(View rootView) {
        this.rootView = rootView;
        rootView.addOnAttachStateChangeListener(attachListener);
        // Stays hidden until onPlayStateChanged reports state 2.
        rootView.setVisibility(View.INVISIBLE);
        stateLabel = rootView.findViewById(R.id.cast_panel_state);
        switcherButton = rootView.findViewById(R.id.cast_panel_switcher);
        quitButton = rootView.findViewById(R.id.cast_panel_quit);

        CastPanel.this.twinkleView = rootView.findViewById(R.id.cast_panel_twinkle);
        // Fades the indicator from opaque to transparent over 500 ms and back again, so one full
        // blink takes 1000 ms and repeats until cancelled.
        twinkle = ObjectAnimator.ofFloat(twinkleView, "alpha", 1f, 0f);
        twinkle.setDuration(500);
        twinkle.setRepeatCount(ValueAnimator.INFINITE);
        twinkle.setRepeatMode(ValueAnimator.REVERSE);
        twinkle.start();

        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CastManager.getInstance().disConnect();
            }
        });

        switcherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the browser with stateFlag false, reusing the last stored URL and the
                // position from the most recent progress callback.
                dispatchState(false, videoUrl, position);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Stores the URL in every case but starts playback only when connected and the URL differs:
     * with "a" stored, passing "b" while connected plays "b" and returns true, while passing "a"
     * again returns false; TextUtils.equals treats two nulls as equal.
     */
    public boolean updateVideoUrl(String videoUrl) {
        boolean videoUrlChanged = !TextUtils.equals(videoUrl, this.videoUrl);
        this.videoUrl = videoUrl;
        if (connected && videoUrlChanged) {
            CastManager.getInstance().startPlay(new CastMediaInfo(videoUrl));
            return true;
        }
        return false;
    }

    public void dispatchState(boolean stateFlag, String videoUrl, int position) {
        // Only the URL is stored here; position keeps its value from onProgressUpdate.
        this.videoUrl = videoUrl;
        FragmentUtils.findOrAddFragment(
                fragmentManager, CastBrowserFragment.class, CastBrowserFragment.newArguments(videoUrl, stateFlag, position)
        );
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onConnect() {
        connected = true;
    }

    @Override
    public void onDisconnect() {
        connected = false;
        // Hides the panel again; it reappears only on a later state 2.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(int errorCode, Bundle data) {

    }

    @Override
    public void onPlayStateChanged(int state, boolean fromUser) {
        // Only state value 2 is handled; every other value leaves visibility unchanged.
        switch (state) {
            case 2: {
                rootView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
        this.position = position;
    }

    public static void handleClick(View v) {
        dispatchClick(v);
    }

    // Intentionally empty: the panel only swallows clicks.
    private static void dispatchClick(View v) {
    }
}
