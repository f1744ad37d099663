/*
 * Shows a modal dialog when a server request fails with a lock code from 401 to 405, and turns the
 * user's choice into an Observable of an unlock token. handleUserLock fills the argument bundle,
 * adds the fragment and returns unlockTokenObservable, which is built from unlockRequestSubject
 * through mapUnlockToken. The button listeners and onCancel feed that subject: going ahead emits
 * the code and completes, while declining errors it with UserUnlockAbortedException. The emitted
 * code then picks the next step: open the unlock fragment, open the login screen, or dial the
 * service phone.
 */
package com.meituan.passport.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.UserLockHandler;
import com.meituan.passport.UserUnlockFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitorManager;
import com.meituan.passport.exception.skyeyemonitor.module.LoginErrorMonitor;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.utils.AnalyticsUtils;
import com.meituan.passport.utils.SnackbarUtils;
import com.sankuai.common.utils.ToastUtils;

import java.util.HashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UserLockDialogFragment extends DialogFragment {
    /**
     * handleUserLock lets any code from 401 to 405 through, so 402 and 405 reach the default
     * branches of onCreateDialog and mapUnlockToken.
     */
    public static final int INVALID_TOKEN = 401;
    public static final int USER_LOCKED_MOBILE = 403;
    public static final int USER_BANNED_MOBILE = 405;
    public static final int USER_LOCKED_EMAIL = 404;
    public static final int USER_LOCKED_UNION = 402;

    /**
     * A PublishSubject only passes events to observers already subscribed, so the caller must
     * subscribe to the returned Observable before the user taps a button.
     */
    public PublishSubject<Integer> unlockRequestSubject = PublishSubject.create();
    /**
     * flatMap swaps the single emitted code for the Observable of the next step, so the token,
     * completion or error of that step becomes the caller's result.
     */
    public Observable<String> unlockTokenObservable = unlockRequestSubject.flatMap(code -> mapUnlockToken(this, code));


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // These arguments must be set before the dialog is created; handleUserLock sets code,
        // message and username.
        Bundle arguments = getArguments();
        final int code = arguments.getInt("code");
        final String message = arguments.getString("message");
        // handleUserLock never puts "logoutInfo", so on that path this is null and
        // logoutAndRelogin takes the logout(20000) branch.
        final LogoutInfo logoutInfo = arguments.getParcelable("logoutInfo");

        // This listener is also called at the end of logoutAndRelogin, so the 401 path ends in the
        // same emit-and-complete step.
        DialogInterface.OnClickListener callPhoneClickListener =
                (dialogInterface, which) -> requestUnlock(this, code, dialogInterface, which);

        DialogInterface.OnClickListener cancelClickListener =
                (dialogInterface, which) -> cancelUnlock(this, code, message, dialogInterface, which);

        // The failure is reported to the login error monitor for every code, before any branch is
        // taken.
        HashMap<String, Object> log = new HashMap<>();
        log.put("code", code);
        log.put("message", message);
        ((LoginErrorMonitor) SkyeyeMonitorManager.getInstance().getModule("login_error")).report(code, log);

        // Only 401, 403 and 404 have their own branches; 402 and 405 fall to the default branch,
        // which shows the server message and a phone-call button.
        switch (code) {
            case INVALID_TOKEN:
                // 提示用户重新登录，确定后清除 UserCenter 数据
                HashMap<String, Object> lab = new HashMap<>();
                lab.put("code", 401);
                lab.put("msg", message);
                AnalyticsUtils.sendEvent(this, "b_ishbbb3n", "c_4zobz6dy", lab);

                builder.setMessage(getString(R.string.passport_token_invalid_please_relogin))
                        .setPositiveButton(R.string.passport_login, (dialogInterface, which) ->
                                logoutAndRelogin(this, logoutInfo, callPhoneClickListener, dialogInterface, which))
                        .setNegativeButton(R.string.passport_cancel, cancelClickListener);
                break;
            case USER_LOCKED_MOBILE:
                // 提示用户点击跳转到解锁界面
                builder.setMessage(R.string.passport_detect_account_anomaly_locked)
                        .setPositiveButton(R.string.passport_goto_unlock, callPhoneClickListener)
                        .setNegativeButton(R.string.passport_cancel, cancelClickListener);
                break;
            case USER_LOCKED_EMAIL:
                // Code 404 has no positive button, so this dialog can only end in an abort and
                // never reaches mapUnlockToken.
                builder.setMessage(message)
                        .setNegativeButton(R.string.passport_known, cancelClickListener);
                break;
            default:
                // 提示用户联系客服，确定后关闭
                builder.setMessage(message)
                        .setPositiveButton(R.string.passport_phone_call, callPhoneClickListener)
                        .setNegativeButton(R.string.passport_cancel, cancelClickListener);
        }

        Dialog dialog = builder.create();
        // Back press still cancels the dialog, and onCancel then ends the flow with an abort.
        dialog.setCanceledOnTouchOutside(false); // dialog外部touch不dismiss
        return dialog;
    }

    private static void requestUnlock(UserLockDialogFragment fragment, int code, DialogInterface dialog, int which) {
        // onCompleted follows at once, so only one code ever reaches flatMap; the merged stream
        // still waits for the inner Observable to finish.
        fragment.unlockRequestSubject.onNext(code);
        fragment.unlockRequestSubject.onCompleted();
    }

    private static void cancelUnlock(UserLockDialogFragment fragment, int code, String message, DialogInterface dialog, int which) {
        // Only the token-invalid dialog logs a click on cancel.
        if (code == 401) {
            AnalyticsUtils.sendClick(fragment, "b_4v0y6glu", "c_4zobz6dy");
        }
        // Errors the subject with the server message, so the caller's Observable fails with
        // UserUnlockAbortedException.
        fragment.unlockRequestSubject.onError(new UserUnlockAbortedException(message));
    }

    private static void logoutAndRelogin(UserLockDialogFragment fragment, LogoutInfo logoutInfo, DialogInterface.OnClickListener callPhoneClickListener, DialogInterface dialog, int which) {
        if (logoutInfo != null) {
            // The account is logged out before the login screen opens, so stale account data does
            // not outlive the relogin.
            UserCenter.getInstance((Context) fragment.getActivity()).logout(logoutInfo, null);
        } else {
            UserCenter.getInstance((Context) fragment.getActivity()).logout(20000);
        }
        AnalyticsUtils.sendClick(fragment, "b_2s9pkzsu", "c_4zobz6dy");
        callPhoneClickListener.onClick(dialog, which);
    }

    /**
     * A back press ends the flow with an abort exception that has no message.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        unlockRequestSubject.onError(new UserUnlockAbortedException());
    }

    private static Observable<String> mapUnlockToken(UserLockDialogFragment fragment, Integer code) {
        switch (code) {
            case USER_LOCKED_MOBILE:
                // 解锁用户，获取 token，用以继续发起之前请求
                if (TextUtils.isEmpty(fragment.getArguments().getString("username"))) {
                    return Observable.error(new UserUnlockAbortedException(fragment.getArguments().getString("message")));
                }
                UserUnlockFragment unlockFragment = new UserUnlockFragment();
                // Copies the whole bundle, so the unlock fragment gets the code, message and
                // username.
                unlockFragment.setArguments(new Bundle(fragment.getArguments()));
                fragment.getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(unlockFragment, "unlock")
                        .commitAllowingStateLoss();
                return unlockFragment.getUnlockTokenObservable();
            case INVALID_TOKEN:
                // show login intent
                Intent intent = new Intent("com.meituan.android.intent.action.login");
                intent.setPackage(fragment.getActivity().getPackageName());
                if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    fragment.getActivity().startActivity(intent);
                }
                // Completes with no token, so the caller's request ends quietly while the login
                // screen takes over.
                return Observable.empty();
            default:
                // Reached for 402 and 405; the phone is dialed and the request still aborts.
                fragment.callServicePhone();
                // abort with the message
                return Observable.error(new UserUnlockAbortedException(fragment.getArguments().getString("message")));
        }
    }

    public Observable<String> unlockTokenObservable() {
        return unlockTokenObservable;
    }

    private void callServicePhone() {
        try {
            // The dial URI comes from a string resource; FLAG_ACTIVITY_NEW_TASK starts the phone
            // app in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.passport_service_phone_uri)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            FragmentActivity activity = getActivity();
            ToastUtils.show(activity, R.string.passport_service_phone_time, Toast.LENGTH_LONG);
            Toast.makeText(activity, R.string.passport_service_phone_time, Toast.LENGTH_LONG);
        } catch (ActivityNotFoundException e) {
            SnackbarUtils.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                    R.string.passport_device_donot_support_phone_call).show();
        }
    }

    /**
     * For a sign-in request that failed: a lock code (401 to 405) from the server shows this
     * dialog for the account named, and the request goes on with what the dialog ends in (an
     * unlock token to retry with, or an abort); any other failure is passed on unchanged.
     */
    public static Observable handleUserLock(Throwable e, String username, FragmentActivity activity) {
        // Errors that are not ApiException, or that arrive when no usable activity exists, are
        // passed on unchanged so the caller's own error handling runs.
        if (!(e instanceof ApiException) || activity == null || activity.isFinishing()) {
            return Observable.error(e);
        }
        ApiException exception = (ApiException) e;
        // For example, code 400 or 406 passes through as an error, while 402 shows the dialog.
        if (exception.code < INVALID_TOKEN || exception.code > USER_BANNED_MOBILE) {
            return Observable.error(e);
        }
        Bundle arguments = new Bundle();
        arguments.putInt("code", exception.code);
        arguments.putString("message", exception.getMessage());
        arguments.putString("username", username);
        UserLockDialogFragment dialog = new UserLockDialogFragment();
        dialog.setArguments(arguments);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "userLock")
                .commitAllowingStateLoss();
        // The returned Observable gives an unlock token, completes empty after relogin, or fails
        // with UserUnlockAbortedException.
        return dialog.unlockTokenObservable();
    }

    @Deprecated
    public static void handleOutsideUserLockException(Activity activity, int code, String messages) {
        // Passes the code and message on to the shared UserLockHandler instead of showing this
        // dialog.
        UserLockHandler.getInstance().handle(activity, code, messages);
    }

    /**
     * Signals that the user declined to unlock; the message is the server message, or null after a
     * back press.
     */
    public static class UserUnlockAbortedException extends Exception {
        public UserUnlockAbortedException(String message) {
            super(message);
        }

        public UserUnlockAbortedException() {
        }
    }
}
