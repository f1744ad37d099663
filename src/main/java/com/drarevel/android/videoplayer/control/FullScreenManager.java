/*
 * Moves a PlayerView between its place in the layout and a fullscreen Dialog, following the device
 * orientation. The manager registers with the lifecycle dispatcher; ON_CREATE builds an
 * orientation helper from the host activity, and each CONFIG event compares the new orientation
 * with the cached landscape flag. Landscape moves the player into the dialog's container, saving
 * its old parent, index and layout params; portrait restores them and dismisses the dialog on a
 * later message-queue pass. setLandscapeMode and the back button only request an orientation; the
 * view switch happens when the resulting configuration arrives. Listeners receive the landscape
 * flag.
 */
package com.drarevel.android.videoplayer.control;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.video.ScreenOrientationHelper;
import com.drarevel.android.videoplayer.FeatureBase;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;

public final class FullScreenManager extends FeatureBase<FullScreenManager.FullScreenListener> implements LifecycleDispatcher.StateListener {

    public interface FullScreenListener {
        void onFullScreenChanged(boolean fullscreen, boolean orientation);
    }

    public interface BackKeyListener {
        void onBackKey();
    }

    public interface ViewFactory {
        View createView(ViewGroup parent);
    }

    public LifecycleDispatcher host;
    public PlayerView playerView;

    /**
     * Passed on to the orientation helper through setOrientationEnabled whenever the helper
     * exists.
     */
    public boolean fullScreenEnabled;

    public ViewFactory viewProvider;
    public ScreenOrientationHelper helper;

    /**
     * Last orientation seen in onConfigurationChanged; it changes only when a configuration
     * arrives, not when an orientation is requested.
     */
    public boolean landscape;
    public FrameLayout dialogContainer;
    public Dialog fullScreenDialog;

    public BackKeyListener backListener;

    /**
     * originalParent, originalLayoutParams and originalIndex hold where the player sat before
     * entering the dialog; detachFromDialog restores the view there and clears them.
     */
    public ViewGroup originalParent;
    public ViewGroup.LayoutParams originalLayoutParams;
    public ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public int originalIndex;
    /**
     * Non-null only while a player sits in the dialog; setPlayerView uses it to decide whether to
     * swap views inside fullscreen.
     */
    public PlayerView attachedView;

    public FullScreenManager(LifecycleDispatcher host, ViewFactory factory, PlayerView target, boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
        this.viewProvider = factory;
        this.playerView = target;
        this.host = host;
        this.host.register(this);
    }

    private void createHelper() {
        FragmentActivity activity = host.getHost().getActivity();
        // Without an activity the helper stays null, which makes applyOrientation and the helper
        // calls in the setters do nothing.
        if (activity == null) {
            return;
        }
        helper = new ScreenOrientationHelper(activity, playerView != null && fullScreenEnabled);
    }

