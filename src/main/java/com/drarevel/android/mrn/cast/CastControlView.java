/*
 * Hosts the cast control overlay inside a React Native view and relays cast connection changes to
 * JavaScript as UI events. On construction it inflates a layout with a mask container and, when
 * the current activity is an AppCompatActivity, places a CastPanel inside it. The view and its
 * panel each register with CastManager as separate control listeners while attached. React-side
 * calls reach the panel through updatePanel and updateVideoUrl, and on disconnect the panel's last
 * URL and playback position are reported back.
 */
package com.drarevel.android.mrn.cast;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.moviemrncast.R;

public final class CastControlView extends FrameLayout implements ControlListener {

    private FrameLayout maskLayout;
    private CastPanel castPanel;
    private Activity activity;

    private ThemedReactContext reactContext;

    public CastControlView(ThemedReactContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // The activity is captured once at construction; with a null context or no current
        // activity, the view stays empty and never registers for cast callbacks.
        this.activity = reactContext != null ? reactContext.getCurrentActivity() : null;
        setupViews();
    }

    private void setupViews() {
        if (activity == null) return;
        LayoutInflater.from(activity).inflate(R.layout.movie_mrn_cast_ctrl_layer, this, true);
        maskLayout = findViewById(R.id.mask);
        // CastManager is initialised before the attach listener below can call getInstance on it.
        CastManager.init(activity);
        // The panel needs a support FragmentManager, so for other activity types castPanel stays
        // null and the update methods below do nothing.
        if (activity instanceof AppCompatActivity) {
            castPanel = new CastPanel(((AppCompatActivity) activity).getSupportFragmentManager());
            View view = castPanel.createView(maskLayout);
            maskLayout.addView(view);
        }
        // Registration follows window attachment, so a detached view receives no connect or
        // disconnect callbacks.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                CastManager.getInstance().registerControlListener(CastControlView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                CastManager.getInstance().unRegisterControlListener(CastControlView.this);
            }
        });
    }

    /**
     * Forwards to the panel only when a non-empty URL is given; stateFlag and position pass
     * through unchanged.
     */
    public void updatePanel(boolean stateFlag, String videoUrl, int position) {
        if (!TextUtils.isEmpty(videoUrl) && castPanel != null) {
            castPanel.dispatchState(stateFlag, videoUrl, position);
        }
    }

    /**
     * Ignored until the panel has seen onConnect, so URL changes made before connecting are
     * dropped here rather than stored.
     */
    public void updateVideoUrl(String videoUrl) {
        if (castPanel != null && castPanel.isConnected() && !TextUtils.isEmpty(videoUrl)) {
            castPanel.updateVideoUrl(videoUrl);
        }
    }

    @Override
    public void onConnect() {
        sendEvent(reactContext, CastEventFactory.CastEventState.STATE_CONNEC, null);
    }

    @Override
    public void onDisconnect() {
        // The position comes from the panel's latest progress callback, not from the value passed
        // to updatePanel; without a panel the event carries an empty map.
        WritableMap params = Arguments.createMap();
        if (castPanel != null) {
            params.putString("videoUrl", castPanel.getVideoUrl());
            params.putInt("currentPosition", castPanel.getPosition());
        }
        sendEvent(reactContext, CastEventFactory.CastEventState.STATE_DISCONNEC, params);
    }

    @Override
    public void onError(int errorCode, Bundle data) {
    }

    @Override
    public void onPlayStateChanged(int state, boolean fromUser) {
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
    }

    /**
     * Dispatches through the UIManagerModule event dispatcher, tagging the event with this view's
     * id so the matching component on the JavaScript side receives it.
     */
    private void sendEvent(ReactContext reactContext, CastEventFactory.CastEventState state, WritableMap params) {
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                CastEventFactory.createEvent(getId(), state, params)
        );
    }
}
