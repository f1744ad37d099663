/*
 * Catches the risk rebind page when its URL reports status=0. It then opens the localized
 * change-phone web page, passing the account's mobile number as the phone extra, and finishes the
 * current activity.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

public final class RiskRebindHandler implements UrlOverrideHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7835140)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7835140);
        }
        String url = param.getUrl();
        if (!url.contains("riskrebind") || !url.contains("status=0")) {
            return false;
        }
        final Activity activity = webPageContext.getContainerContext().getActivity();
        if (activity == null) {
            return false;
        }
        DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT, "web_riskrebind", url);
        // The target address comes from the movie_keep_change_phone_url string through
        // CopyWriterHelper's localized lookup.
        Intent openWebPage = MovieIntents.openWebPage(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_keep_change_phone_url));
        openWebPage.putExtra("phone", AccountService.getInstance().getMobile());
        // The new page starts before this activity finishes, so it launches from a live activity;
        // true is returned with the URL on param untouched.
        activity.startActivity(openWebPage);
        activity.finish();
        return true;
    }
}
