package com.sankuai.movie.mtnb.account;

import android.webkit.WebView;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.account.AbstractLogoutCommand;
import com.meituan.passport.pojo.LogoutInfo;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.notify.AccountNotifyManager;

/**
 * A page's sign-out: the signed-in user is signed out through the app's account, naming the page;
 * the page hears success whether or not someone was signed in.
 */
public class MovieLogoutCommand extends AbstractLogoutCommand {

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        AccountService accountService = AccountService.getInstance();
        if (accountService.isLoggedIn()) {
            WebView webView = getJsBridge() == null ? null : getJsBridge().getWebView();
            String currentUrl = webView == null ? "" : webView.getUrl();
            AccountNotifyManager.getInstance().logout(new LogoutInfo("com.sankuai.movie",
                    new LogoutInfo.KNBData(currentUrl), accountService.buildRequestParams()));
        }
        jsNativeCommandResult.setStatus(10);
        jsNativeCommandResult.setInnerData(new LogoutResult());
        return "logout";
    }
}
