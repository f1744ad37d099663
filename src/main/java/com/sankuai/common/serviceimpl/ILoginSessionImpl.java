/*
 * Adapts the login-session interface to the AccountService singleton, so that shared code can
 * query the signed-in user and start a login. The accountService field is null until init assigns
 * it. Every getter dereferences it, so unless a patch handles the call, init must run first or
 * those calls throw NullPointerException. login does not use the field; it hands the context and
 * callback to LoginRedirect.startLogin.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;

public class ILoginSessionImpl implements ILoginSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in init; every query method reads from it.
     */
    public AccountService accountService;

    @Override
    public boolean isLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6328856)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6328856)).booleanValue();
        }
        // Reflects the account service's state at call time; nothing is cached here.
        return accountService.isLoggedIn();
    }

    @Override
    public String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6634214)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6634214);
        }
        // The session token comes from getToken2.
        return accountService.getToken2();
    }

    @Override
    public long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8540874)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8540874)).longValue();
        }
        return accountService.getUserId();
    }

    @Override
    public String getNickName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10130628)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10130628);
        }
        return accountService.getNickName();
    }

    @Override
    public String getAvatarUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13531985)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13531985);
        }
        return accountService.getAvatarUrl();
    }

    @Override
    public String getUserName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3452639)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3452639);
        }
        // Maps to AccountService.getUsername, which differs from getNickName above.
        return accountService.getUsername();
    }

    @Override
    public String getMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11186325)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11186325);
        }
        return accountService.getMobile();
    }

    @Override
    public void login(Context context, LoginCallback listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, 5543246)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, 5543246);
        } else {
            // Works without init, since it does not touch accountService.
            LoginRedirect.startLogin(context, listener);
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7008204)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7008204);
        } else {
            // Takes the shared AccountService instance; calling init again just assigns the same
            // getInstance result.
            accountService = AccountService.getInstance();
        }
    }

    @Override
    public int getUserVipLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12524241)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12524241)).intValue();
        }
        // The VIP level is taken from the account's user level.
        return accountService.getUserLevel();
    }
}
