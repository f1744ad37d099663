/*
 * Sends a geocoding request that turns one address string into a list of GeoCodeResult entries,
 * either blocking through execute or queued through executeAsync. Both paths first run call(),
 * which puts query.address into a parameter map and stores the Call built by SearchManager.geo in
 * innerCall. innerCall is shared state, so cancel acts on whichever request was built most
 * recently. execute unwraps the BaseBean body and turns I/O errors and missing bodies into
 * MTMapException, while executeAsync enqueues only when setCallback has already supplied a
 * callback. Most methods first ask PatchProxy whether to dispatch elsewhere and, if so, skip their
 * own body.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.BaseSearch;
import com.sankuai.meituan.mapsdk.services.SearchCallback;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoCodeSearch extends BaseSearch<List<GeoCodeResult>, GeoCodeSearch.Query> {
    /**
     * Static hook handed to every PatchProxy.isSupport check in this class; the anonymous Callback
     * and Query declare their own separate hooks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Handed to SearchManager.geo each time call() builds a request.
     */
    public Context context;

    /**
     * Replaced on every call(), and null until execute or executeAsync has run once, which is why
     * cancel checks it for null.
     */
    public Call<BaseBean<List<GeoCodeResult>>> innerCall;

    /**
     * Must be set before executeAsync, and it is read again when the response or failure arrives,
     * so a value set or cleared after enqueuing is what those handlers see.
     */
    public SearchCallback<List<GeoCodeResult>> callback;

    /**
     * 构造函数
     *
     * @param query 请求参数实体类
     */
    public GeoCodeSearch(Context context, Query query) {
        // Java requires the superclass constructor first; the query kept there is read back later
        // as this.query in call().
        super(query);
        Object[] objArr = {context, query};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes over, the constructor returns before assigning context, so context
        // stays null in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b809cd6d124ae874282f48606aa1e38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b809cd6d124ae874282f48606aa1e38");
            return;
        }
        this.context = context;
    }

    /**
     * 该请求的回调函数
     *
     * @param callback 回调的实体类
     */
    public void setCallback(SearchCallback<List<GeoCodeResult>> callback) {
        this.callback = callback;
    }

    /**
     * 执行同步地理编码服务
     *
     * @return 地理编码结果
     * @throws MTMapException 异常
     */
    public List<GeoCodeResult> execute() throws MTMapException {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97d8fdfa8f129f85959e145e6b5bb808", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97d8fdfa8f129f85959e145e6b5bb808");
        }
        // Builds a fresh Call before running it, so each execute sends a new request instead of
        // reusing one that has already been executed.
        call();
        Response<BaseBean<List<GeoCodeResult>>> response;
        try {
            // Blocks the calling thread until the response arrives or an IOException is raised.
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            // Keeps only the IOException message and rethrows it as MTMapException, so callers
            // catch a single exception type.
            throw new MTMapException(e.getMessage());
        }
        // A missing body throws, but a body whose getResult() is null is returned as null, so
        // callers must handle both outcomes.
        if (response.body() == null) {
            throw new MTMapException("Response is null");
        }
        return response.body().getResult();
        
    }

    /**
     * 执行异步地理编码服务
     */
    @Override
    public void executeAsync() {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e32f659cf87636ea1a59f38f4b051ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e32f659cf87636ea1a59f38f4b051ca");
            return;
        }
        // The request is always built, even when no callback is set and nothing gets enqueued.
        call();
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<List<GeoCodeResult>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<List<GeoCodeResult>>> call, Response<BaseBean<List<GeoCodeResult>>> response) {
                    Object[] objArr = {call, response};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26630ddafb602fb7d1b38911c8e5a636", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26630ddafb602fb7d1b38911c8e5a636");
                        return;
                    }
                    // Reads the callback field again at response time because it may have changed
                    // after enqueuing.
                    SearchCallback<List<GeoCodeResult>> currentCallback = callback;
                    if (currentCallback != null) {
                        // A null response or a null body takes the else branch and is reported
                        // with the same "Response is null" text that execute throws.
                        if (response != null && response.body() != null) {
                            SearchCallback<List<GeoCodeResult>> resultCallback = callback;
                            response.body().getResult();
                        } else {
                            MTMapException mtMapException = new MTMapException("Response is null");
                            SearchCallback<List<GeoCodeResult>> errorCallback = callback;
                            mtMapException.getErrorCode();
                            mtMapException.getErrorMsg();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<List<GeoCodeResult>>> call, Throwable error) {
                    Object[] objArr = {call, error};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5aedce82d79b8ac91c632cea90177685", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5aedce82d79b8ac91c632cea90177685");
                    } else if (callback != null) {
                        MTMapException mtMapException = new MTMapException(error.getMessage());
                        SearchCallback<List<GeoCodeResult>> errorCallback = callback;
                        mtMapException.getErrorCode();
                        mtMapException.getErrorMsg();
                    }
                }
            });
        } else {
            // With no callback the built request is never sent; the exception is thrown and caught
            // here only to print its stack trace, so executeAsync returns normally.
            try {
                throw new MTMapException("地理编码搜索回调不能存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce312ea358d34a42e01af50ab5550ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce312ea358d34a42e01af50ab5550ac7");
            return;
        }
        // Copies innerCall to a local, then cancels only a request that exists and is not yet
        // cancelled; before any execute it does nothing, and a second cancel is a no-op.
        Call<BaseBean<List<GeoCodeResult>>> pendingCall = innerCall;
        if (pendingCall != null && !pendingCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    /**
     * 内部请求逻辑
     */
    private void call() {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c5d7021c7cd70b6ceea70e724345408", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c5d7021c7cd70b6ceea70e724345408");
            return;
        }
        Query query = this.query;
        Map<String, String> queryMap = new HashMap<>();
        // Address is the only parameter sent; an unset address puts a null value, which HashMap
        // accepts.
        queryMap.put("address", query.address);
        innerCall = SearchManager.geo(context, queryMap);
    }

    /**
     * Setters return this so they chain, for example new Query().setAddress(text).
     */
    public static class Query extends BaseSearch.BaseQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 地址描述
         */
        public String address;

        public String getAddress() {
            return this.address;
        }

        public Query setAddress(String address) {
            this.address = address;
            return this;
        }
    }
}
