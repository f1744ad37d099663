/*
 * Builds a text message from the share description and share URL and hands it to SmsUtils.sendSms;
 * doShare only forwards to sendSms. The icon and title getters supply the drawable and string
 * resources for this share option.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SmsUtils;
import com.sankuai.movie.R;

public final class SmsShare extends ShareBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void doShare(Activity activity) {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below does not run; every PatchProxy check in these files follows the same
        // pattern.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 14826703)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 14826703);
        } else {
            sendSms(activity);
        }
    }

    private void sendSms(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 7141836)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 7141836);
            return;
        }
        // With no activity nothing is sent, and the caller gets no error.
        if (activity == null) {
            return;
        }
        String shareText = getShareText();
        // A null or empty description leaves only the fixed text plus the URL. A description "Nice
        // film" gives "Nice film", a full-width comma, the same fixed text, and then the URL.
        if (TextUtils.isEmpty(shareText)) {
            SmsUtils.sendSms(activity, "分享自示例影视 " + getShareUrl());
        } else {
            SmsUtils.sendSms(activity, shareText + "，分享自示例影视 " + getShareUrl());
        }
    }

    /**
     * shareDesc is inherited state, set for example through setShareDesc.
     */
    private String getShareText() {
        return this.shareDesc;
    }

    @Override
    public final int getIconRes() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16084508) ? R.drawable.ic_share_sms : ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16084508)).intValue();
    }

    @Override
    public final int getTitleRes() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5062736) ? R.string.share_movie_sms : ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5062736)).intValue();
    }

    @Override
    public final int getShareType() {
        return 64;
    }
}
