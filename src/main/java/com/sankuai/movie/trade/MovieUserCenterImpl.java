/*
 * Answers MovieUserCenter's questions about the signed-in user by reading the AccountService
 * singleton taken in the constructor. Login state, token, user id and user name come straight from
 * that service and are converted only where the interface wants a String. Each method first lets
 * PatchProxy return a replacement result when isSupport holds for patchRedirect.
 */
package com.sankuai.movie.trade;

import com.meituan.android.movie.tradebase.bridge.MovieUserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;

/**
 * Adapts AccountService to MovieUserCenter. Each getter asks account at call time, and nothing is
 * cached in this class.
 */
public class MovieUserCenterImpl implements MovieUserCenter {
    public static ChangeQuickRedirect patchRedirect;
    public AccountService account;

    public MovieUserCenterImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "28d865dd0510732cdab2372456566676", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28d865dd0510732cdab2372456566676", new Class[0], Void.TYPE);
        } else {
            // The singleton is fetched once here, and every getter below dereferences account, so
            // each of them depends on this assignment having run.
            this.account = AccountService.getInstance();
        }
    }

    @Override
    public final boolean isLogin() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aecf165d5aeb6a41c83fabce91ad0414", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aecf165d5aeb6a41c83fabce91ad0414", new Class[0], Boolean.TYPE)).booleanValue() : this.account.isLoggedIn();
    }

    @Override
    public final String getToken() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e69d963029887f17978019518d0ce729", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e69d963029887f17978019518d0ce729", new Class[0], String.class) : this.account.getToken2();
    }

    @Override
    public final String getUserId() {
        // The id from AccountService is turned into text with String.valueOf, so a numeric id such
        // as 12345 becomes the string "12345".
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79038b8f6fb0da03f1c423d1685fc50f", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79038b8f6fb0da03f1c423d1685fc50f", new Class[0], String.class) : String.valueOf(this.account.getUserId());
    }

    @Override
    public final String getUserName() {
        // The name is passed through exactly as AccountService returns it, with no null or empty
        // check here.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "010d93df92a459e12b7bd525f95d8222", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "010d93df92a459e12b7bd525f95d8222", new Class[0], String.class) : this.account.getUsername();
    }
}
