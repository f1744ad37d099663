/*
 * Transit screen that asks the user to log in again after a token failure. NetErrorHandler stores
 * a TokenCallback in the static pendingCallback before starting it; onCreate or onNewIntent moves
 * that value into the instance field callback and clears the static slot, so each stored callback
 * is taken by one activity. onCreate loads an ILoginSession and, on API 17 and above, shows a
 * non-cancelable dialog whose confirm button starts login and whose cancel button or any key
 * dismisses it. Every dismissal finishes the activity.
 */
package com.drarevel.android.net.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceimpl.cachednet.R;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TokenFailTransitActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances; each read in onCreate, or in onNewIntent when non-null, resets it
     * to null, so a later launch without a callback starts empty.
     */
    public static NetErrorHandler.TokenCallback pendingCallback; // 在activity未启动时存储下一个启动activity的tokenCallback
    /**
     * Set to null once wrapped in a LoginCallback, so one callback is handed to login at most
     * once.
     */
    public NetErrorHandler.TokenCallback callback;
    /**
     * Resolved in onCreate and used by the confirm button, so it must be loaded before the dialog
     * can be clicked.
     */
    public ILoginSession loginSession;

    /**
     * Static accessor used by the anonymous dismiss listener to read this instance's callback.
     */
    public static NetErrorHandler.TokenCallback getCallback(TokenFailTransitActivity tokenFailTransitActivity) {
        return tokenFailTransitActivity.callback;
    }

    /**
     * Sets the given activity's callback to null and always returns null.
     */
    public static NetErrorHandler.TokenCallback clearCallback(TokenFailTransitActivity tokenFailTransitActivity,
                                                              NetErrorHandler.TokenCallback tokenCallback) {
        tokenFailTransitActivity.callback = null;
        return null;
    }

    public static ILoginSession getLoginSession(TokenFailTransitActivity tokenFailTransitActivity) {
        return tokenFailTransitActivity.loginSession;
    }

    /**
     * Login listener passed to ILoginSession.login, holding the TokenCallback that was pending
     * when the user confirmed.
     */
    static final class LoginCallback implements ILoginSession.LoginListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NetErrorHandler.TokenCallback tokenCallback;

        public LoginCallback(NetErrorHandler.TokenCallback tokenCallback) {
            Object[] args = {tokenCallback};
            ChangeQuickRedirect releaseQuickRedirect = LoginCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 6489096)) {
                PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 6489096);
                return;
            }
            this.tokenCallback = tokenCallback;
        }

        @Override
        public final void onLoginSuccess() {
            Object[] args = new Object[0];
            ChangeQuickRedirect releaseQuickRedirect = LoginCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 3492768)) {
                PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 3492768);
            }
        }

        @Override
        public final void onLoginCancel() {
            Object[] args = new Object[0];
            ChangeQuickRedirect releaseQuickRedirect = LoginCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 7168191)) {
                PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 7168191);
            }
        }
    }

    /**
     * Overwrites any value not yet taken, so when several failures arrive before the activity
     * reads it, the last caller wins.
     */
    public static void setPendingCallback(NetErrorHandler.TokenCallback tokenCallback) {
        Object[] args = {tokenCallback};
        ChangeQuickRedirect releaseQuickRedirect = TokenFailTransitActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 14035599)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 14035599);
            return;
        }
        TokenFailTransitActivity.pendingCallback = tokenCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect releaseQuickRedirect = TokenFailTransitActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 10594874)) {
            PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 10594874);
            return;
        }
        super.onCreate(savedInstanceState);

        // Loaded before the dialog is shown because the confirm handler calls loginSession.login.
        loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        // Take the pending callback and clear the shared slot in one step, so no later instance
        // receives the same callback.
        callback = pendingCallback;
        pendingCallback = null;

        // The dialog, and with it the only path to finish(), is shown only on API level 17 or
        // higher.
        if (Build.VERSION.SDK_INT >= 17) {
            showTokenFailDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect releaseQuickRedirect = TokenFailTransitActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 7099682)) {
            PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 7099682);
            return;
        }
        super.onNewIntent(intent);
        // Only a newly stored callback replaces the current one; a relaunch with none keeps the
        // callback this instance already holds.
        if (pendingCallback != null) {
            callback = pendingCallback;
            pendingCallback = null;
        }
    }

    private void showTokenFailDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TokenFailTransitActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7112491)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7112491);
            return;
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(TokenFailTransitActivity.this, R.style.drarevel_cachednet_token_failed_activity);
        // setCancelable(false) stops back presses and outside touches from canceling, but the key
        // listener below still dismisses on any key event.
        builder.setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        // Every dismissal, from either button or a key, finishes the activity.
                        if (getCallback(TokenFailTransitActivity.this) != null) {
                            getCallback(TokenFailTransitActivity.this);
                        }

                        TokenFailTransitActivity.this.finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    // Any key event, including back, dismisses the dialog; returning true consumes
                    // the event.
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        dialog.dismiss();

                        return true;
                    }
                });

        final Dialog dialog = builder.create();
        // The window is sized after show(): 285 dp converted to pixels for width, with the height
        // taken from the window's current attributes.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setLayout(DimensionUtils.dpToPx(285.0F), window.getAttributes().height);
        // Transparent window background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View dialogView = LayoutInflater.from(TokenFailTransitActivity.this).inflate(R.layout.drarevel_cachednet_token_failed_dialog, null);
        dialogView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, login gets it wrapped in a LoginCallback and the field is
                // cleared; without one, login gets no listener. Either way the dialog is then
                // dismissed, which finishes the activity.
                if (callback != null) {
                    loginSession.login(TokenFailTransitActivity.this, new LoginCallback(callback));
                    callback = null;
                } else {
                    loginSession.login(TokenFailTransitActivity.this, null);
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Replaces the builder's default content with the custom layout whose buttons were wired
        // above.
        window.setContentView(dialogView);
    }
}
