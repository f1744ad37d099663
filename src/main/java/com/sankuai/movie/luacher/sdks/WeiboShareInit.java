package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class WeiboShareInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11206425) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11206425) : "WeiboShareInit";
    }

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 789259)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 789259);
        } else {
            AuthInfo authInfo = new AuthInfo(application, "", "http://app.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            WBAPIFactory.createWBAPI(application).registerApp(application, authInfo, new SdkListener() { // from class: com.sankuai.movie.luacher.sdks.WeiboShareInit.1
                @Override // com.sina.weibo.sdk.openapi.SdkListener
                public final void onInitSuccess() {
                }

                @Override // com.sina.weibo.sdk.openapi.SdkListener
                public final void onInitFailure(Exception exc) {
                }
            });
        }
    }
}
