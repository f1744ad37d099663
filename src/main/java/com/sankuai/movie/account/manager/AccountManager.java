/*
 * Gives one shared AccountProvider that asks the login session and environment services again on
 * each call, so nothing is cached here. A missing service or a signed-out session gives the
 * fallbacks: an empty token, user id -1, or an empty city.
 */
package com.sankuai.movie.account.manager;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.model.AccountProvider;
import com.sankuai.movie.MovieApplication;

/**
 * The signed-in account and the chosen city, read from the app's login session and environment.
 */
public class AccountManager implements AccountProvider {
    private static volatile AccountManager instance;

    public static AccountManager getInstance() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check inside the lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private ILoginSession session() {
        Context context = MovieApplication.getAppContext();
        return ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    @Override
    public String getToken() {
        ILoginSession session = session();
        return (session == null || !session.isLogin()) ? "" : session.getToken();
    }

    @Override
    public long getUserId() {
        ILoginSession session = session();
        return (session == null || !session.isLogin()) ? -1L : session.getUserId();
    }

    public String getCity() {
        IEnvironment environment = ServiceLoaderFacade.load(MovieApplication.getAppContext(), IEnvironment.class);
        return environment == null ? "" : environment.getCityName();
    }
}
