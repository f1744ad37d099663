/*
 * Adapts the passport UserCenter login stream to the app's own LoginEventType stream. init stores
 * the UserCenter for the given context, and getLoginEventObservale reads that field, so init must
 * run first or the method fails on a null userCenter. The returned stream drops null events and
 * translates each remaining event type one-to-one into LoginEventType. It then drops any event
 * whose type matched none of the four cases.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public class LoginEventImpl implements ILoginEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by init; stays null until then.
     */
    public UserCenter userCenter;

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8816834)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8816834);
            return;
        }
        userCenter = UserCenter.getInstance(context);
    }

    @Override
    public Observable<LoginEventType> getLoginEventObservale() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5867071)) {
            return (Observable<LoginEventType>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5867071);
        }
        // Each subscriber gets events from UserCenter's login observable, passed through three
        // steps: null check, type translation, then null check again.
        return userCenter.loginEventObservable()
                .filter(new Func1<UserCenter.LoginEvent, Boolean>() {
                    private Boolean hasEvent(UserCenter.LoginEvent event) {
                        return event != null;
                    }

                    public Boolean call(UserCenter.LoginEvent event) {
                        return hasEvent(event);
                    }
                })
                .map(new Func1<UserCenter.LoginEvent, LoginEventType>() {
                    private LoginEventType toLoginEventType(UserCenter.LoginEvent event) {
                        LoginEventType loginEventType = null;
                        // Only login, cancel, logout and update are translated. For example, an
                        // update event becomes LoginEventType.update, while any other type leaves
                        // the result null.
                        switch (event.type) {
                            case login:
                                loginEventType = LoginEventType.login;
                                break;
                            case cancel:
                                loginEventType = LoginEventType.cancel;
                                break;
                            case logout:
                                loginEventType = LoginEventType.logout;
                                break;
                            case update:
                                loginEventType = LoginEventType.update;
                                break;
                        }
                        return loginEventType;
                    }

                    public LoginEventType call(UserCenter.LoginEvent event) {
                        return toLoginEventType(event);
                    }
                })
                .filter(new Func1<LoginEventType, Boolean>() {
                    private Boolean hasType(LoginEventType type) {
                        return type != null;
                    }
                    public Boolean call(LoginEventType type) {
                        return hasType(type);
                    }
                });
    }
}
