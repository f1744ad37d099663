/*
 * Logs in with a ticket. execute() runs only while the host fragment is added, sends ticketLogin
 * through combinePrelogin and TicketLoginFunc, and reports the User to the success callback, with
 * errors going to the fragment-based error handlers.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.task.TaskChain;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;

import rx.Observable;

public final class TicketLoginPresenter extends BasePresenter<OAuthRequest<String>, User> {

    @Override
    public final void execute() {
        // Only the fragment is used here, so a presenter given just setActivity does nothing.
        final Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        final Observable observable = ReactiveUtils.combinePrelogin(new TicketLoginFunc(this));

        TaskChain.create().setErrorHandler(buildFragmentChain(fragment)).setFragmentManager(activity.getSupportFragmentManager()).setObservable(observable).setCallback(getCallback()).start();
    }

    Observable requestTicketLogin(String tncCfg, String fing) {
        // Sends the request's parameters and its data value with the two prelogin strings.
        return ApiServiceFactory.loginApi().ticketLogin(request.buildParams(), request.data.getValue(), tncCfg, fing);
    }
}
