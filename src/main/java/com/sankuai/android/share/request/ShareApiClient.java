/*
 * Builds one shared Retrofit client and uses it to create share-info calls. getInstance lazily
 * creates the single instance, whose constructor fixes the base URL, takes its HTTP call factory
 * from RetrofitClientFactory and registers a Gson converter; requestShareInfo then packs its two
 * arguments into a request map and returns a Call that has not run yet. Each method first asks
 * PatchProxy whether a registered redirect handles it and, if so, returns that result instead of
 * running its own body.
 */
package com.sankuai.android.share.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.helper.RetrofitClientFactory;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * Detailed description：share api client , use retrofit framework
 */
public class ShareApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the unlocked read in getInstance never sees a partly built client.
     */
    public static volatile ShareApiClient instance;
    public Retrofit retrofit;

    public String baseUrl;

    public ShareApiClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8063672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8063672);
            return;
        }
        this.baseUrl = "https://gateway.example/";
        this.retrofit = new Retrofit.Builder().baseUrl(this.baseUrl).callFactory(RetrofitClientFactory.getClient()).addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create()).build();
    }

    public static ShareApiClient getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14250187)) {
            return (ShareApiClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14250187);
        }
        // The outer check skips locking once the client exists; the inner one, under the class
        // lock, stops two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (ShareApiClient.class) {
                if (instance == null) {
                    instance = new ShareApiClient();
                }
            }
        }
        return instance;
    }

    public final Call<ResponseBody> requestShareInfo(String bizName, String url) {
        Object[] objArr = {bizName, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7155241)) {
            return (Call) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7155241);
        }
        // The request sends the business name under "buType" and the URL under "params"; the
        // caller still has to execute or enqueue the returned Call.
        Map<String, Object> map = new HashMap<>();
        map.put("buType", bizName);
        map.put("params", url);
        return this.retrofit.create(IShareRequestApi.class).shareInfo(map);
    }

}
