package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.LoginTracker;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Resumes a sign-in refused with a lock code (401 to 405): shows the lock dialog for the account
 * named, as the sign-in pages do, and the request goes on with what the dialog ends in: the
 * unlock page's token signs its account in (the account of that token, as the account service
 * answers it), the sign-in page opened for an invalid token ends it empty, an abort fails it with
 * the server's message. Any other code passes through.
 */
public final class LoginResumeHandler extends ResumableHandler<User> {
    public String username;
    public String loginType;
    public String action;

    /**
     * loginApiType (the sign-in's kind as {@code LoginUtils.login} takes it: 100 account, 700
     * other sign-ins) and extra aren't needed to resume: the account resumed goes to the request's
     * own callback, which signs it in.
     */
    public LoginResumeHandler(FragmentActivity activity, String username, int loginApiType, String extra, String loginType, String action) {
        super(activity);
        this.username = username;
        this.loginType = loginType;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<User> resume(ApiException e, FragmentActivity activity) {
        if (!ApiExceptions.isAuthHttpStatus(e.code)) {
            return Observable.error(e);
        }
        LoginTracker.getInstance().reportErrorCode(activity, e.code, loginType, action);
        Observable<String> unlockToken = UserLockDialogFragment.handleUserLock(e, username, activity);
        return unlockToken.flatMap(token -> Observable.fromCallable(() -> accountOf(token)).subscribeOn(Schedulers.io()));
    }

    private static User accountOf(String token) throws Exception {
        User user = ApiServiceFactory.getUserService().updateUser(token, User.ALL_USER_FIELDS_KEYS, 1).execute().body();
        if (user == null) {
            throw new ApiException("No account for the unlock token", 401, "unlock");
        }
        user.token = token;
        return user;
    }
}
