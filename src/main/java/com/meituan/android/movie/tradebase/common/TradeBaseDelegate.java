/*
 * Lets an Activity hand its screen logic to a delegate that keeps the Activity and a host view,
 * loads login and environment services, and records the page through PageStatistics.pv when
 * constructed. The lifecycle, touch, key, menu and back methods are hooks for subclasses, and the
 * boolean ones return false unless overridden. The snackbar methods share one
 * ProgressSnackbarDialog, which onDestroy dismisses. Other helpers forward to the Activity, and
 * activity starts and image saving log exceptions instead of throwing them.
 */
package com.meituan.android.movie.tradebase.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.drarevel.android.common.view.snackbar.SnackbarController;
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.screenshot.ViewCapture;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.FilePathUtils;
import com.meituan.android.movie.tradebase.Labeled;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TradeBaseDelegate<C extends MovieBaseView>
        implements Labeled, TradeComponent {

    /**
     * Cast from the Activity in the one-argument constructor, or passed separately in the
     * two-argument one.
     */
    public C host;
    public Activity activity;
    public ProgressSnackbarDialog snackbar;
    /**
     * Filled by fetchPayInfo during construction, before any subclass constructor body runs.
     */
    public ILoginSession loginSession;
    public IEnvironment environment;

    public TradeBaseDelegate(Activity activity) {
        // The Activity must itself implement MovieBaseView because it doubles as the host;
        // otherwise construction fails with IllegalArgumentException.
        if (!(activity instanceof MovieBaseView)) {
            throw new IllegalArgumentException();
        }
        this.activity = activity;
        this.host = (C) activity;
        // Services load before the page is recorded, and both happen in the constructor, so
        // subclass overrides of getLabel and getPageParams run before subclass fields are set.
        fetchPayInfo();
        PageStatistics.instance(this.activity).pv(this.activity, getLabel(), getPageParams());
    }

    public Map<String, Object> getPageParams() {
        return new HashMap<>();
    }


    /**
     * For hosts that are not the Activity itself; neither argument is type-checked.
     */
    public TradeBaseDelegate(Activity activity, C host) {
        this.activity = activity;
        this.host = host;
        fetchPayInfo();
        PageStatistics.instance(this.activity).pv(this.activity, getLabel(), getPageParams());
    }

    @Override
    public String getLabel() {
        // Subclasses override this; the value is passed as the label to PageStatistics.pv.
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    public final void showSnackbar(final int messageId) {
        showSnackbar(getString(messageId));
    }

    public final void showSnackbar(String messageId) {
        // A dialog that is still showing is updated in place; a hidden or missing one is replaced
        // by a new dialog on the Activity.
        if (snackbar == null || !snackbar.isShowing()) {
            snackbar = new ProgressSnackbarDialog(getSnackbarContext());
        }
        snackbar.setMessage(messageId);
        snackbar.setCancelable(true);
        // Clears any action left by showSnackbarWithAction, so reusing the dialog does not rerun
        // an old action.
        snackbar.setCallback(null);
        // Showing a dialog on a finishing or destroyed Activity window can throw, so it is skipped
        // then, though the message is still set.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
            snackbar.show();
    }

    public final void showSnackbarWithAction(final String messageId, final Runnable runnable) {
        if (snackbar == null || !snackbar.isShowing()) {
            snackbar = new ProgressSnackbarDialog(getSnackbarContext());
        }
        snackbar.setMessage(messageId);
        snackbar.setCancelable(true);
        // The runnable runs when the dialog reports it was shown, via RunnableSnackbarAction.
        snackbar.setCallback(new RunnableSnackbarAction(runnable));
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
            snackbar.show();
    }

    // Callback body of the listener set by showSnackbarWithAction.
    static void runAction(@NonNull Runnable action, @SuppressWarnings("unused") SnackbarController ignored) {
        action.run();
    }

    public final void showErrorSnackbar(final String message) {
        if (snackbar == null || !snackbar.isShowing()) {
            snackbar = new ProgressSnackbarDialog(getSnackbarContext());
        }
        snackbar.setMessage(message);
        // Unlike the other show methods, the error variant cannot be cancelled by the user.
        snackbar.setCancelable(false);
        snackbar.setCallback(null);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
            snackbar.show();
    }

    public final void dismissSnackbar() {
        // Only a showing dialog is dismissed; the instance is kept and replaced by the next show
        // call.
        if (snackbar != null && snackbar.isShowing()) {
            snackbar.dismiss();
        }
    }

    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the Activity window.
        dismissSnackbar();
    }

    public final LayoutInflater getLayoutInflater() {
        return getContextActivity().getLayoutInflater();
    }

    public final String getString(final int messageId) {
        return activity.getString(messageId);
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    public final void startActivity(Intent intent) {
        try {
            // Failures such as ActivityNotFoundException are logged and swallowed, so the caller
            // sees no error and nothing starts.
            getContextActivity().startActivity(intent);
        } catch (Exception exception) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.TRADE,
                    "startActivity", exception);
        }
    }

    public final void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Logged the same way; onActivityResult then gets nothing for this requestCode.
            getContextActivity().startActivityForResult(intent, requestCode);
        } catch (Exception exception) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.TRADE,
                    "startActivityForResult", exception);
        }
    }

    public final void finishActivity() {
        activity.finish();
    }

    public final View findViewById(final int id) {
        return activity.findViewById(id);
    }

    public final Intent getIntent() {
        return activity.getIntent();
    }

    public final Uri getIntentData() {
        return getIntent().getData();
    }

    public final boolean isActivityFinishing() {
        return activity.isFinishing();
    }

    public final Context getAppContext() {
        // Returns null when no Activity was given, and fetchPayInfo passes that on to the service
        // loader.
        return activity != null ? activity.getApplicationContext() : null;
    }

    public final Context getSnackbarContext() {
        return getContextActivity();
    }

    public final Activity getContextActivity() {
        return activity;
    }

    public final void setContentView(int layoutResID) {
        activity.setContentView(layoutResID);
    }

    public final void setContentView(View view) {
        activity.setContentView(view);
    }

    private void fetchPayInfo() {
        if (loginSession == null) {
            loginSession = ServiceLoaderFacade.load(getAppContext(), ILoginSession.class);
        }
        if (environment == null) {
            environment = ServiceLoaderFacade.load(getAppContext(), IEnvironment.class);
        }
    }

    public final void registerLoginListener(MovieLoginStateListener movieLoginStateListener) {
        MovieRouter.login2(getContextActivity(), movieLoginStateListener);
    }

    public boolean isLogin() {
        return loginSession.isLogin();
    }

    public boolean onBackPressed() {
        return false;
    }

    public final String saveViewAsImage(View view, @Px int destWidth, @Px int destHeight) {
        return saveViewAsImage(view, destWidth, destHeight, false);
    }

    public final String saveViewAsImage(View view, @Px int destWidth, @Px int destHeight, boolean ignoreBackground) {
        // An empty string is returned when there is no Activity or view, when saving reports
        // failure, or when any step throws.
        String imagePath = "";
        try {
            if (getContextActivity() != null && view != null) {
                Bitmap bitmap = ViewCapture.captureViewWithBackground(view, destWidth, destHeight, ignoreBackground);
                // File names come from the current time in milliseconds, so two saves within the
                // same millisecond target the same file.
                File imageFile = new File(FilePathUtils.getTempDir(getContextActivity()), System.currentTimeMillis() + ".jpg");
                // JPEG at quality 100; the path is set only when saveBitmap reports success.
                boolean saveSuccess = BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, imageFile);
                if (saveSuccess) {
                    imagePath = imageFile.getAbsolutePath();
                }
            }
        } catch (Exception ex) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.TRADE,
                    "分享微信小卡片 shareWChatImagePath", ex);
        }
        return imagePath;
    }

}
