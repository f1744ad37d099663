/*
 * Hosts a cast-control panel inside a React Native view and relays cast connection events back to
 * JavaScript. The constructor takes the current activity from the React context and builds the
 * layout, adding a CastPanel view into the mask container when the activity is an
 * AppCompatActivity. While the view is attached to a window it is registered as a ControlListener
 * with the CastManager singleton, and connect or disconnect callbacks become events dispatched
 * through the UIManagerModule with this view's id. updateCastState and sendCastUrl push state and
 * URLs into the panel, and both do nothing until the panel exists.
 */
package com.drarevel.android.mrn.component.player.cast;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.cast.CastManager;
import com.drarevel.android.mrn.R;
import com.drarevel.android.mrn.cast.CastPanel;
import com.drarevel.android.mrn.cast.CastEventFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMrnCastView extends FrameLayout implements ControlListener {

    /**
     * Static Robust patch redirect read by every PatchProxy.isSupport check in this class; when
     * isSupport reports a patch for a method, accessDispatch runs the patch and the method returns
     * before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Activity activity;
    public ThemedReactContext reactContext;
    public FrameLayout maskView;
    /**
     * Panel holding the cast UI and the current URL and position; null when there is no activity
     * or the activity is not an AppCompatActivity, and every method that uses it checks for that.
     */
    public CastPanel castFragment;

    public MovieMrnCastView(ThemedReactContext reactContext) {
        super(reactContext);
        // When a patch replaces the constructor, reactContext, activity and the layout are all
        // left unset.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "8d4b389b1729f6c09a4f91ddf810d045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "8d4b389b1729f6c09a4f91ddf810d045");
            return;
        }
        this.reactContext = reactContext;
        // A null context gives a null activity, which makes setupViews build nothing.
        activity = reactContext != null ? reactContext.getCurrentActivity() : null;
        setupViews();
    }

    private void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7f0dc515ec2dc7502a9bdc1790f1973", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7f0dc515ec2dc7502a9bdc1790f1973");
            return;
        }

        // Without an activity no layout is inflated, maskView and castFragment stay null and no
        // attach listener is added, so this view never receives cast callbacks.
        if (activity == null) return;
        // attachToRoot is true, so the inflated layer becomes a child of this FrameLayout and
        // findViewById on the next line can find the mask container.
        LayoutInflater.from(activity).inflate(R.layout.movie_mrn_cast_ctrl_layer, this, true);
        maskView = (FrameLayout) findViewById(R.id.mask);

        // 推送界面 View
        CastManager.init(activity);
        // CastPanel needs a support FragmentManager; for any other activity type castFragment
        // stays null and nothing is added to the mask.
        if (activity instanceof AppCompatActivity) {
            castFragment = new CastPanel(((AppCompatActivity) activity).getSupportFragmentManager());
            View view = castFragment.createView(maskView);
            maskView.addView(view);
        }

        // 监听设备与视频推送事件
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bf025b91318da2d683c024666fb1d0b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bf025b91318da2d683c024666fb1d0b4");
                    return;
                }
                CastManager.getInstance().registerControlListener(MovieMrnCastView.this);

            }
            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0b8befbf37a6c5882f06adb53cf54d4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0b8befbf37a6c5882f06adb53cf54d4d");
                    return;
                }
                CastManager.getInstance().unRegisterControlListener(MovieMrnCastView.this);
            }
        });
    }

    /**
     * Forwards playback state to the panel; a null or empty videoUrl, or a missing panel, makes
     * the call a no-op, so updateCastState(true, "", 3000) changes nothing.
     */
    public final void updateCastState(boolean isCasting, String videoUrl, int currentPosition) {
        if (PatchProxy.isSupport(new Object[]{isCasting ? (byte) 1 : (byte) 0, videoUrl, Integer.valueOf(currentPosition)}, this, changeQuickRedirect, false, "a8a11149d2e3aed43c8a61dc7fd94dfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isCasting ? (byte) 1 : (byte) 0, videoUrl, Integer.valueOf(currentPosition)}, this, changeQuickRedirect, false, "a8a11149d2e3aed43c8a61dc7fd94dfc");
            return;
        }
        if (!TextUtils.isEmpty(videoUrl) && castFragment != null) {
            castFragment.dispatchState(isCasting, videoUrl, currentPosition);
        }
    }

    /**
     * Replaces the panel's URL only while the panel reports a connection; when disconnected, or
     * for a null or empty url, the call is dropped, not queued.
     */
    public final void sendCastUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "a604d3ac0cbdfafaf2b874c177686d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "a604d3ac0cbdfafaf2b874c177686d90");
            return;
        }
        if (castFragment != null && castFragment.isConnected() && !TextUtils.isEmpty(url)) {
            castFragment.updateVideoUrl(url);
        }
    }

    @Override
    public void onError(int code, Bundle message) {
    }

    @Override
    public void onPlayStateChanged(int playState, boolean isConnected) {
        if (PatchProxy.isSupport(new Object[]{playState, isConnected ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "dc3a71204cfd99a93bb6f35cb3edbbed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playState, isConnected ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "dc3a71204cfd99a93bb6f35cb3edbbed");
            return;
        }

    }

    @Override
    public void onProgressUpdate(int currentPos, int duration) {
    }

    @Override
    public void onConnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e79a0ce0ac5eface8f59647536f7e67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e79a0ce0ac5eface8f59647536f7e67");
            return;
        }

        // Connect events carry no payload; the event type alone reports the connection.
        sendEvent(reactContext, CastEventFactory.CastEventState.STATE_CONNEC, null);
    }

    @Override
    public void onDisconnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebcf955c2ec8e6586db9310bdf9b5ed0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebcf955c2ec8e6586db9310bdf9b5ed0");
            return;
        }

        // The map is always sent: empty when there is no panel, otherwise holding the URL and
        // playback position the panel had at disconnect.
        WritableMap param = Arguments.createMap();
        if (castFragment != null) {
            param.putString("videoUrl", castFragment.getVideoUrl());
            param.putInt("currentPosition", castFragment.getPosition());
        }
        sendEvent(reactContext, CastEventFactory.CastEventState.STATE_DISCONNEC, param);
    }

    /**
     * Dispatches through the UIManagerModule event dispatcher with this view's id as the target,
     * so the event reaches the React component that rendered this view; CastEventFactory builds
     * the event from the type and the optional map.
     */
    private void sendEvent(final ReactContext reactContext,
                                   CastEventFactory.CastEventState type,
                                   WritableMap param) {
        if (PatchProxy.isSupport(new Object[]{reactContext, type, param}, this, changeQuickRedirect, false, "c9d0f216d12f2c54e2bc19e87fd1b808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext, type, param}, this, changeQuickRedirect, false, "c9d0f216d12f2c54e2bc19e87fd1b808");
            return;
        }
        reactContext.getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .dispatchEvent(CastEventFactory.createEvent(this.getId(), type, param));
    }
}
