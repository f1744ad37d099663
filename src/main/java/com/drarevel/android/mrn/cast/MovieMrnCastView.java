/*
 * Hosts a cast control layer inside a React Native view and reports cast connection changes back
 * as view events. Construction inflates a layout into this view, initializes CastManager and,
 * under an AppCompatActivity, puts a CastPanel inside the mask container. While attached to a
 * window, the view receives ControlListener callbacks from CastManager. Connect and disconnect
 * become events sent through the UIManagerModule event dispatcher under this view's id.
 * updateCastState and playUrl forward state and a video URL to the panel.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts both as the on-screen container for the cast panel and as the listener that turns cast
 * callbacks into view events.
 */
public class MovieMrnCastView extends FrameLayout implements ControlListener {
    /**
     * A static redirect handle given to every PatchProxy.isSupport check in this class. The
     * anonymous attach listener declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemedReactContext reactContext;
    public Activity activity;

    public FrameLayout maskView;
    public CastPanel castPanel;
    public MovieMrnCastView(ThemedReactContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This guard opens each method here. When PatchProxy.isSupport accepts the method key, the
        // call goes to accessDispatch and the local body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df709f637a7f3eb8fe0b7df4219763ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df709f637a7f3eb8fe0b7df4219763ba");
            return;
        }
        this.reactContext = reactContext;
        // The activity is read once, at construction. If there is none, initView returns early,
        // and maskView and castPanel stay null.
        this.activity = reactContext != null ? reactContext.getCurrentActivity() : null;
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "966521478700f01dfad9417f225ff155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "966521478700f01dfad9417f225ff155");
            return;
        }
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Passing true for attachToRoot makes the inflated layout a child of this FrameLayout, so
        // the findViewById below searches this view's own subtree.
        LayoutInflater.from(activity).inflate(R.layout.movie_mrn_cast_ctrl_layer, this, true);
        // The view with id mask must be a FrameLayout, or this cast throws ClassCastException.
        this.maskView = (FrameLayout) findViewById(R.id.mask);
        // CastManager is initialized before the attach listener is added, so init has already run
        // when getInstance is called in the callbacks.
        CastManager.init(this.activity);
        Activity activity2 = this.activity;
        // The controller needs a support FragmentManager, so it is only created under an
        // AppCompatActivity. Elsewhere castPanel stays null, and updateCastState and playUrl
        // do nothing.
        if (activity2 instanceof AppCompatActivity) {
            this.castPanel = new CastPanel(((AppCompatActivity) activity2).getSupportFragmentManager());
            // The panel builds its view with maskView as the parent, then that view is added to
            // maskView, so the panel sits inside the mask container.
            this.maskView.addView(this.castPanel.createView(this.maskView));
        }
        // Listen to cast state only while this view is attached to a window
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewAttachedToWindow(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ba1cd409e911dc5fa92359a357754287", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ba1cd409e911dc5fa92359a357754287");
                    return;
                }
                // The outer view is registered, not this anonymous listener, because the outer
                // view implements ControlListener.
                CastManager.getInstance().registerControlListener(MovieMrnCastView.this);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "64f364485799a6d3ed058cafb9fccc66", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "64f364485799a6d3ed058cafb9fccc66");
                    return;
                }
                // The same outer instance that was registered on attach is unregistered here, so
                // repeated attach and detach cycles stay paired.
                CastManager.getInstance().unRegisterControlListener(MovieMrnCastView.this);
            }
        });
    }

    /**
     * Forwards z, str and i unchanged to the panel's dispatchState. A null or empty str drops the
     * call, so updateCastState(true, "", 3) does nothing.
     */
    public final void updateCastState(boolean z, String str, int i) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18929ab91d12995dd73c9edd0fa7f29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18929ab91d12995dd73c9edd0fa7f29d");
        } else if (!TextUtils.isEmpty(str) && this.castPanel != null) {
            this.castPanel.dispatchState(z, str, i);
        }
    }

    /**
     * Sends a new URL only when a panel exists and reports a connection. A URL that arrives while
     * disconnected is dropped, not saved for later.
     */
    public final void playUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "137182b821e495353813521065a4f06e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "137182b821e495353813521065a4f06e");
        } else if (this.castPanel != null && this.castPanel.isConnected() && !TextUtils.isEmpty(str)) {
            this.castPanel.updateVideoUrl(str);
        }
    }

    /**
     * Errors from the cast layer produce no event.
     */
    @Override
    public void onError(int i, Bundle bundle) {
    }

    /**
     * Progress updates are not forwarded either. The position is read from the panel only on
     * disconnect.
     */
    @Override
    public void onProgressUpdate(int i, int i2) {
    }

    @Override
    public void onConnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5d41a5150fc0f2e9d4bbee695ffb9ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5d41a5150fc0f2e9d4bbee695ffb9ae");
            return;
        }
        // The connect event carries no payload map.
        sendEvent(this.reactContext, CastEventFactory.CastEventState.STATE_CONNEC, null);
    }

    @Override
    public void onDisconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f12fd1a7d708ef1782fda0d81a37092e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f12fd1a7d708ef1782fda0d81a37092e");
            return;
        }
        // The disconnect payload holds the panel's last videoUrl and currentPosition. Without a
        // panel the map stays empty, but the event is still sent.
        WritableMap createMap = Arguments.createMap();
        if (this.castPanel != null) {
            createMap.putString("videoUrl", this.castPanel.getVideoUrl());
            createMap.putInt("currentPosition", this.castPanel.getPosition());
        }
        sendEvent(this.reactContext, CastEventFactory.CastEventState.STATE_DISCONNEC, createMap);
    }

    @Override
    public void onPlayStateChanged(int i, boolean z) {
        // Apart from the patch guard, a play state change has no effect here.
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52bbdc3c232384f2ec493f9fcbc8ac8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52bbdc3c232384f2ec493f9fcbc8ac8b");
        }
    }

    private void sendEvent(ReactContext reactContext2, CastEventFactory.CastEventState eventState, WritableMap writableMap) {
        Object[] objArr = {reactContext2, eventState, writableMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "080bf88d30dd37d836dde6af789c566e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "080bf88d30dd37d836dde6af789c566e");
            return;
        }
        // getId() targets the event at this view's own id, so only the matching view instance
        // receives it. CastEventFactory builds the event from the state and the optional map.
        reactContext2.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(CastEventFactory.createEvent(getId(), eventState, writableMap));
    }
}
