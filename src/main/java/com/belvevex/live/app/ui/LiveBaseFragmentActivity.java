/*
 * Base activity that tracks whether it is resumed, holds at most one loading dialog and records
 * the time of app foreground and background switches. onResume and onPause flip the resumed flag,
 * which isStarted reports and which gates showToast5. onResume and onStop ask AppStateUtils about
 * the app-wide state and update lastActiveTime only when it reports foreground or background.
 */
package com.belvevex.live.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.belvevex.live.common.util.AppStateUtils;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.core.dialog.LoadingDialogHelper;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;

public class LiveBaseFragmentActivity extends BaseFragmentActivity {

    /**
     * Static, so every instance of every subclass shares one value. It starts at the time the
     * class is loaded.
     */
    public static long lastActiveTime = System.currentTimeMillis();
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    private Dialog loadingDialog;

    protected void showToast5(String msg) {
        // Toasts are dropped unless the activity is between onResume and onPause.
        if (this.isStarted()) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    protected boolean isStarted() {
        return isResumed;
    }

    protected void dismissLoadingDialog() {
        LoadingDialogHelper.dismiss(loadingDialog);
        // Clearing the field lets the next showLoadingDialog create a fresh dialog.
        loadingDialog = null;
    }

    protected void handleChangeBackground() {
        lastActiveTime = System.currentTimeMillis();
        Logger.info("LiveBaseFragmentActivity", "BackGround  handleChangeBackground");
    }

    protected void handleChangeForeground() {
        long s = System.currentTimeMillis();
        Logger.info("LiveBaseFragmentActivity", "BackGround handleChangeForeground");
        lastActiveTime = s;

    }

    protected void showLoadingDialog() {
        // Repeated calls while a dialog is held create no second dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.show(this, "", false, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    private boolean isResumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (!AppStateUtils.isBackground(this)) {
            handleChangeForeground();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppStateUtils.isBackground(this)) {
            handleChangeBackground();
        }
    }
}