    private void applyOrientation(int orientation) {
        if (helper == null) {
            return;
        }
        helper.requestOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setFullScreenEnabled(boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
        ScreenOrientationHelper helper = this.helper;
        if (helper != null) {
            helper.setOrientationEnabled(fullScreenEnabled);
        }
    }

    public void setPlayerView(PlayerView target) {
        // When a view is in fullscreen, the old one goes back to its saved parent and the new one
        // is moved into the dialog, saving its own original position.
        if (target == playerView) {
            return;
        }
        ScreenOrientationHelper helper = this.helper;
        if (helper != null) {
            helper.setOrientationEnabled(fullScreenEnabled);
        }
        playerView = target;
        if (attachedView != null) {
            detachFromDialog(attachedView);
            attachToDialog(target);
        }
    }

    public void setLandscapeMode(boolean enter) {
        // A request matching the last observed orientation is ignored; the flag itself is updated
        // later by onConfigurationChanged.
        if (landscape == enter) {
            return;
        }
        applyOrientation(enter ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
    }

    public boolean getLandscape() {
        return landscape;
    }

    private void onConfigurationChanged(Configuration configuration) {
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Repeated configurations with the same orientation return here, so the dialog is not
        // shown again and the saved position is not overwritten.
        if (this.landscape == landscape) {
            return;
        }

        this.landscape = landscape;
        // With no player, landscape is still recorded, but nothing moves and listeners are not
        // notified.
        if (playerView == null) {
            return;
        }

        if (landscape) {
            showFullScreen(playerView);
        } else {
            hideFullScreen(playerView);
        }

        this.notifyListeners();
    }

    private void ensureDialog() {
        if (fullScreenDialog == null) {
            // Back inside the dialog requests portrait instead of dismissing; the following
            // configuration change hides fullscreen.
            fullScreenDialog = new Dialog(host.getHost().getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                @Override
                public void onBackPressed() {
                    applyOrientation(Configuration.ORIENTATION_PORTRAIT);
                }
            };
            dialogContainer = new FrameLayout(host.getHost().getContext());
            if (viewProvider != null) {
                View view = viewProvider.createView(dialogContainer);
                dialogContainer.addView(view);
            }

            fullScreenDialog.setContentView(dialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Volume keys trigger the back listener; returning false leaves the key event
                    // unconsumed.
                    if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode
                            || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
                        if (backListener != null) {
                            backListener.onBackKey();
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void attachToDialog(PlayerView view) {
        ViewParent viewParent = view.getParent();

        // Returning early keeps a second attach from saving the dialog container as the original
        // parent.
        if (viewParent == dialogContainer) {
            return;
        }

        attachedView = view;
        if (viewParent instanceof ViewGroup) {
            originalParent = (ViewGroup) viewParent;
            originalIndex = originalParent.indexOfChild(view);
            originalLayoutParams = view.getLayoutParams();

            originalParent.removeView(view);
        }

        // Index 0 places the player behind the view from viewProvider, which was added to the
        // container first.
        dialogContainer.addView(view, 0, matchParams);
    }

    private void detachFromDialog(PlayerView view) {
        ViewParent viewParent = view.getParent();

        if (viewParent == dialogContainer) {
            dialogContainer.removeView(view);
            attachedView = null;

            // Restoring needs both a saved parent and saved params; afterwards the saved state is
            // cleared, with the index set to -1.
            if (viewParent != originalParent && originalParent != null && originalLayoutParams != null) {
                originalParent.addView(view, originalIndex, originalLayoutParams);
                originalParent = null;
                originalLayoutParams = null;
                originalIndex = -1;
            }
        }
    }

    private void showFullScreen(PlayerView view) {
        // The dialog is built before the null check, so it exists even when no view is passed;
        // building it needs the host activity.
        ensureDialog();

        if (view == null) {
            return;
        }

        fullScreenDialog.show();
        attachToDialog(view);
    }

    private void hideFullScreen(final PlayerView view) {
        if (view == null) {
            return;
        }

        detachFromDialog(view);
        // Dismissal is posted to the view's queue, so it runs after the view has been moved back
        // to its original parent.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                    fullScreenDialog.dismiss();
                }
            }
        });
    }

    public void setBackListener(BackKeyListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onStateChanged(LifecycleHost owner, LifecycleEvent state) {
        // If creation happens in landscape with no player, portrait is requested; otherwise the
        // initial configuration is handled like a change, and since landscape starts false,
        // landscape with a player enters fullscreen.
        if (state == LifecycleEvent.ON_CREATE) {
            createHelper();
            if (owner.getConfiguration2().orientation == Configuration.ORIENTATION_LANDSCAPE && playerView == null) {
                applyOrientation(Configuration.ORIENTATION_PORTRAIT);
            } else {
                onConfigurationChanged(owner.getConfiguration2());
            }
        } else if (state == LifecycleEvent.CONFIG) {
            onConfigurationChanged(owner.getConfiguration2());
        }
    }

    @Override
    public void notifyListener(FullScreenListener listener) {
        // The second argument is always false in this class.
        listener.onFullScreenChanged(landscape, false);
    }
}
