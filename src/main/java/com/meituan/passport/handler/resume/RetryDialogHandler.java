/*
 * Recovers from the login API failure with code 101055 by reporting it to LoginTracker and handing
 * a retry dialog's observable to a caller-supplied RetryAction. The Observable<User> that the
 * action returns replaces the failed login stream. Every other exception, and 101055 when no
 * action is set, is re-emitted unchanged as an error.
 */
package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.dialogs.DialogFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RetryDialogHandler extends ResumableHandler<User> {
    public RetryAction retryAction;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String loginTicket;
    public String loginType;

    public interface RetryAction {
        Observable<User> retry(Observable<Integer> observable);
    }

    public RetryDialogHandler(FragmentActivity fragmentActivity, RetryAction retryAction, String str, String str2) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, retryAction, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this constructor, the patched body runs instead and the
        // fields below stay unassigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1953450)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1953450);
            return;
        }
        this.retryAction = retryAction;
        // The arguments are in type-then-ticket order, so str2 is the ticket and str is the login
        // type.
        this.loginTicket = str2;
        this.loginType = str;
    }

    @Override
    public final Observable<User> resume(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1851446)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1851446);
        }
        // Without a RetryAction there is nothing to drive the dialog's emissions, so the code
        // falls through to the error below.
        if (apiException.code == 101055 && this.retryAction != null) {
            LoginTracker.getInstance().reportErrorCode(fragmentActivity, apiException.code, this.loginType, this.loginTicket);
            LoginTracker.getInstance().reportLoginResult(fragmentActivity, this.loginType, this.loginTicket, apiException.code);
            LoginTracker.getInstance().reportLoginFailure(fragmentActivity, this.loginType, this.loginTicket, apiException.code);
            // The dialog's Observable<Integer> is passed to retry, and the action decides how its
            // emissions turn into a new user stream.
            return this.retryAction.retry(DialogFactory.showRetryDialog(apiException.getMessage(), fragmentActivity));
        }
        return Observable.error(apiException);
    }
}
