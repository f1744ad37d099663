/*
 * Runs when a login request fails: it reports the exception to LoginMonitor, may show a degrade
 * dialog for the configured login type, and always hands the same error back downstream. resume
 * gates on a non-null loginType, activity and exception. handleError then skips the exempt error
 * codes in isDegradeCode and asks showDegradeDialog to post the dialog when the switch for that
 * type is on. When the dialog is posted, the exception is tagged so later handlers can see it.
 * Each method first lets PatchProxy supply a replacement result when one is registered.
 */
package com.meituan.passport.handler.resume.recommend;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.dialogs.DegradeDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 登录降级处理器 - 请求失败时按登录方式显示降级弹窗
 */
public final class LoginDegradeHandler<T> extends ResumableHandler<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses which CommonHornUtils switch is read and whether 101005 is exempt; null turns the
     * dialog path off entirely.
     */
    public DegradeDialog.DegradeType loginType;

    /**
     * Leaves loginType null, so resume only reports the exception and re-emits it.
     */
    public LoginDegradeHandler(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11748473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11748473);
            return;
        }
        this.loginType = null;
    }

    public LoginDegradeHandler(FragmentActivity fragmentActivity, DegradeDialog.DegradeType type) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2511776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2511776);
            return;
        }
        this.loginType = type;
    }

    /**
     * The report happens before any null check. The dialog is attempted only when loginType,
     * activity and exception are all non-null. The returned Observable errors with the very same
     * exception instance, so subscribers still see the failure, possibly carrying the extra
     * message set in handleError.
     */
    @Override
    public final Observable<T> resume(ApiException exception, FragmentActivity fragmentActivity) {
        Object[] objArr = {exception, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1599237)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1599237);
        }
        LoginMonitor.reportUserRiskDeny(exception);
        if (this.loginType != null && fragmentActivity != null && exception != null) {
            handleError(exception, fragmentActivity);
        }
        return Observable.error(exception);
    }

    /**
     * Order matters: exempt codes return before any switch is read, and the extra message is set
     * only after showDegradeDialog reports that the dialog was posted.
     */
    private void handleError(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15967967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15967967);
            return;
        }
        if (isDegradeCode(apiException.code)) {
            return;
        }
        if (showDegradeDialog(fragmentActivity)) {
            // Set only on a true result, which means the Runnable was posted, not that the dialog
            // actually appeared.
            apiException.setExtraMessage("LOGIN_DEGRADE_DIALOG_SHOWN");
        }
    }

    // 这些错误码不显示降级弹窗
    private boolean isDegradeCode(int errorCode) {
        Object[] objArr = {errorCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2187361)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2187361);
        }
        // Seven codes are exempt for every type. 101005 is exempt only for PASSWORD, so 101005
        // with SMS still goes on to showDegradeDialog.
        return errorCode == 101190
                || errorCode == 101157
                || errorCode == 101159
                || errorCode == 101320
                || errorCode == 101285
                || errorCode == 101135
                || errorCode == 101144
                || (this.loginType == DegradeDialog.DegradeType.PASSWORD && errorCode == 101005);
    }

    /**
     * Returns true only when the type's switch is on and the activity is live and not finishing;
     * every other path, including an exception while reading the switches, returns false.
     */
    private boolean showDegradeDialog(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16634219)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16634219);
        }
        try {
            // Starts false, so any DegradeType other than SMS, PASSWORD, WECHAT or QQ never shows
            // a dialog.
            boolean isTypeEnabled = false;

            if (this.loginType == DegradeDialog.DegradeType.SMS) {
                isTypeEnabled = CommonHornUtils.isEnableSMSLoginDialog();
            } else if (this.loginType == DegradeDialog.DegradeType.PASSWORD) {
                isTypeEnabled = CommonHornUtils.isEnablePwdLoginDialog();
            } else if (this.loginType == DegradeDialog.DegradeType.WECHAT) {
                isTypeEnabled = CommonHornUtils.isEnableWechatLoginDialog();
            } else if (this.loginType == DegradeDialog.DegradeType.QQ) {
                isTypeEnabled = CommonHornUtils.isEnableQQLoginDialog();
            }

            if (isTypeEnabled && fragmentActivity != null && !fragmentActivity.isFinishing()) {
                // The dialog goes through the activity's FragmentManager, so it is run on the main
                // thread; runOnUiThread runs it at once if already there, otherwise posts it.
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // Reads loginType when the Runnable runs, not when it was posted.
                            DegradeDialog.showDialog(fragmentActivity.getSupportFragmentManager(), LoginDegradeHandler.this.loginType, null);
                        } catch (Exception e) {
                            PassportLogger.logWarn("UserRiskMonitorHandler.showDegradeDialog", "主线程显示弹窗异常: " + e.getMessage(), "failed");
                        }
                    }
                });
                // Returned as soon as the Runnable is queued; a failure inside run() is only
                // logged and cannot turn this into false.
                return true;
            }
        } catch (Exception exception) {
            // Catches failures from the switch lookups or the post itself, which then yield false
            // so no tag is set.
            PassportLogger.logWarn("UserRiskMonitorHandler.showDegradeDialog", "弹窗显示异常: " + exception.getMessage(), "failed");
        }
        return false;
    }
}
