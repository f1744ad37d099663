/*
 * In recommend mode, reacts to a login error by its code with a UI side effect. The effect is one
 * of: the no-phone dialog, a resume notice posted to the UI thread, a server-error tip (which also
 * deletes the stored recommend user for over-limit and invalid codes), or a tip offering another
 * login. The returned observable always fails, so the error still reaches the caller. Outside
 * recommend mode the error passes through with no side effect.
 */
package com.meituan.passport.handler.resume.recommend;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.ResumeNotifier;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class LoginCommonErrorResumeHandler<T> extends ResumableHandler<T> {

    public PublishSubject<T> subject;

    /**
     * Read once at construction and only in recommend mode, otherwise 0. deleteRecommendUser uses
     * this value even if the recommended user changes later.
     */
    public long userId;

    public LoginCommonErrorResumeHandler(FragmentActivity activity) {
        super(activity);
        subject = PublishSubject.create();
        if (RecommendHelper.getInstance().isRecommendMode()) {
            userId = RecommendHelper.getInstance().getRecommendBean().userId;
        }
    }

    @Override
    public final Observable<T> resume(final ApiException exception, final FragmentActivity activity) {
        PassportLogger.logWarn("LoginCommonErrorResumeHandler.errorResume", "exception = "
                + (exception != null ? exception.toString() : ""), "isMainThread = " + Utils.isMainThread());
        if (RecommendHelper.getInstance().isRecommendMode()) {
            if (exception == null) {
                // A null exception is replaced by an ApiException with code -999, so the error
                // observable carries an exception object.
                return Observable.error(new ApiException("-999", -999, "-999"));
            }
            if (exception.code == ErrorCodes.rejectedCode) {
                LoginUtils.showNoPhoneDialog(activity, exception);
            } else if (exception.code == ErrorCodes.timeoutCode || exception.code == ErrorCodes.blockedCode) {
                // notifyResume receives the code, the message and a fixed last argument of 1, and
                // runs on the UI thread.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResumeNotifier.notifyResume(activity, exception.code, exception.getMessage(), 1);
                    }
                });
            } else if (exception.code == ErrorCodes.overLimitCode || exception.code == ErrorCodes.invalidCode) {
                RecommendHelper.getInstance().showServerErrorTip(activity);
                RecommendUserManager.getInstance().deleteRecommendUser(userId);
            } else if (exception.code == 101000) {
                exception.setExtraMessage("recommend.system.error");
                RecommendHelper.getInstance().showServerErrorTip(activity);
            } else if (exception.code == ErrorCodes.expiredCode) {
                RecommendHelper.getInstance().showTipAndLoginOther(activity, exception.getMessage());
            } else if (exception.code == ErrorCodes.lockedCode) {
                LoginTracker.getInstance().trackLockedAccount(activity);
                RecommendHelper.getInstance().showTipAndLoginOther(activity, exception.getMessage());
            }
            // Codes not matched above get no UI handling and are still returned as errors.
            return Observable.error(exception);
        }
        return Observable.error(exception);
    }
}
