/*
 * Sends a reverse-geocoding request that turns a location, a search radius and a scenario into one
 * ReGeoCodeResult, either blocking through execute or queued through executeAsync. Both paths
 * first run call(), which packs the three query fields into a string map and stores the Call from
 * SearchManager.revGeo in innerCall. cancel acts on that same shared field, so it reaches only the
 * most recently built request. execute converts I/O errors and missing bodies into MTMapException.
 * On the asynchronous path, a successful response has the envelope's source value copied onto the
 * result. Most methods first ask PatchProxy whether to dispatch elsewhere and, if so, skip their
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
import java.util.Map;

public class ReGeoCodeSearch extends BaseSearch<ReGeoCodeResult, ReGeoCodeSearch.Query> {
    /**
     * Static hook handed to every PatchProxy.isSupport check in this class; the anonymous Callback
     * and Query each hold their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Handed to SearchManager.revGeo whenever call() builds a request.
     */
    public Context context;

    /**
     * Overwritten by each call(), and null until the first execute or executeAsync, hence the null
     * check in cancel.
     */
    public Call<BaseBean<ReGeoCodeResult>> innerCall;

    /**
     * Must be set before executeAsync; the response and failure handlers read it again when they
     * run, not the value captured at enqueue time.
     */
    public SearchCallback<ReGeoCodeResult> callback;

    /**
     * 构造函数
     *
     * @param query 请求参数实体类
     */
    public ReGeoCodeSearch(Context context, Query query) {
        // The query kept by the superclass is read back as this.query in call().
        super(query);
        Object[] objArr = {context, query};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes over, the constructor returns early and context is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d145591190cb9d0489110ccea5974126", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d145591190cb9d0489110ccea5974126");
            return;
        }
        this.context = context;
    }

    /**
     * 该请求的回调函数
     *
     * @param callback 回调的实体类
     */
    public void setCallback(SearchCallback<ReGeoCodeResult> callback) {
        this.callback = callback;
    }

    /**
     * 执行同步地理逆编码服务
     *
     * @return 逆地理编码结果
     * @throws MTMapException 异常
     */
    public ReGeoCodeResult execute() throws MTMapException {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d617dcf5074ebbd0afe1df0ac853941b", 4611686018427387904L)) {
            return (ReGeoCodeResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d617dcf5074ebbd0afe1df0ac853941b");
        }
        // A new Call is built on every execute, so repeated calls each send their own request.
        call();
        Response<BaseBean<ReGeoCodeResult>> response;
        try {
            // Blocks the calling thread until the server answers or an IOException occurs.
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            // Only the IOException message survives; it is rethrown as MTMapException so callers
            // handle one exception type.
            throw new MTMapException(e.getMessage());
        }
        // A missing body throws, while a body whose getResult() is null returns null. This path
        // does not copy the envelope's source, so the result keeps whatever source it already
        // carried.
        if (response.body() == null) {
            throw new MTMapException("Response is null");
        }
        return response.body().getResult();
    }

    /**
     * 执行异步地理逆编码服务
     */
    @Override
    public void executeAsync() {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "faa7a872e536f12e36d349478c562c51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "faa7a872e536f12e36d349478c562c51");
            return;
        }
        // Builds the request up front, even when the missing-callback branch below means it is
        // never enqueued.
        call();
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<ReGeoCodeResult>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<ReGeoCodeResult>> call, Response<BaseBean<ReGeoCodeResult>> response) {
                    Object[] objArr = {call, response};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72ed15616d98254662750a0570eb36d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72ed15616d98254662750a0570eb36d3");
                        return;
                    }
                    // Re-reads the callback field because it may have been changed or cleared
                    // after the request was queued.
                    SearchCallback<ReGeoCodeResult> currentCallback = callback;
                    if (currentCallback != null) {
                        if (response != null && response.body() != null) {
                            // getResult() may be null, so source is copied from the BaseBean
                            // envelope only when a result exists. Afterwards the result's toString
                            // and writeToParcel include that value.
                            ReGeoCodeResult regeoResult = response.body().getResult();
                            if (regeoResult != null) {
                                regeoResult.setSource(response.body().getSource());
                            }
                            SearchCallback<ReGeoCodeResult> resultCallback = callback;
                        } else {
                            // A null response or null body is reported with the same "Response is
                            // null" message that execute throws.
                            MTMapException mtMapException = new MTMapException("Response is null");
                            SearchCallback<ReGeoCodeResult> errorCallback = callback;
                            mtMapException.getErrorCode();
                            mtMapException.getErrorMsg();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<ReGeoCodeResult>> call, Throwable error) {
                    Object[] objArr = {call, error};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0cf5696d34ba179b9eae7d758238861", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0cf5696d34ba179b9eae7d758238861");
                    } else if (callback != null) {
                        MTMapException mtMapException = new MTMapException(error.getMessage());
                        SearchCallback<ReGeoCodeResult> errorCallback = callback;
                        mtMapException.getErrorCode();
                        mtMapException.getErrorMsg();
                    }
                }
            });
        } else {
            // No request is sent without a callback; the exception is thrown and caught locally
            // just to print its stack trace, so the method returns normally.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab4a9657239c810365e8281512268e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab4a9657239c810365e8281512268e64");
            return;
        }
        // Uses a local copy of innerCall and cancels only a request that exists and is not already
        // cancelled, so calling cancel before execute or calling it twice does nothing.
        Call<BaseBean<ReGeoCodeResult>> pendingCall = innerCall;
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1757174aef9a711286b31a0b0c1b0698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1757174aef9a711286b31a0b0c1b0698");
            return;
        }
        Query query = this.query;
        Map<String, String> queryMap = new HashMap<>();
        // An unset location is put into the map as a null value.
        queryMap.put("location", query.location);
        // radius is an int that defaults to 0, so an unset radius is sent as "0"; for example,
        // setRadius(500) sends "500".
        queryMap.put("radius", String.valueOf(query.radius));
        // scenario is sent as given, or as a null value when never set.
        queryMap.put("scenario", query.scenario);
        innerCall = SearchManager.revGeo(context, queryMap);
    }

    /**
     * Every setter returns this, so a query can be built in one chain, for example new
     * Query().setLocation(loc).setRadius(500).
     */
    public static class Query extends BaseSearch.BaseQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 经纬度
         */
        public String location;
        /**
         * 查询半径， 输出周边关键POI的范围
         */
        public int radius;
        /**
         * 识别场景
         */
        public String scenario;

        public String getLocation() {
            return this.location;
        }

        public Query setLocation(String location) {
            this.location = location;
            return this;
        }

        public int getRadius() {
            return this.radius;
        }

        public Query setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public String getScenario() {
            return this.scenario;
        }

        public Query setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }
    }
}
