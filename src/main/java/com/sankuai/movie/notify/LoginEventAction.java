/*
 * Adapts UserCenter's login stream to AccountNotifyManager: each emitted item is cast to
 * UserCenter.LoginEvent and handed to that manager through its static dispatchLoginEvent bridge.
 */
package com.sankuai.movie.notify;

import com.meituan.passport.UserCenter;

import rx.functions.Action1;

public final class LoginEventAction implements Action1 {
    public final AccountNotifyManager manager;

    public LoginEventAction(AccountNotifyManager accountNotifyManager) {
        this.manager = accountNotifyManager;
    }

    @Override
    public final void call(Object obj) {
        AccountNotifyManager.dispatchLoginEvent(this.manager, (UserCenter.LoginEvent) obj);
    }
}
