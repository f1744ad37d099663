/*
 * Service contract for an Observable of session events; each event is one of the four
 * LoginEventType values.
 */
package com.drarevel.android.presentation.base.compat;

import com.drarevel.android.serviceloader.IProvider;

import rx.Observable;

public interface ILoginEvent extends IProvider {

    /**
     * 返回有登陆事件回调，完成登陆事件就会回调
     * @return Observable
     */
    Observable<LoginEventType> getLoginEventObservale();

    /**
     * What happened to the session.
     */
    enum LoginEventType {
        login,
        cancel,
        logout,
        update
    }

}
