/*
 * Builds the network call that asks the share service for a password string for one share.
 * getInstance creates a fresh instance each time. Its constructor sets up a Retrofit client from
 * the shared HTTP client factory, a Gson converter and the base URL from getBaseUrl.
 * requestPassword then gathers share fields into a parameter map and hands it to the service
 * interface. It returns an unexecuted Call of PasswordBean that the caller must run.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.request;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.helper.RetrofitClientFactory;
import com.sankuai.android.share.helper.ShareBeanHelper;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.keymodule.shareChannel.password.bean.PasswordBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public final class PasswordApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Retrofit retrofit;
    public Context context;

    private PasswordApi(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this constructor, PatchProxy runs it instead and
        // nothing below executes; every method here starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4141343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4141343);
            return;
        }
        // A null context returns before either field is assigned, leaving context and retrofit
        // null.
        if (context == null) {
            return;
        }
        this.context = context;
        retrofit = new Retrofit.Builder().callFactory(RetrofitClientFactory.getClient())
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create()).baseUrl(getBaseUrl()).build();
    }

    public static PasswordApi getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11295165)) {
            return (PasswordApi) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11295165);
        }
        // No caching: each call builds a new instance and therefore a new Retrofit client.
        return new PasswordApi(context);
    }

    public final Call<PasswordBean> requestPassword(ShareBaseBean shareBaseBean, ShareChannel.ShareChannelType shareChannel, String title, String shareUrl, String userId, String token) {
        Object[] objArr = {shareBaseBean, shareChannel, title, shareUrl, userId, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10097519)) {
            return (Call) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10097519);
        }
        // Getter results are put unchecked, so a getter that returns null puts a null map value
        // under its key.
        Map<String, Object> params = new HashMap<>();
        params.put("mtShareId", shareBaseBean.getAppshare());
        params.put("title", title);
        params.put("image", shareBaseBean.getImgUrl());
        params.put("url", shareUrl);
        params.put("cid", ShareBeanHelper.resolveCid(shareBaseBean));
        // biz is fixed at 1 for every request.
        params.put("biz", 1);
        // A null or empty userId or token leaves its key out entirely rather than sending an empty
        // string.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("pwTemplateKey", shareBaseBean.getPwTemplateKey());
        params.put("pwTemplateIndex", shareBaseBean.getPwTemplateIndex());
        params.put("btn",shareBaseBean.getPwConfigBtn());
        // redirectShareId is added only while the config switch is on; ShareUtils.getShareId
        // computes it from the channel and bean, using the context stored by the constructor.
        if (ShareConfig.isRedirectShareIdEnabled()) {
            params.put("redirectShareId", ShareUtils.getShareId(context, shareChannel, shareBaseBean));
        }
        // The Call is not executed here; the caller enqueues or executes it and gets PasswordBean
        // through the Gson converter.
        return retrofit.create(PasswordRetrofitService.class).getPassword(params);
    }

    private String getBaseUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 881075)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 881075);
        }
        return "https://share.example";
    }
}
